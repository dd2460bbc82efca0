/*
 * BackgroundExecutor task that fixes a page position and an animate flag when built and, on
 * execute, passes both to the activity's base loadPhotoBitmap. The first three constructor
 * arguments go to BackgroundExecutor.Task unchanged, and any Throwable goes to the default
 * uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base loadPhotoBitmap through BackgroundExecutor.Task.
 */
class ActivityPositionTask extends BackgroundExecutor.Task {
    final AlbumPhotoActivity_ activity;
    final int position;
    final boolean animate;

    ActivityPositionTask(AlbumPhotoActivity_ activity, String str, int intParam, String str2, int position, boolean animate) {
        super(str, intParam, str2);
        this.activity = activity;
        this.position = position;
        this.animate = animate;
    }

    @Override
    public void execute() {
        try {
            AlbumPhotoActivity_.invokeSuperLoadPhotoBitmap(this.activity, this.position, this.animate);
        } catch (Throwable e10) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e10);
        }
    }
}
