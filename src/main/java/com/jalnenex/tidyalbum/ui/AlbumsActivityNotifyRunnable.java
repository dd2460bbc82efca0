package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base bindAlbumsAdapter on the activity until this runnable runs.
 */
class AlbumsActivityNotifyRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityNotifyRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperBindAlbumsAdapter(this.activity);
    }
}
