/*
 * Click listener that calls confirmDeleteSelected() on the held Menu_ArchivedPhotosGroupActivity_
 * every time its view is clicked, with no checks of its own.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupDeleteOkClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupDeleteOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDeleteSelected();
	}
}
