/*
 * When its animation finishes, sets the held view to GONE so it disappears and stops taking layout
 * space.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumHideAnimationListener extends AnimationEndAdapter {
	final AlbumActivity activity;
	final View view;

	AlbumHideAnimationListener(final AlbumActivity activity,
							   final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		this.view.setVisibility(View.GONE);
	}
}
