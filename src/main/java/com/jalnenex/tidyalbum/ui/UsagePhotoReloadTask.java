package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbumsFromSettings can be posted and run later.
 */
class UsagePhotoReloadTask implements Runnable {
    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoReloadTask(Menu_SettingsUsagePhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsUsagePhotoActivity_.callSuperOpenAlbumsFromSettings(activity);
    }
}
