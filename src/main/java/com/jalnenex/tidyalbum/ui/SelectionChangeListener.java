/*
 * Relays selection changes from a card's photo grid to the adapter, which rewrites the
 * selected-count text and select button image in the row views this listener was built with.
 */
package com.jalnenex.tidyalbum.ui;

class SelectionChangeListener implements SelectionCallback2 {
    final RollCardAdapter adapter;
    final RollUntidyHeaderViews viewHolder;

    SelectionChangeListener(RollCardAdapter _adapter, RollUntidyHeaderViews _holder) {
        adapter = _adapter;
        viewHolder = _holder;
    }

    @Override
    public void onSelectionChanged(int position) {
        adapter.bindSelectionState(position, viewHolder.titleText, viewHolder.closeButton);
    }
}
