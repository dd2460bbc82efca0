/*
 * Click handler that calls saveAlbum() on the new-album activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class NewAlbumSecondClickListener2 implements View.OnClickListener {

    private final Menu_NewAlbumActivity_ activity;

    NewAlbumSecondClickListener2(Menu_NewAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAlbum();
    }
}
