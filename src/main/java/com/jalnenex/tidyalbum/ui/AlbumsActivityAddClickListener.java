/*
 * Forwards any click to the activity's onRollCheck; the clicked view is not passed on.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumsActivityAddClickListener implements View.OnClickListener {
    final AlbumsActivity_ activity;

    AlbumsActivityAddClickListener(AlbumsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onRollCheck();
    }
}
