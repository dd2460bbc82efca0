/*
 * Click listener that opens the setup menu on the activity for every click, whichever view fires
 * it.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesHeaderClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesHeaderClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSetupMenu();
    }
}
