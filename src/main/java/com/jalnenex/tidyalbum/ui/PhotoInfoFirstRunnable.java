package com.jalnenex.tidyalbum.ui;

class PhotoInfoFirstRunnable implements Runnable {
    final PhotoInfoActivity_ activity;

    PhotoInfoFirstRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs the base openAlbums on whichever thread executes this runnable.
     */
    @Override
    public void run() {
        PhotoInfoActivity_.invokeSuperOpenAlbums(activity);
    }
}
