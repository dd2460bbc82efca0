/*
 * When the result popup's animation starts, raises the popup above its siblings and fills its text
 * view from the text callback. The text is read again each time the animation starts.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class ResultPopupAnimationStartListener extends AnimationEndAdapter
{

	final PhotosCreateMoveResultPopup popup;

	ResultPopupAnimationStartListener(final PhotosCreateMoveResultPopup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		popup.bringToFront();
		popup.createPopupText.setText(popup.textCallback.text());
	}
}
