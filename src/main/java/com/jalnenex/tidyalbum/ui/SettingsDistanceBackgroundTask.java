package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class SettingsDistanceLoadTask extends BackgroundExecutor.Task {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceLoadTask(Menu_SettingsDistanceActivity_ activity, String serial, int flag, String name) {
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
