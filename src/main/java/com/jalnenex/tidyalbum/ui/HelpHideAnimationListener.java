/*
 * When the animation ends, sets the view to the visibility given at construction and then clears
 * the activity's isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class HelpHideAnimationListener extends AnimationEndAdapter {

	HelpHideAnimationListener(Menu_HelpActivity activity, View v, int visibility) {
		super();
		this.activity = activity;
		this.view = v;
		this.visibility = visibility;
	}

	final Menu_HelpActivity activity;
	final View view;
	final int visibility;

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);

		// The flag is cleared only after the final visibility is set, so code that checks
		// isRunning sees the change already applied.
		activity.isRunning = false;
	}
}
