package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbums can be posted and run later.
 */
class SettingsActivityReloadTask implements Runnable {
    final Menu_SettingsActivity_ activity;

    SettingsActivityReloadTask(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsActivity_.callSuperOpenAlbums(activity);
    }
}
