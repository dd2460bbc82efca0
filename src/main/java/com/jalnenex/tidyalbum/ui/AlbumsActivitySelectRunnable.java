package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbum with the position captured when this was created.
 */
class AlbumsActivitySelectRunnable implements Runnable {
    final AlbumsActivity_ activity;
    final int position;

    AlbumsActivitySelectRunnable(AlbumsActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        AlbumsActivity_.invokeSuperOpenAlbum(this.activity, this.position);
    }
}
