package com.jalnenex.tidyalbum.ui;

import a.a.a.b;

/**
 * Adapts clearTimeline to b. classname, what and serial go straight to b.
 */
class SplashTask extends b {

    final SplashActivity_ activity;

    SplashTask(SplashActivity_ activity, String classname, int what, String serial) {
        super(classname, what, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable is passed to the default uncaught handler instead of leaving execute.
        try {
            activity.clearTimeline();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
