/*
 * Forwards every click of its view to the activity's onMapButtonClick, without looking at which
 * view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoSecondClickListener implements View.OnClickListener {

    final Intent_ProcessView_PhotoInfoActivity_ activity;

    PhotoInfoSecondClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMapButtonClick();
    }

}
