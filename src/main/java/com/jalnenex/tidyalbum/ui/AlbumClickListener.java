/*
 * Calls onArchiveTap on the stored activity for every click, whatever view it is attached to.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {

    final AlbumActivity_ albumActivity;

    AlbumClickListener(AlbumActivity_ a) {
        albumActivity = a;
    }

    @Override
    public void onClick(View v) {
        albumActivity.onArchiveTap();
    }

}
