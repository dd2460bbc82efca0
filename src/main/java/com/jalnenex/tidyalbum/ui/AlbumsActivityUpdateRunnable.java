package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's base hideResultNoti call until this runnable runs.
 */
class AlbumsActivityUpdateRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityUpdateRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperHideResultNoti(this.activity);
    }
}
