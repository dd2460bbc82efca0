/*
 * Click handler that calls saveToggles() on the settings activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    private final Menu_SettingsActivity_ activity;

    SettingsClickListener(Menu_SettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveToggles();
    }
}
