/*
 * Click listener that calls finishWithResult() on the held Menu_HelpActivity_ for every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class HelpThirdClickListener implements View.OnClickListener {

	HelpThirdClickListener(Menu_HelpActivity_ activity) {
		super(); this.activity = activity;
	}

	final Menu_HelpActivity_ activity;

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
