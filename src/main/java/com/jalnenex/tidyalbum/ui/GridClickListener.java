/*
 * Forwards a thumbnail click, with its photo index and entry, to the adapter's
 * DragSelectTouchListener as read at click time, which passes it on to
 * SelectionCallback.onItemClick.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

class GridClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;
    final MediaEntry item;

    GridClickListener(PhotoGridAdapter adapter, int position, MediaEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(v, position, item);
    }
}
