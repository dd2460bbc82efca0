/*
 * Click listener that calls showHelpInfo() on the held Menu_HelpViewActivity_ for every click,
 * without reading the clicked view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class HelpViewThirdClickListener implements View.OnClickListener {

	HelpViewThirdClickListener(Menu_HelpViewActivity_ activity) {
		super(); this.activity = activity;
	}

	final Menu_HelpViewActivity_ activity;

	@Override
	public void onClick(View v) {
		activity.showHelpInfo();
	}
}
