/*
 * Captures the activity so its static helper runs later, when whoever holds this Runnable calls
 * run.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls callLaunchAlbumsActivity on the activity.
 */
class RefreshRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;

    RefreshRunnable(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotoActivity_.callLaunchAlbumsActivity(activity);
    }
}
