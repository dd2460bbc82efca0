/*
 * Background task that calls the activity's base loadPhoto with the position and option mode fixed
 * at construction. Its name, priority and specifier go to BackgroundExecutor.Task.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollUntidyLoadTask extends BackgroundExecutor.Task {
    final RollUntidyPhotoActivity_ activity;
    final int position;
    final boolean optionMode;

    RollUntidyLoadTask(RollUntidyPhotoActivity_ activity, String name, int priority, String specifier, int position, boolean optionMode) {
        super(name, priority, specifier);
        this.activity = activity;
        this.position = position;
        this.optionMode = optionMode;
    }

    @Override
    public void execute() {
        try {
            RollUntidyPhotoActivity_.invokeSuperLoadPhoto(this.activity, this.position, this.optionMode);
        }
        catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
