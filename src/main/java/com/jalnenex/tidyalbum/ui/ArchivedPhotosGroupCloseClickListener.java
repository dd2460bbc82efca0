/*
 * Click listener that calls close() on the Menu_ArchivedPhotosGroupActivity_ given to its
 * constructor each time its view is clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupCloseClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupCloseClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.close();
	}
}
