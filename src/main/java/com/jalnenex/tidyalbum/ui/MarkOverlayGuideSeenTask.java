/*
 * BackgroundExecutor task that calls RollUntidyActivity_.invokeSuperMarkOverlayGuideSeen with its
 * stored activity when the executor runs it.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class MarkOverlayGuideSeenTask extends BackgroundExecutor.Task {
    final RollUntidyActivity_ activity;

    MarkOverlayGuideSeenTask(RollUntidyActivity_ RollUntidyActivity, String str, int i, String str2) {
        super(str, i, str2);
        this.activity = RollUntidyActivity;
    }

    @Override
    public void execute() {
        try {
            RollUntidyActivity_.invokeSuperMarkOverlayGuideSeen(this.activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
