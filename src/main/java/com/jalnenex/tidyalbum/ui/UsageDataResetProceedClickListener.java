/*
 * Forwards every click to the usage data activity's confirmInitialize, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UsageDataResetProceedClickListener implements View.OnClickListener {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataResetProceedClickListener(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmInitialize();
    }
}
