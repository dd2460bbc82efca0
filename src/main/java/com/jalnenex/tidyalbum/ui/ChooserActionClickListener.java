/*
 * Click listener that closes the chooser through finishChooser() whenever its view is tapped.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ChooserActionClickListener implements View.OnClickListener {
	final ChooserActivity_ activity;

	ChooserActionClickListener(final ChooserActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finishChooser();
	}
}
