/*
 * Click listener that forwards every click to the activity's onLocationClicked, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoFirstButtonListener implements View.OnClickListener {

    final PhotoInfoActivity_ activity;

    PhotoInfoFirstButtonListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLocationClicked();
    }
}
