package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's scroll call until this runnable runs.
 */
class AlbumsActivityScrollRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityScrollRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scroll();
    }
}
