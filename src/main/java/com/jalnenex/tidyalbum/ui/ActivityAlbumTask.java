/*
 * Wraps one call to the activity's base moveToAlbum as a BackgroundExecutor task, with the album
 * id fixed when the task is built. Any Throwable from that call goes to the default
 * uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base moveToAlbum through BackgroundExecutor.Task.
 */
class ActivityAlbumTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    final Long albumId;

    ActivityAlbumTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2, Long l) {
        super(str, intParam, str2);
        this.activity = activity;
        this.albumId = l;
    }

    @Override
    public void execute() {
        try {
            AlbumPhotoActivity_.invokeSuperMoveToAlbum(this.activity, this.albumId);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
