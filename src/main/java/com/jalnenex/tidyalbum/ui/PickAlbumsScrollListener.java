/*
 * Accepts item-move notifications carrying the first and last visible positions but does nothing
 * with them, because onMove is empty.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.OnItemMovedListener;

class PickAlbumsScrollListener implements OnItemMovedListener {

    final Intent_ProcessPickAlbumsActivity activity;

    PickAlbumsScrollListener(Intent_ProcessPickAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(int firstVisiblePosition, int lastVisiblePosition) {
    }

}
