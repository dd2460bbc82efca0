/*
 * While the show animation runs, the selected view is hidden but keeps its space. When the
 * animation ends, the view is made visible and the close button hidden, the reverse of the
 * hide-end listener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollSetupMenuShowListener extends AnimationEndAdapter
{

	final RollSetupMenu menu;

	RollSetupMenuShowListener(final RollSetupMenu menu)
	{
		super();
		this.menu = menu;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		menu.selectedView.setVisibility(View.VISIBLE);
		menu.hideCloseButton();
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		menu.selectedView.setVisibility(View.INVISIBLE);
	}
}
