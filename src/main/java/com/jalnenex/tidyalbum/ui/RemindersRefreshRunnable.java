package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the inherited openAlbums() as a Runnable so it can be handed to code that takes one.
 */
class RemindersRefreshRunnable implements Runnable {

    private final Menu_RemindersActivity_ activity;

    RemindersRefreshRunnable(Menu_RemindersActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        Menu_RemindersActivity_.callSuperOpenAlbums(activity);
    }
}
