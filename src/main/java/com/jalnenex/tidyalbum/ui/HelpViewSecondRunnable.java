/*
 * Runnable that, when run, calls the static Menu_HelpViewActivity_.runSecondStep with the held
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

class HelpViewSecondRunnable implements Runnable {
	final Menu_HelpViewActivity_ activity;

	HelpViewSecondRunnable(Menu_HelpViewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_HelpViewActivity_.runSecondStep(activity);
	}
}
