package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * A click ends select mode on the activity; the clicked view is unused.
 */
class ArchivedPhotosGroupEndSelectModeClickListener implements View.OnClickListener {
	final Menu_ArchivedPhotosGroupActivity_ activity;

	ArchivedPhotosGroupEndSelectModeClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endSelectMode();
	}
}
