/*
 * Defers the helper call on the archived-photos activity until something runs this Runnable; it
 * holds no other state.
 */
package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls callOnUnarchiveFinished on the activity.
 */
class UpdatePhotosRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    UpdatePhotosRunnable(Menu_ArchivedPhotosActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosActivity_.callOnUnarchiveFinished(activity);
    }
}
