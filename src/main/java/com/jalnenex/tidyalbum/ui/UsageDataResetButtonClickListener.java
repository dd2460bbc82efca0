/*
 * Forwards every click to the usage data activity's showInitializePopup, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UsageDataResetButtonClickListener implements View.OnClickListener {
    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataResetButtonClickListener(Menu_SettingsUsageDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInitializePopup();
    }
}
