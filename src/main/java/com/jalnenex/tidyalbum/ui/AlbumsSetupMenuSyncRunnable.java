package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's base hideMenu call until this runnable runs.
 */
class AlbumsSetupMenuSyncRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuSyncRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AlbumsSetupMenu_.callSuperHideMenu(this.menu);
    }
}
