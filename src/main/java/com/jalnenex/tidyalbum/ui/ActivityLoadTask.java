package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base afterRemove can be posted to run later. It holds the activity until it runs.
 */
class ActivityLoadTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityLoadTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperAfterRemove(this.activity);
    }
}
