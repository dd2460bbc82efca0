package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class UsageDataBackgroundTask extends BackgroundExecutor.Task {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataBackgroundTask(Menu_SettingsUsageDataActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from openAlbumsIfNeeded is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            Menu_SettingsUsageDataActivity_.callSuperOpenAlbumsIfNeeded(activity);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
