package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Utility class for delay works
 *
 */
class PhotoViewDelayedTask extends BackgroundExecutor.Task {

    final Intent_ProcessViewActivity_ activity;
    final int position;
    final boolean reload;

    PhotoViewDelayedTask(Intent_ProcessViewActivity_ activity, String tag, int className, String methodName, int position, boolean reload) {
        super(tag, className, methodName);
        this.activity = activity;
        this.position = position;
        this.reload = reload;
    }

    @Override
    public void execute() {
        // Any Throwable from the inherited showPage goes to the default uncaught handler with the current
        // thread, so it is reported instead of escaping execute.
        try {
            Intent_ProcessViewActivity_.callSuperShowPage(activity, position, reload);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
