/*
 * Runs once an item's bounce animation ends. Outside selection mode it returns the tapped entry's
 * album name and path to the caller as extras "id" and "url" with result code 11, then finishes
 * the activity. In selection mode it toggles the entry's selection instead.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;
import com.jalnenex.tidyalbum.data.model.MediaEntry;

class PickPhotoAnimationListener extends AnimationEndAdapter {
	final PickPhotoSelectionCallback callbacks;

	final int position;
	final MediaEntry photo;
	final View view;

	PickPhotoAnimationListener(final PickPhotoSelectionCallback callbacks,
							   final int position,
							   final MediaEntry photo,
							   final View view) {
		this.callbacks = callbacks;
		this.position = position;
		this.photo = photo;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		if (!callbacks.activity.selectable) {
			final MediaEntry p = (MediaEntry) callbacks.activity.photos.get(position);
			final Intent pickImageIntent = new Intent();
			pickImageIntent.putExtra("id", p.albumName);
			pickImageIntent.putExtra("url", p.path);
			callbacks.activity.setResult(11, pickImageIntent);
			callbacks.activity.finish();
		} else {
			// The clicked view must be an AlbumImageView, or this cast throws.
			callbacks.toggleSelection(photo.id, (AlbumImageView)view);
		}
	}
}
