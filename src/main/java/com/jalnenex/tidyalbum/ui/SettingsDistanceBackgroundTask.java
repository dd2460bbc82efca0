package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class SettingsDistanceBackgroundTask extends BackgroundExecutor.Task {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceBackgroundTask(Menu_SettingsDistanceActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from openAlbumsIfNeeded is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            Menu_SettingsDistanceActivity_.callSuperOpenAlbumsIfNeeded(activity);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
