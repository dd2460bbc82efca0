package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the inherited openAlbums() as a Runnable so it can be handed to code that takes one.
 */
class NewAlbumRefreshRunnable implements Runnable {

    private final Menu_NewAlbumActivity_ activity;

    NewAlbumRefreshRunnable(Menu_NewAlbumActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        Menu_NewAlbumActivity_.callSuperOpenAlbums(activity);
    }
}
