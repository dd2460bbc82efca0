package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so __refreshUI can be posted and run later.
 */
class SettingsDistanceReloadTask implements Runnable {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceReloadTask(Menu_SettingsDistanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.__refreshUI();
    }
}
