package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.jalnenex.tidyalbum.data.model.MediaEntry;

class AlbumImageAnimationEndListener extends AnimationEndAdapter {
	final AlbumSelectionHandler owner;
	final MediaEntry item;
	final View view;

	AlbumImageAnimationEndListener(AlbumSelectionHandler owner, MediaEntry item, View view) {
		super();
		this.owner = owner;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// selectMode is read when the animation ends, so leaving select mode mid-animation skips
		// the toggle.
		if (owner.activity.selectMode) {
			// view must be an AlbumImageView, or the cast throws ClassCastException.
			owner.toggleSelection(item.id, (AlbumImageView) view);
		}
	}
}
