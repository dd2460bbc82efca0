/*
 * Click listener that calls the activity's requestShareMenu on every click, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyViewClickListener
        implements View.OnClickListener {

    RollTidyViewClickListener(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void onClick(View view) {
        activity.requestShareMenu();
    }

    final RollTidyActivity_ activity;
}
