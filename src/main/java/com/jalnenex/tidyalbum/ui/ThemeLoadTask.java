package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class ThemeLoadTask extends BackgroundExecutor.Task {
    final Menu_ThemeActivity_ activity;

    ThemeLoadTask(Menu_ThemeActivity_ activity, String serial, int flag, String name) {
        super(serial, flag, name);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable from redirectToAlbums is handed to the default uncaught-exception handler rather
        // than thrown out of execute.
        try {
            Menu_ThemeActivity_.callSuperRedirectToAlbums(activity);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
