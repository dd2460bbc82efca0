package com.jalnenex.tidyalbum.ui;

/**
 * Wraps the inherited openAlbums() as a Runnable so it can be handed to code that takes one.
 */
class SearchRefreshRunnable implements Runnable {

    private final Menu_SearchActivity_ activity;

    SearchRefreshRunnable(Menu_SearchActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        Menu_SearchActivity_.callSuperOpenAlbums(activity);
    }
}
