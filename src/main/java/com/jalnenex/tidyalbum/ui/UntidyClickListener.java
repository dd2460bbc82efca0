/*
 * Click listener bound to an AlbumActivity_ that calls its onDeletePopupConfirm on every click,
 * ignoring the view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UntidyClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    UntidyClickListener(AlbumActivity_ albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onDeletePopupConfirm();
    }
}
