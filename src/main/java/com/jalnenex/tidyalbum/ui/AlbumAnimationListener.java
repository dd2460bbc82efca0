/*
 * Reacts to a list animation on the album screen: at its start it shows the sort button, and at
 * its end it re-enables both scrollbars, shows the album info text, sets editEnabled and fades in
 * the info button.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class AlbumAnimationListener extends AnimationEndAdapter {
	final AlbumActivity activity;

	AlbumAnimationListener(AlbumActivity activity) {
		this.activity = activity;
	}

	/**
	 * editEnabled turns true only when the animation ends, after the scrollbars and photo count
	 * are restored.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.photoListView.setVerticalScrollBarEnabled(true);
		activity.photoListView.setHorizontalScrollBarEnabled(true);
		activity.albumInfoText.setVisibility(View.VISIBLE);
		activity.editEnabled = true;
		AnimationHelper.fadeInDefault(activity.mContext, activity.albumInfoButton);
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		activity.sortButton.setVisibility(View.VISIBLE);
	}

}
