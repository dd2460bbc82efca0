package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the activity's base openAlbums can be scheduled for later.
 */
class CreateMoveRefreshRunnable implements Runnable {
    final AlbumCreateMoveActivity_ activity;

    CreateMoveRefreshRunnable(AlbumCreateMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumCreateMoveActivity_.invokeSuperOpenAlbums(activity);
    }
}
