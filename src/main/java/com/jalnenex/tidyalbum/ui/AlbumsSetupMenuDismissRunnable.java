package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's dismiss call until this runnable runs.
 */
class AlbumsSetupMenuDismissRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuDismissRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        this.menu.dismiss();
    }
}
