/*
 * Forwards every click to the settings activity's openUsageData, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SettingsDataDetailClickListener implements View.OnClickListener {
    final Menu_SettingsActivity_ activity;

    SettingsDataDetailClickListener(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUsageData();
    }
}
