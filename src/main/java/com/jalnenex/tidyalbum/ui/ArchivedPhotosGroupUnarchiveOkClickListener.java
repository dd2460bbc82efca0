/*
 * Click listener that calls confirmUnarchive() on the held Menu_ArchivedPhotosGroupActivity_ every
 * time its view is clicked, with no checks of its own.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupUnarchiveOkClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupUnarchiveOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmUnarchive();
	}
}
