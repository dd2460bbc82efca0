package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class ThemeLoadPositionTask extends BackgroundExecutor.Task {
    final int position;
    final Menu_ThemeActivity_ activity;

    ThemeLoadPositionTask(Menu_ThemeActivity_ activity, String serial, int flag, String name, int position) {
        super(serial, flag, name);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void execute() {
        // Passes the stored position to the inherited scheduleThemeCycle; any Throwable goes to the default
        // uncaught-exception handler instead of escaping.
        try {
            Menu_ThemeActivity_.callSuperScheduleThemeCycle(activity, position);
        }catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
