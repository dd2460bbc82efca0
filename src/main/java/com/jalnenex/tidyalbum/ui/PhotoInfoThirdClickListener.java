/*
 * Forwards every click of its view to the activity's onAddressClick; the clicked view argument is
 * not used.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoThirdClickListener implements View.OnClickListener {

    final Intent_ProcessView_PhotoInfoActivity_ activity;

    PhotoInfoThirdClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddressClick();
    }

}
