/*
 * Forwards every click to the settings activity's openUsagePhoto, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SettingsPhotosDetailClickListener implements View.OnClickListener {
    final Menu_SettingsActivity_ activity;

    SettingsPhotosDetailClickListener(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUsagePhoto();
    }
}
