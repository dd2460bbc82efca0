package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbums can be posted and run later.
 */
class ThemeUpdateTask implements Runnable {
    final Menu_ThemeActivity_ activity;

    ThemeUpdateTask(Menu_ThemeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_ThemeActivity_.callSuperOpenAlbums(activity);
    }
}
