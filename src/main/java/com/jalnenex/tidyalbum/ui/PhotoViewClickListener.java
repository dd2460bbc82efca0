/*
 * Calls the activity's openPhotoInfo on each click, regardless of which view it is attached to.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {

    final Intent_ProcessViewActivity_ activity;

    PhotoViewClickListener(Intent_ProcessViewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPhotoInfo();
    }

}
