/*
 * Removes the setup menu from the layout by setting it GONE once its animation ends; nothing
 * happens at animation start.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollSetupMenuHiddenListener extends AnimationEndAdapter
{

	final RollSetupMenu menu;

	RollSetupMenuHiddenListener(final RollSetupMenu menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		menu.setVisibility(View.GONE);
	}

}
