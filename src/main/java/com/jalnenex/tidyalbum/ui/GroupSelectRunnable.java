/*
 * Runnable that, when run, passes its activity and the selected flag fixed at construction to
 * Menu_ArchivedPhotosGroupActivity_.access$2000.
 */
package com.jalnenex.tidyalbum.ui;

class GroupSelectRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;
    final boolean selected;

    GroupSelectRunnable(Menu_ArchivedPhotosGroupActivity_ activity, boolean selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void run() {
        Menu_ArchivedPhotosGroupActivity_.access$2000(activity, selected);
    }
}
