package com.jalnenex.tidyalbum.ui;

/**
 * Defers the inherited openAlbumsFromGoodies (access$2000) for this activity until run() is called.
 */
class GoodiesSecondRunnable implements Runnable {
	final Menu_GoodiesActivity_ activity;

	GoodiesSecondRunnable(Menu_GoodiesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Menu_GoodiesActivity_.access$2000(activity);
	}
}
