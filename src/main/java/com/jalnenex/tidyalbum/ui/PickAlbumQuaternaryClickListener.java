/*
 * Every click, from whichever view it is attached to, goes to the activity's finishWithAnimation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PickAlbumQuaternaryClickListener implements View.OnClickListener {

    final Intent_ProcessPickAlbumActivity_ activity;

    PickAlbumQuaternaryClickListener(Intent_ProcessPickAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
