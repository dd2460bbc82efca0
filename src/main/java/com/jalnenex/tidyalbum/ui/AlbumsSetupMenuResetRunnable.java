package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's reset call until this runnable runs.
 */
class AlbumsSetupMenuResetRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuResetRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        this.menu.reset();
    }
}
