/*
 * Click listener that closes the album-selection activity it was built with, whatever view was
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SelectAlbumToMoveClickListener implements android.view.View.OnClickListener {

    final SelectAlbumToMoveActivity_ activity;

    SelectAlbumToMoveClickListener(SelectAlbumToMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }

}
