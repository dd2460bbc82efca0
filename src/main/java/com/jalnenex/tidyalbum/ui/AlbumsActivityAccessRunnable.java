package com.jalnenex.tidyalbum.ui;

/**
 * Defers a call to the activity's base hideBlurBackground until this runs.
 */
class AlbumsActivityAccessRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityAccessRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperHideBlurBackground(this.activity);
    }
}
