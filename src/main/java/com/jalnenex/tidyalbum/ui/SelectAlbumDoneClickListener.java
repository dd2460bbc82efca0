/*
 * Click handler that ignores the clicked view and calls closeActivity on the SelectAlbumActivity_
 * it holds.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SelectAlbumDoneClickListener implements View.OnClickListener {
    final SelectAlbumActivity_ activity;

    SelectAlbumDoneClickListener(SelectAlbumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeActivity();
    }
}
