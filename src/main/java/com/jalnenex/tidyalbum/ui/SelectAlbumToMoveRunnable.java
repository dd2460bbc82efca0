package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbums on the given activity to whoever runs this Runnable.
 */
class SelectAlbumToMoveRunnable implements Runnable {

    final SelectAlbumToMoveActivity_ activity;

    SelectAlbumToMoveRunnable(SelectAlbumToMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectAlbumToMoveActivity_.invokeSuperOpenAlbums(activity);
    }

}
