/*
 * Background task that calls the activity's base movePhoto with the time value captured at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollUntidyMoveTask extends BackgroundExecutor.Task {
    final RollUntidyPhotoActivity_ activity;
    final long timeMillis;

    RollUntidyMoveTask(RollUntidyPhotoActivity_ activity, String name, int priority, String specifier, long timeMillis) {
        super(name, priority, specifier);
        this.activity = activity;
        this.timeMillis = timeMillis;
    }

    @Override
    public void execute() {
        try {
            RollUntidyPhotoActivity_.invokeSuperMovePhoto(this.activity, this.timeMillis);
        }
        catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
