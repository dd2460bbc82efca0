package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so refresh can be posted to run later. It holds the activity until it runs.
 */
class ActivityRefreshTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityRefreshTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.refresh(this.activity);
    }
}
