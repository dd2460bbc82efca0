package com.jalnenex.tidyalbum.ui;

/**
 * Defers the menu's base rotateCloseButton call until this runnable runs.
 */
class AlbumsSetupMenuDismissRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuDismissRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        AlbumsSetupMenu_.callSuperRotateCloseButton(this.menu);
    }
}
