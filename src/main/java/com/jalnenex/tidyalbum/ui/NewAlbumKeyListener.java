/*
 * Key listener for the album name field: an Enter key event shows the typed name and closes the
 * soft keyboard.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NewAlbumKeyListener implements View.OnKeyListener {
	final Menu_NewAlbumActivity activity;

	NewAlbumKeyListener(Menu_NewAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The key action is not checked, so any Enter event, down or up alike, runs this block.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.showAlbumName();

			// hide soft keyboard
			InputMethodManager imm = (InputMethodManager) activity.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
		}
		// Returning false leaves every key unconsumed, so the field still handles it, Enter
		// included.
		return false;
	}
}
