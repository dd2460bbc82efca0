/*
 * Defers one static call on the archived-photos activity until run; it holds no state beyond the
 * activity.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls callUpdateEmptyState on the activity.
 */
class ReloadPhotosRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ReloadPhotosRunnable(Menu_ArchivedPhotosActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosActivity_.callUpdateEmptyState(activity);
    }
}
