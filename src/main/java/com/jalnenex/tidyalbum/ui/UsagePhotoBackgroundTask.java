package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class UsagePhotoLoadTask extends BackgroundExecutor.Task {
    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoLoadTask(Menu_SettingsUsagePhotoActivity_ activity, String serial, int flag, String name) {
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
