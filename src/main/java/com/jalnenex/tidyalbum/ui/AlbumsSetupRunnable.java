package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base showMenu each time this runnable is executed.
 */
class AlbumsSetupRunnable implements Runnable {
	final AlbumsSetupMenu_ menu;

	AlbumsSetupRunnable(final AlbumsSetupMenu_ menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		AlbumsSetupMenu_.callSuperShowMenu(menu);
	}

}
