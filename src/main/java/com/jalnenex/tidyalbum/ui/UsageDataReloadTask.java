package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbumsFromSettings can be posted and run later.
 */
class UsageDataReloadTask implements Runnable {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataReloadTask(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsUsageDataActivity_.callSuperOpenAlbumsFromSettings(activity);
    }
}
