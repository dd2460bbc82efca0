package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that only calls the activity's base openRollUntidy when run.
 */
class SelectAlbumRefreshRunnable implements Runnable {
    final SelectAlbumActivity_ activity;

    SelectAlbumRefreshRunnable(SelectAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectAlbumActivity_.invokeSuperOpenRollUntidy(this.activity);
    }
}
