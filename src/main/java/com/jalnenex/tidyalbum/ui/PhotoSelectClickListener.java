/*
 * Handles the select button of an open card. It toggles the whole group between fully selected and
 * unselected, then redraws the photo grid, the selected-count text and the button image.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoSelectClickListener implements View.OnClickListener {
    final RollCardAdapter adapter;
    final int position;
    final PhotoGridAdapter2 photoAdapter;
    final RollUntidyHeaderViews viewHolder;

    PhotoSelectClickListener(RollCardAdapter _adapter, int position, PhotoGridAdapter2 _adapter2, RollUntidyHeaderViews _viewHolder) {
        adapter = _adapter;
        this.position = position;
        photoAdapter = _adapter2;
        viewHolder = _viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Toggle selection of the whole group
        boolean selectionComplete = adapter.cards.isGroupFullySelected(position);

        // A partly selected group counts as not complete, so tapping it selects every photo.
        adapter.cards.setGroupSelected(position, !selectionComplete);
        photoAdapter.notifyDataSetChanged();
        adapter.bindSelectionState(position, viewHolder.titleText, viewHolder.closeButton);
    }
}
