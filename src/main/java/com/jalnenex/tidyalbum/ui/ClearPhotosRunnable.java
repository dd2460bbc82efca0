/*
 * Holds the archived-photos activity so its static helper can run later, wherever this Runnable is
 * posted.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls callLaunchAlbumsActivity on the activity.
 */
class ClearPhotosRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ClearPhotosRunnable(Menu_ArchivedPhotosActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosActivity_.callLaunchAlbumsActivity(activity);
    }
}
