package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs the inherited redirectIfLoggedIn(); id, serial and tag go to the superclass unchanged.
 */
class SearchTask extends BackgroundExecutor.Task {

    private final Menu_SearchActivity_ activity;

    SearchTask(Menu_SearchActivity_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any Throwable goes to the default uncaught-exception handler.
        try {
            Menu_SearchActivity_.callSuperRedirectIfLoggedIn(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
