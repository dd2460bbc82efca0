/*
 * Runnable that, when run, calls the static Menu_HelpActivity_.runSecondStep with the held
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

class HelpSecondRunnable implements Runnable {
	final Menu_HelpActivity_ activity;

	HelpSecondRunnable(Menu_HelpActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_HelpActivity_.runSecondStep(activity);
	}
}
