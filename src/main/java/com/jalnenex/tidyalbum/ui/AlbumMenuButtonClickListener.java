/*
 * Click listener that keeps a RollUntidyActivity_ and calls its exit method on every click,
 * whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumMenuButtonClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    AlbumMenuButtonClickListener(RollUntidyActivity_ RollUntidyActivity) {
        this.activity = RollUntidyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exit();
    }
}
