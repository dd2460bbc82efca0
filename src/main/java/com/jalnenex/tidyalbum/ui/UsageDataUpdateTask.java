package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbums can be posted and run later.
 */
class UsageDataUpdateTask implements Runnable {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataUpdateTask(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsUsageDataActivity_.callSuperOpenAlbums(activity);
    }
}
