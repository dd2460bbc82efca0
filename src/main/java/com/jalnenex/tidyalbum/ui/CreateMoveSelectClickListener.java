package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Delegates clicks to the activity it holds and carries no state of its own.
 */
class CreateMoveSelectClickListener implements View.OnClickListener {
    final AlbumCreateMoveActivity_ activity;

    CreateMoveSelectClickListener(AlbumCreateMoveActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createAlbum();
    }
}
