/*
 * Forwards list scroll-state changes to the activity's touch-selection listener, and resets the
 * grid's scroll state once scrolling stops.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.AbsListView;

class GroupScrollListener implements AbsListView.OnScrollListener {
    final Menu_ArchivedPhotosGroupActivity activity;

    GroupScrollListener(Menu_ArchivedPhotosGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        activity.selectionTouchListener.updateScrolling(i);

        // In AbsListView, states 1 and 2 mean touch scrolling and flinging; any other state is
        // idle.
        if(i != 2 && i != 1) {
            activity.archivedPhotoGroupGrid.resetScrollState();
        }
    }
}
