/*
 * Forwards a tap on a photo search row to onPhotoOpened on the adapter's listener. It passes the
 * albumId and photoId captured at bind time, in that order.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoItemClickListener2 implements View.OnClickListener {
    private final SearchAdapter adapter;
    private final Long albumId;
    private final Long photoId;

    PhotoItemClickListener2(SearchAdapter adapter, Long albumId, Long photoId) {
        this.adapter = adapter;
        this.albumId = albumId;
        this.photoId = photoId;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onPhotoOpened(albumId, photoId);
    }
}
