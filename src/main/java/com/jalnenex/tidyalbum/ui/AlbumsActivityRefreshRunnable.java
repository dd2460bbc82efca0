package com.jalnenex.tidyalbum.ui;

/**
 * Defers the activity's base showResultConfirm until this runnable is run.
 */
class AlbumsActivityRefreshRunnable implements Runnable {
    final AlbumsActivity_ activity;

    AlbumsActivityRefreshRunnable(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperShowResultConfirm(this.activity);
    }
}
