package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls access$1900 on the activity.
 */
class ReloadPhotosRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ReloadPhotosRunnable(Menu_ArchivedPhotosActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosActivity_.access$1900(activity);
    }
}
