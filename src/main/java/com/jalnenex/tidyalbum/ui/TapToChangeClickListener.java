/*
 * Click listener bound to an AlbumActivity_ that calls its openSelectKeyScreen on every click,
 * ignoring the view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TapToChangeClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    TapToChangeClickListener(AlbumActivity_ albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openSelectKeyScreen();
    }
}
