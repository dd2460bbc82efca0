/*
 * Click listener that calls selectColumns3() on the held Menu_NewAlbumActivity_ for every click,
 * without reading the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class NewAlbumSecondClickListener implements View.OnClickListener {
	final Menu_NewAlbumActivity_ activity;

	NewAlbumSecondClickListener(Menu_NewAlbumActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectColumns3();
	}
}
