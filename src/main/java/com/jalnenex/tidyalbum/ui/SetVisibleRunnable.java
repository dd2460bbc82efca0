/*
 * Captures the activity and a boolean at construction, so the flag the helper receives is fixed
 * when the Runnable is built, not when it runs.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, passes the stored flag to callOnUnarchiveComplete.
 */
class SetVisibleRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final boolean visible;

    SetVisibleRunnable(Menu_ArchivedPhotoActivity_ usActivity_, boolean flag) {
        activity = usActivity_;
        visible = flag;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotoActivity_.callOnUnarchiveComplete(activity, visible);
    }
}
