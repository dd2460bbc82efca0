package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbums can be posted and run later.
 */
class SettingsDistanceUpdateTask implements Runnable {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceUpdateTask(Menu_SettingsDistanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsDistanceActivity_.callSuperOpenAlbums(activity);
    }
}
