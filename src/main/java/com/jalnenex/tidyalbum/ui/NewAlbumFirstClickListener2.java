/*
 * Click handler that calls selectCollage() on the new-album activity it was built with, and does
 * nothing else.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class NewAlbumFirstClickListener2 implements View.OnClickListener {

    private final Menu_NewAlbumActivity_ activity;

    NewAlbumFirstClickListener2(Menu_NewAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectCollage();
    }
}
