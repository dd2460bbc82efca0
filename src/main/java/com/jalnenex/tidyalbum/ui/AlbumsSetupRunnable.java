package com.jalnenex.tidyalbum.ui;

/**
 * Calls the menu's initAfterConstruct step each time this runnable is executed.
 */
class AlbumsSetupRunnable implements Runnable {
	final AlbumsSetupMenu_ menu;

	AlbumsSetupRunnable(final AlbumsSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.initAfterConstruct();
	}

}
