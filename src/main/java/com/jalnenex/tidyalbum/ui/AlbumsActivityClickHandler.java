/*
 * Forwards any click to the activity's hideNoti; the clicked view is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumsActivityClickHandler implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivityClickHandler(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideNoti();
    }
}
