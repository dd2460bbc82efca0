/*
 * Forwards every click to the usage photo activity's closePhotoUsage, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UsagePhotoCloseClickListener implements View.OnClickListener {
    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoCloseClickListener(Menu_SettingsUsagePhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closePhotoUsage();
    }
}
