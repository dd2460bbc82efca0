/*
 * Click handler that makes the sort activity save the chosen sort type and finish.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    final AlbumSortActivity_ activity;

    SortClickListener( AlbumSortActivity_ albumsortactivity_ ) {
        activity = albumsortactivity_;
    }

    public void onClick(View view) {
        activity.saveSortTypeAndFinish();
    }
}
