package com.jalnenex.tidyalbum.ui;

/**
 * Defers the base openAlbums on the given activity to whoever runs this Runnable.
 */
class SelectKeyPhotoRunnable implements Runnable {

    final SelectKeyPhotoActivity_ activity;

    SelectKeyPhotoRunnable(SelectKeyPhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectKeyPhotoActivity_.invokeSuperOpenAlbums(activity);
    }

}
