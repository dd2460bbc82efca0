package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base afterDelete can be posted to run later. It holds the activity until it runs.
 */
class ActivityReloadTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityReloadTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperAfterDelete(this.activity);
    }
}
