/*
 * Runnable that, when run, calls the static Menu_HelpActivity_.runFirstStep with the held
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

class HelpFirstRunnable implements Runnable {
	final Menu_HelpActivity_ activity;

	HelpFirstRunnable(Menu_HelpActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_HelpActivity_.runFirstStep(activity);
	}
}
