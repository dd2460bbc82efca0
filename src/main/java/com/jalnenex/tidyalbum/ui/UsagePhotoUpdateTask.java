package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbums can be posted and run later.
 */
class UsagePhotoUpdateTask implements Runnable {
    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoUpdateTask(Menu_SettingsUsagePhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsUsagePhotoActivity_.callSuperOpenAlbums(activity);
    }
}
