package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's reload call until this runnable runs.
 */
class AlbumsActivityReloadRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityReloadRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.reload();
    }
}
