package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's base resetScroll call until this runnable runs.
 */
class AlbumsSetupMenuUpdateRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuUpdateRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AlbumsSetupMenu_.callSuperResetScroll(this.menu);
    }
}
