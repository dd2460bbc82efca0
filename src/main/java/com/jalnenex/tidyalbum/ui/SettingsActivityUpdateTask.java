package com.jalnenex.tidyalbum.ui;

/**
 * Runnable wrapper so the inherited openAlbumsFiltered can be posted and run later.
 */
class SettingsActivityUpdateTask implements Runnable {
    final Menu_SettingsActivity_ activity;

    SettingsActivityUpdateTask(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Menu_SettingsActivity_.callSuperOpenAlbumsFiltered(activity);
    }
}
