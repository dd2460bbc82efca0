/*
 * Forwards every click to the distance settings activity's saveDistanceAndFinish, whatever view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SettingsDistanceClickListener implements View.OnClickListener {
    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceClickListener(Menu_SettingsDistanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDistanceAndFinish();
    }
}
