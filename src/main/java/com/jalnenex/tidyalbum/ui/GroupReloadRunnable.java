/*
 * Runnable that, when run, passes its activity to Menu_ArchivedPhotosGroupActivity_.access$1900
 * and keeps no other state.
 */
package com.jalnenex.tidyalbum.ui;

class GroupReloadRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupReloadRunnable(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosGroupActivity_.access$1900(activity);
    }
}
