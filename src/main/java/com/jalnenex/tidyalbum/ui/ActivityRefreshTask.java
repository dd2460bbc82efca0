package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base afterArchive can be posted to run later. It holds the activity until it runs.
 */
class ActivityRefreshTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityRefreshTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperAfterArchive(this.activity);
    }
}
