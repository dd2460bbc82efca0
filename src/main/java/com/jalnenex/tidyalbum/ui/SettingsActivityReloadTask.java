package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so __refreshUI can be posted and run later.
 */
class SettingsActivityReloadTask implements Runnable {
    final Menu_SettingsActivity_ activity;

    SettingsActivityReloadTask(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.__refreshUI();
    }
}
