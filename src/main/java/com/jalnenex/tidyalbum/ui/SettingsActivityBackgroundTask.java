package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task whose constructor arguments go unchanged to the superclass.
 */
class SettingsActivityLoadTask extends BackgroundExecutor.Task {
    final Menu_SettingsActivity_ activity;

    SettingsActivityLoadTask(Menu_SettingsActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from __load is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            activity.__load();
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
