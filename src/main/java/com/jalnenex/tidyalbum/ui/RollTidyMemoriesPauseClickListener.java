/*
 * Click listener that calls openHelp on the activity for each click; the clicked view is not read.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesPauseClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesPauseClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelp();
    }
}
