package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's update call until this runnable runs.
 */
class AlbumsSetupMenuUpdateRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuUpdateRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        this.menu.update();
    }
}
