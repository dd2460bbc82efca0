/*
 * Click listener that calls the activity's goBack on every click, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyTertiaryClickListener
        implements View.OnClickListener {

    RollTidyTertiaryClickListener(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void onClick(View view) {
        activity.goBack();
    }

    final RollTidyActivity_ activity;
}
