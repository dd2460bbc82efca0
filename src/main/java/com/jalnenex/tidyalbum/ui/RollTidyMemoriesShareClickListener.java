/*
 * Click listener that calls goToTidy on the activity whenever any attached view is clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesShareClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesShareClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToTidy();
    }
}
