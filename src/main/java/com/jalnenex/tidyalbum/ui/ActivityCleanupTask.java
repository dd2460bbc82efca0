package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base toggleBars can be posted to run later. It holds the activity until it runs.
 */
class ActivityCleanupTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityCleanupTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperToggleBars(this.activity);
    }
}
