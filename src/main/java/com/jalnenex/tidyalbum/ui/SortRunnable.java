package com.jalnenex.tidyalbum.ui;

/**
 * Runs the activity's base openAlbums when run.
 */
class SortRunnable implements Runnable {
    final AlbumSortActivity_ activity;

    SortRunnable( AlbumSortActivity_ albumsortactivity_ ) {
        activity = albumsortactivity_;
    }

    public void run() {
        AlbumSortActivity_.invokeSuperOpenAlbums(activity);
    }
}
