/*
 * Forwards every click to the settings activity's openDistanceUnit, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SettingsDistanceUnitClickListener implements View.OnClickListener {
    final Menu_SettingsActivity_ activity;

    SettingsDistanceUnitClickListener(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openDistanceUnit();
    }
}
