/*
 * Click listener that calls the activity's openMemories on every click, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyPrimaryClickListener
        implements View.OnClickListener {

    RollTidyPrimaryClickListener(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void onClick(View view) {
        activity.openMemories();
    }

    final RollTidyActivity_ activity;
}
