/*
 * Animation listener that sets its view to INVISIBLE when the animation ends, keeping its layout
 * space; AnimationHelper.fadeOutAndHide uses it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

final class InvisibleOnAnimationEnd extends AnimationEndAdapter {
	final View view;

	InvisibleOnAnimationEnd(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}

}
