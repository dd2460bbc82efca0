package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task whose constructor arguments go unchanged to the superclass.
 */
class SettingsActivityBackgroundTask extends BackgroundExecutor.Task {
    final Menu_SettingsActivity_ activity;

    SettingsActivityBackgroundTask(Menu_SettingsActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from redirectIfLoggedIn is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            Menu_SettingsActivity_.callSuperRedirectIfLoggedIn(activity);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
