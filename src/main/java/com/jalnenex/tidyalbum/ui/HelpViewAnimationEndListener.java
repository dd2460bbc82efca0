/*
 * When the animation ends, applies the visibility given at construction to the view and then
 * clears the Menu_HelpViewActivity's isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class HelpViewAnimationEndListener extends AnimationEndAdapter {

	HelpViewAnimationEndListener(Menu_HelpViewActivity activity, View view, int visibility) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
	}

	final Menu_HelpViewActivity activity;
	final View view;
	final int visibility;

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);

		// Cleared after the visibility is set, so code that checks isRunning finds the view
		// already in its final state.
		activity.isRunning = false;
	}
}
