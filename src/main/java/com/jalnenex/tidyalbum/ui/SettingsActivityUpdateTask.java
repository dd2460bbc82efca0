package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so __updateCurrentUsage can be posted and run later.
 */
class SettingsActivityUpdateTask implements Runnable {
    final Menu_SettingsActivity_ activity;

    SettingsActivityUpdateTask(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.__updateCurrentUsage();
    }
}
