/*
 * Click listener that calls exitNewAlbum() on the held Menu_NewAlbumActivity_ for every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class NewAlbumFirstClickListener implements View.OnClickListener {
	final Menu_NewAlbumActivity_ activity;

	NewAlbumFirstClickListener(Menu_NewAlbumActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitNewAlbum();
	}
}
