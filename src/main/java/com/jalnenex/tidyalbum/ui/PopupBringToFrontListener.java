/*
 * Animation listener that brings the popup to the front of its parent's drawing order as soon as
 * its animation starts.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class PopupBringToFrontListener extends AnimationEndAdapter
{

	final Popup popup;

	PopupBringToFrontListener(final Popup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		popup.bringToFront();
	}
}
