/*
 * Click listener that calls sendFeedback() on the held Menu_HelpActivity_ for every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class HelpSecondClickListener implements View.OnClickListener {

	HelpSecondClickListener(Menu_HelpActivity_ activity) {
		super(); this.activity = activity;
	}

	final Menu_HelpActivity_ activity;

	@Override
	public void onClick( View v) {
		activity.sendFeedback();
	}
}
