package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's base hideNotiIfVisible call until this runnable runs.
 */
class AlbumsActivityScrollRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityScrollRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperHideNotiIfVisible(this.activity);
    }
}
