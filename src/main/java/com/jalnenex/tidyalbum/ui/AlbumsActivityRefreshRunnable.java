package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's refresh until this runnable is run.
 */
class AlbumsActivityRefreshRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityRefreshRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refresh();
    }
}
