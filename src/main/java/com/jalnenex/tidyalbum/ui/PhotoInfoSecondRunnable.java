package com.jalnenex.tidyalbum.ui;

class PhotoInfoSecondRunnable implements Runnable {
    final PhotoInfoActivity_ activity;

    PhotoInfoSecondRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs the base openAlbumsFromAlbums on whichever thread executes this runnable.
     */
    @Override
    public void run() {
        PhotoInfoActivity_.invokeSuperOpenAlbumsFromAlbums(activity);
    }
}
