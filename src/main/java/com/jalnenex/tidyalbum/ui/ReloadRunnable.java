/*
 * Carries only the activity, so the static helper can be posted and run later with no further
 * arguments.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls callShareCurrentPhoto on the activity.
 */
class ReloadRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;

    ReloadRunnable(Menu_ArchivedPhotoActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotoActivity_.callShareCurrentPhoto(activity);
    }
}
