package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's base resetMenu call until this runnable runs.
 */
class AlbumsSetupMenuRefreshRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuRefreshRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AlbumsSetupMenu_.callSuperResetMenu(this.menu);
    }
}
