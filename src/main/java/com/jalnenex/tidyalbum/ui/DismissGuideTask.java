/*
 * BackgroundExecutor task that hands its stored RollUntidyActivity_ and OverlayGuide entry to
 * invokeSuperDismissGuide when the executor runs it.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import com.jalnenex.tidyalbum.data.OverlayGuide;

class DismissGuideTask extends BackgroundExecutor.Task {
    final RollUntidyActivity_ activity;
    final OverlayGuide entry;

    DismissGuideTask(RollUntidyActivity_ RollUntidyActivity, String str, int i, String str2, OverlayGuide overlayGuide) {
        super(str, i, str2);
        this.activity = RollUntidyActivity;
        this.entry = overlayGuide;
    }

    @Override
    public void execute() {
        try {
            RollUntidyActivity_.invokeSuperDismissGuide(this.activity, this.entry);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
