/*
 * Background job that runs Menu_ArchivedPhotosGroupActivity_.access$2400 on the given activity
 * through AndroidAnnotations' BackgroundExecutor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class GroupAlbumsCheckTask extends BackgroundExecutor.Task {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupAlbumsCheckTask(Menu_ArchivedPhotosGroupActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try  {
            Menu_ArchivedPhotosGroupActivity_.access$2400(activity);
        } catch(Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
