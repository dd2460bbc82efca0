/*
 * Animation-end callback that opens the photo detail screen, through the owning
 * AlbumSelectionHandler's activity, at the position fixed when this listener was built.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumAnimationEndListener extends AnimationEndAdapter {
	final AlbumSelectionHandler owner;
	final int position;

	AlbumAnimationEndListener(AlbumSelectionHandler owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.openPhotoDetail(position);
	}
}
