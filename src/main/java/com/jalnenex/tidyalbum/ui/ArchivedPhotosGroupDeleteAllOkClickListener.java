/*
 * Click listener that calls confirmDeleteAll() on the held Menu_ArchivedPhotosGroupActivity_ every
 * time its view is clicked, with no checks of its own.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupDeleteAllOkClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupDeleteAllOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDeleteAll();
	}
}
