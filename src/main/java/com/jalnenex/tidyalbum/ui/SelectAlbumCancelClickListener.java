/*
 * Click handler that ignores the clicked view and calls finishWithSwipe on the
 * SelectAlbumActivity_ it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SelectAlbumCancelClickListener implements View.OnClickListener {
    final SelectAlbumActivity_ activity;

    SelectAlbumCancelClickListener(SelectAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithSwipe();
    }
}
