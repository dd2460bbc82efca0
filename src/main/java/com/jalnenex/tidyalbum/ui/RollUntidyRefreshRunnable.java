package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that only calls the activity's refreshPhotos when run.
 */
class RollUntidyRefreshRunnable implements Runnable {
    final RollUntidyPhotoActivity_ activity;

    RollUntidyRefreshRunnable(RollUntidyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshPhotos();
    }
}
