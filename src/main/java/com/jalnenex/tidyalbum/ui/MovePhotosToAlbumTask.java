/*
 * BackgroundExecutor task that calls invokeSuperMovePhotosToAlbum with its activity, index and
 * long value, all fixed at construction and read on the worker thread.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class MovePhotosToAlbumTask extends BackgroundExecutor.Task {
    final RollUntidyActivity_ activity;
    final int index;
    final long modified;

    MovePhotosToAlbumTask(RollUntidyActivity_ RollUntidyActivity, String str, int i, String str2, int i2, long j) {
        super(str, i, str2);
        this.activity = RollUntidyActivity;
        this.index = i2;
        this.modified = j;
    }

    @Override
    public void execute() {
        try {
            RollUntidyActivity_.invokeSuperMovePhotosToAlbum(this.activity, this.index, this.modified);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
