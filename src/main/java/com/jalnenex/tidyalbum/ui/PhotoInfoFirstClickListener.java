/*
 * Calls the activity's closeWithAnimation on every click of the view it is attached to, whatever
 * that view is.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoInfoFirstClickListener implements View.OnClickListener {

    final Intent_ProcessView_PhotoInfoActivity_ activity;

    PhotoInfoFirstClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnimation();
    }

}
