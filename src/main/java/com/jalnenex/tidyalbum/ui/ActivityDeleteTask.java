package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base afterApply can be posted to run later. It holds the activity until it runs.
 */
class ActivityDeleteTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityDeleteTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperAfterApply(this.activity);
    }
}
