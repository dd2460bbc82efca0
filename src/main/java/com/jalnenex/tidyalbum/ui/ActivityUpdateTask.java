package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base openAlbumsActivity can be posted to run later. It holds the activity until it runs.
 */
class ActivityUpdateTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityUpdateTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperOpenAlbumsActivity(this.activity);
    }
}
