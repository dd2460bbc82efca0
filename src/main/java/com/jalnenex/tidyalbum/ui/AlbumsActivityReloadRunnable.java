package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's base showBlurBackground call until this runnable runs.
 */
class AlbumsActivityReloadRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityReloadRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperShowBlurBackground(this.activity);
    }
}
