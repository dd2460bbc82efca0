package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base shareCurrentPhoto can be posted to run later. It holds the activity until it runs.
 */
class ActivityScanTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityScanTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperShareCurrentPhoto(this.activity);
    }
}
