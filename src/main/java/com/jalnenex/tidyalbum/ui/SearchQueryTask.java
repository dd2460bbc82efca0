package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Task that runs the inherited runSearch() with the query given at construction. id, serial and tag go to
 * the superclass unchanged.
 */
class SearchQueryTask extends BackgroundExecutor.Task {

    private final Menu_SearchActivity_ activity;
    private final String query;

    SearchQueryTask(Menu_SearchActivity_ activity, String id, int serial, String tag, String query) {
        super(id, serial, tag);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void execute() {
        // Any Throwable goes to the default uncaught-exception handler instead of leaving
        // execute().
        try {
            Menu_SearchActivity_.callSuperRunSearch(activity, query);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
