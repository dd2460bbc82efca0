/*
 * Forwards a tap on an album search row to the adapter's listener, passing the album id captured
 * when the row was bound.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumItemClickListener3 implements View.OnClickListener {
    private final SearchAdapter adapter;
    private final Long albumId;

    AlbumItemClickListener3(SearchAdapter adapter, Long albumId) {
        this.adapter = adapter;
        this.albumId = albumId;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onAlbumOpened(albumId);
    }
}
