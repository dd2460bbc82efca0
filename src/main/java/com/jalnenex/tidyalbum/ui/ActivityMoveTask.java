package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the base afterMove can be posted to run later. It holds the activity until it runs.
 */
class ActivityMoveTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    ActivityMoveTask(AlbumPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperAfterMove(this.activity);
    }
}
