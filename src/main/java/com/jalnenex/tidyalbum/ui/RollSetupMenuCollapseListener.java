/*
 * Handles the setup menu's collapse animation. The background animation starts together with the
 * collapse. When it ends, every layout is shown again, the image view becomes visible and the menu
 * is marked unselected.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollSetupMenuCollapseListener extends AnimationEndAdapter
{

	final ImageView imageView;
	final RollSetupMenu menu;

	RollSetupMenuCollapseListener(final RollSetupMenu menu, final ImageView imageView)
	{
		this.menu = menu;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		menu.showAllLayouts();
		imageView.setVisibility(View.VISIBLE);
		menu.isSelected = false;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		menu.animateBackground(false);
	}

}
