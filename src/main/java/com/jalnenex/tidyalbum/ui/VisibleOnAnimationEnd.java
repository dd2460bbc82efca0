/*
 * Animation listener that makes its view VISIBLE when the animation ends;
 * AnimationHelper.fadeInAndShow attaches it to fade-ins.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

final class VisibleOnAnimationEnd extends AnimationEndAdapter {
	final View view;

	VisibleOnAnimationEnd(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

}
