/*
 * Background task that passes the OverlayGuide given at construction to the activity's base
 * requestAlbumAction. Any Throwable is sent to the default uncaught-exception handler for the
 * current thread.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import com.jalnenex.tidyalbum.data.OverlayGuide;

class AlbumsActivityMoveTask extends BackgroundExecutor.Task {
    final AlbumsActivity_ activity;
    /**
     * This is fixed when the task is built, so the action requested is the one chosen then.
     */
    final OverlayGuide moveType;

    AlbumsActivityMoveTask(AlbumsActivity_ activity, String lock, int retryCount, String group, OverlayGuide moveType) {
        super(lock, retryCount, group);
        this.activity = activity;
        this.moveType = moveType;
    }

    @Override
    public void execute() {
        try {
            AlbumsActivity_.invokeSuperRequestAlbumAction(this.activity, this.moveType);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
