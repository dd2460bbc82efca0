/*
 * At the end of the hide animation, takes the selected view out of the layout with GONE and then
 * shows the menu's close button.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollSetupMenuHideEndListener extends AnimationEndAdapter
{

	final RollSetupMenu menu;

	RollSetupMenuHideEndListener(final RollSetupMenu menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		menu.selectedView.setVisibility(View.GONE);
		menu.showCloseButton();

	}
}
