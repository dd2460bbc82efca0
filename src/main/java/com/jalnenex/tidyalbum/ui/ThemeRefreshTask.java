package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbumsFromAlbums can be posted and run later.
 */
class ThemeRefreshTask implements Runnable {
    final Menu_ThemeActivity_ activity;

    ThemeRefreshTask(Menu_ThemeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_ThemeActivity_.callSuperOpenAlbumsFromAlbums(activity);
    }
}
