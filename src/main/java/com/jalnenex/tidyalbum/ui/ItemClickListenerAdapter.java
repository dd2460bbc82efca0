/*
 * Passes a click on one grid cell to the adapter's drag-select listener. It sends the photo's flat
 * list index and the entry that were captured when the cell was bound.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

class ItemClickListenerAdapter implements View.OnClickListener {

    final PhotoGridDynamicListAdapter adapter;
    final int position;
    final MediaEntry photo;

    ItemClickListenerAdapter(PhotoGridDynamicListAdapter adapter, int position, MediaEntry photo) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(view, position, photo);
    }

};
