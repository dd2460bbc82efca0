/*
 * Click listener that calls closeHelpView() on the held Menu_HelpViewActivity_ for every click,
 * without reading the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class HelpViewFourthClickListener implements View.OnClickListener {

	HelpViewFourthClickListener(Menu_HelpViewActivity_ activity) {
		super(); this.activity = activity;
	}

	final Menu_HelpViewActivity_ activity;

	@Override
	public void onClick(View v) {
		activity.closeHelpView();
	}
}
