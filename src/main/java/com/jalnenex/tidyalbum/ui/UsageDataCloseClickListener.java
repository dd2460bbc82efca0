/*
 * Forwards every click to the usage data activity's closeUsageData, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UsageDataCloseClickListener implements View.OnClickListener {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataCloseClickListener(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeUsageData();
    }
}
