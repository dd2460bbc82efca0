/*
 * Click listener that calls finishWithResult() on the held Menu_GoodiesActivity_ for every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GoodiesClickListener implements View.OnClickListener {
	final Menu_GoodiesActivity_ activity;

	GoodiesClickListener(Menu_GoodiesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
