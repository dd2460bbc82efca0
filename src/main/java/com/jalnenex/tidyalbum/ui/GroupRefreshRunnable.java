/*
 * Runnable that, when run, passes its activity to Menu_ArchivedPhotosGroupActivity_.access$2100
 * and keeps no other state.
 */
package com.jalnenex.tidyalbum.ui;

class GroupRefreshRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupRefreshRunnable(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosGroupActivity_.access$2100(activity);
    }
}
