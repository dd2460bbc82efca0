package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class UsagePhotoBackgroundTask extends BackgroundExecutor.Task {
    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoBackgroundTask(Menu_SettingsUsagePhotoActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from openAlbumsIfNeeded is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            Menu_SettingsUsagePhotoActivity_.callSuperOpenAlbumsIfNeeded(activity);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
