package com.jalnenex.tidyalbum.ui;

/**
 * When run, passes the stored flag to access$2400.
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
        Menu_ArchivedPhotoActivity_.access$2400(activity, visible);
    }
}
