/*
 * Click listener that calls editAlbumName() on the held Menu_NewAlbumActivity_ for every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class NewAlbumThirdClickListener implements View.OnClickListener {
	final Menu_NewAlbumActivity_ activity;

	NewAlbumThirdClickListener(Menu_NewAlbumActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editAlbumName();
	}
}
