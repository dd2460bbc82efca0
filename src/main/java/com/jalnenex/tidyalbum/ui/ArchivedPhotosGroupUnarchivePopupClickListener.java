/*
 * Click listener that calls showUnarchivePopup() on the held Menu_ArchivedPhotosGroupActivity_
 * every time its view is clicked, with no checks of its own.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupUnarchivePopupClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupUnarchivePopupClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showUnarchivePopup();
	}
}
