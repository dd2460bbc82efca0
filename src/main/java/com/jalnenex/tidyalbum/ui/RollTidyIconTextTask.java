/*
 * Background executor task that saves the share image for the captured IconAndText through the
 * activity; id, delay and serial go unchanged to the Task constructor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class RollTidyIconTextTask extends BackgroundExecutor.Task {
    final RollTidyActivity_ activity;
    final IconAndText iconAndText;

    RollTidyIconTextTask(RollTidyActivity_ rollTidyActivity_, String id, int delay, String serial, IconAndText iconandtext) {
        super(id, delay, serial);
        activity = rollTidyActivity_;
        iconAndText = iconandtext;
    }

    public void execute() {
        try {
            RollTidyActivity_.callSaveShareImage(activity, iconAndText);
        } catch (Throwable exception) {
            // Any Throwable goes to the default uncaught-exception handler on the current thread
            // instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
