/*
 * When the animation ends, gives the view the opposite of the visibility passed at construction:
 * VISIBLE becomes GONE.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class HelpFadeAnimationListener extends AnimationEndAdapter {
	HelpFadeAnimationListener(Menu_HelpActivity activity, int visibility, View view) {
		super();
		this.activity = activity;
		this.visibility = visibility;
		this.view = view;
	}

	final Menu_HelpActivity activity;
	final int visibility;
	final View view;

	@Override
	public void onAnimationEnd(Animation animation) {
		// Any value other than VISIBLE, e.g. View.GONE or View.INVISIBLE, leads to the else branch
		// and makes the view VISIBLE.
		if (visibility == View.VISIBLE) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
}
