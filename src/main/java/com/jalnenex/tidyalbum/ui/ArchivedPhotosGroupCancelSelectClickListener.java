/*
 * Click listener that ends select mode on the Menu_ArchivedPhotosGroupActivity_ given to its
 * constructor; it keeps no state of its own.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupCancelSelectClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupCancelSelectClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endSelectMode();
	}
}
