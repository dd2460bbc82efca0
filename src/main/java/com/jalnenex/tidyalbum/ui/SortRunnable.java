package com.jalnenex.tidyalbum.ui;

/**
 * Reloads the activity's album list when run.
 */
class SortRunnable implements Runnable {
    final AlbumSortActivity_ activity;

    SortRunnable( AlbumSortActivity_ albumsortactivity_ ) {
        activity = albumsortactivity_;
    }

    public void run() {
        activity.reloadAlbums();
    }
}
