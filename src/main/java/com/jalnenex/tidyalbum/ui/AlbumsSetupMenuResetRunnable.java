package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's base activateSelected call until this runnable runs.
 */
class AlbumsSetupMenuResetRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuResetRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AlbumsSetupMenu_.callSuperActivateSelected(this.menu);
    }
}
