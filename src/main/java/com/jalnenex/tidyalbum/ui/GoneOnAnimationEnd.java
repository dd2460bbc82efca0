/*
 * Animation listener that sets its view to GONE when the animation ends, removing it from layout;
 * AnimationHelper.fadeOutAndGone uses it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

final class GoneOnAnimationEnd extends AnimationEndAdapter {
	final View view;

	GoneOnAnimationEnd(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.GONE);
	}

}
