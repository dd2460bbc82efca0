/*
 * Forwards every click to the usage data activity's resetAllData, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UsageDataResetClickListener implements View.OnClickListener {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataResetClickListener(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetAllData();
    }
}
