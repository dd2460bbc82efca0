package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that only calls the activity's refreshAlbums when run.
 */
class SelectAlbumRefreshRunnable implements Runnable {
    final SelectAlbumActivity_ activity;

    SelectAlbumRefreshRunnable(SelectAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshAlbums();
    }
}
