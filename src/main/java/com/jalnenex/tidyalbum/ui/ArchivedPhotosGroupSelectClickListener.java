/*
 * Click listener that calls startSelectMode() on the held Menu_ArchivedPhotosGroupActivity_ each
 * time its view is clicked, keeping no state itself.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosGroupSelectClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupSelectClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSelectMode();
	}
}
