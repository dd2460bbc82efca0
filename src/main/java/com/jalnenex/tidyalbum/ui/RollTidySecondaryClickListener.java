/*
 * Click listener that calls the activity's hideShareButton on every click, without looking at the
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidySecondaryClickListener
        implements View.OnClickListener {

    RollTidySecondaryClickListener(RollTidyActivity_ rollTidyActivity_) {
        activity = rollTidyActivity_;
    }

    public void onClick(View view) {
        activity.hideShareButton();
    }

    final RollTidyActivity_ activity;
}
