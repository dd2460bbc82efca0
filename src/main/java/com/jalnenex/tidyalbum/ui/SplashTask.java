package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Adapts the inherited init to BackgroundExecutor.Task. classname, what and serial go straight to BackgroundExecutor.Task.
 */
class SplashTask extends BackgroundExecutor.Task {

    final SplashActivity_ activity;

    SplashTask(SplashActivity_ activity, String classname, int what, String serial) {
        super(classname, what, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable is passed to the default uncaught handler instead of leaving execute.
        try {
            SplashActivity_.access$2100(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
