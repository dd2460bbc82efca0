/*
 * Click listener that calls resetScroll on its RollUntidyActivity_ for every click, whatever view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    ScrollToTopClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetScroll();
    }
}
