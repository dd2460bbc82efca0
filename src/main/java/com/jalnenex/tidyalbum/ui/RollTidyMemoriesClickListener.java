/*
 * Click listener that shows the activity's info layer on any click, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesClickListener
        implements android.view.View.OnClickListener {

    RollTidyMemoriesClickListener(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_) {
        activity = rollTidyMemoriesActivity_;
    }

    public void onClick(View view) {
        activity.showInfoLayer();
    }

    final RollTidyMemoriesActivity_ activity;
}
