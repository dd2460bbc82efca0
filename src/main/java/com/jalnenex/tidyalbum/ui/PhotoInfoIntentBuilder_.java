/*
 * Builds an explicit intent for PhotoInfoActivity_ and fills its photoId and fromAlbums extras
 * through chained setters. start launches it from the stored context, so the setters must be
 * called before start.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class PhotoInfoIntentBuilder_ {

	private Context context_;
	private final Intent intent_;

	public PhotoInfoIntentBuilder_(Context context) {
		context_ = context;
		intent_ = new Intent(context, PhotoInfoActivity_.class);
	}

	public void start() {
		context_.startActivity(intent_);
	}

	public PhotoInfoIntentBuilder_ setPhotoId(String photoId) {
		intent_.putExtra("photoId", photoId);
		return this;
	}

	public PhotoInfoIntentBuilder_ setFromAlbums(boolean fromAlbums) {
		intent_.putExtra("fromAlbums", fromAlbums);
		return this;
	}
}
