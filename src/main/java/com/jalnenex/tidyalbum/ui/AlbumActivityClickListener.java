/*
 * Click handler that ignores which view was clicked and calls startTitleEdit on the AlbumActivity_
 * it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumActivityClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumActivityClickListener(AlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startTitleEdit();
    }
}
