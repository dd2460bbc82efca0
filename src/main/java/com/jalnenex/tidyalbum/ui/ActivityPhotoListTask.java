/*
 * Runnable that keeps the given list reference and, when run, passes it to the activity's base
 * showShareIcons; the list is a raw List, so its element type is not checked here.
 */
package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Runnable wrapper for the base showShareIcons.
 */
class ActivityPhotoListTask implements Runnable {
    final AlbumPhotoActivity_ activity;
    final List photos;
    ActivityPhotoListTask(AlbumPhotoActivity_ activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        AlbumPhotoActivity_.invokeSuperShowShareIcons(this.activity, this.photos);
    }
}
