package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Keeps the list given at construction and passes it to callShowShareTargets when run.
 */
class ApplyPhotosRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final List photos;

    ApplyPhotosRunnable(Menu_ArchivedPhotoActivity_ usActivity_, List list) {
        activity = usActivity_;
        photos = list;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotoActivity_.callShowShareTargets(activity, photos);
    }
}
