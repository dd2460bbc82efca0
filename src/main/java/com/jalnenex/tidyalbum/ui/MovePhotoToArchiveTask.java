/*
 * BackgroundExecutor task that calls RollUntidyActivity_.invokeSuperMovePhotoToArchive with the
 * activity and index captured when the task was built.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class MovePhotoToArchiveTask extends BackgroundExecutor.Task {
    final RollUntidyActivity_ activity;
    final int index;

    MovePhotoToArchiveTask(RollUntidyActivity_ RollUntidyActivity, String str, int i, String str2, int i2) {
        super(str, i, str2);
        this.activity = RollUntidyActivity;
        this.index = i2;
    }

    @Override
    public void execute() {
        try {
            RollUntidyActivity_.invokeSuperMovePhotoToArchive(this.activity, this.index);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
