/*
 * Click listener that calls showSetupMenuIfAllowed on its RollUntidyActivity_ for every click,
 * leaving the check to that method.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SetupMenuButtonClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    SetupMenuButtonClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSetupMenuIfAllowed();
    }
}
