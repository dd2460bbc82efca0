/*
 * After the animation ends, recomputes the menu's overscroll offset and width from the close
 * button's width and then refreshes the title.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.DensityUtil;

class RollSetupMenuLayoutListener extends AnimationEndAdapter
{

	final RollSetupMenu menu;

	RollSetupMenuLayoutListener(final RollSetupMenu menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Example: a 120 px close button plus 20 dp (60 px at triple density) gives an offset of
		// 180, so a 1080 px screen leaves a menuWidth of 900.
		menu.overScrollOffset = menu.closeButton.getWidth()
				+ DensityUtil.dpToPx(20);
		menu.menuWidth = AppConfig.screenWidth - menu.overScrollOffset;
		menu.updateTidyTitle();
	}
}
