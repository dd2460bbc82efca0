/*
 * Runnable that, when run, calls the static Menu_HelpViewActivity_.runFirstStep with the held
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

class HelpViewFirstRunnable implements Runnable {
	final Menu_HelpViewActivity_ activity;

	HelpViewFirstRunnable(Menu_HelpViewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_HelpViewActivity_.runFirstStep(activity);
	}
}
