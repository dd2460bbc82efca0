package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbumsFromSettings can be posted and run later.
 */
class SettingsDistanceReloadTask implements Runnable {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceReloadTask(Menu_SettingsDistanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsDistanceActivity_.callSuperOpenAlbumsFromSettings(activity);
    }
}
