package com.jalnenex.tidyalbum.ui;

/**
 * Defers the inherited openAlbums (access$1900) for this activity until run() is called.
 */
class GoodiesFirstRunnable implements Runnable {
	final Menu_GoodiesActivity_ activity;

	GoodiesFirstRunnable(Menu_GoodiesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_GoodiesActivity_.access$1900(activity);
	}
}
