/*
 * Click listener that forwards every click on the view it is attached to to the activity's
 * startMove call.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumClickListener2 implements android.view.View.OnClickListener {

    final AlbumActivity_ activity;

    AlbumClickListener2(AlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startMove();
    }

}
