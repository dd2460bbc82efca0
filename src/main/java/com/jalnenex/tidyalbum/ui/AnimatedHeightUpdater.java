/*
 * Applies each frame's value of an integer ValueAnimator, such as the one
 * AnimationHelper.animateHeight builds, as the view's layout height.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

final class AnimatedHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
	final View view;

	// Used to get access to layout height

	AnimatedHeightUpdater(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		// Update the layout height
		final int value = (Integer) animation.getAnimatedValue();
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = value;
		// Reassigning the params is what requests a new layout; changing lp.height alone does not.
		view.setLayoutParams(lp);
	}

}
