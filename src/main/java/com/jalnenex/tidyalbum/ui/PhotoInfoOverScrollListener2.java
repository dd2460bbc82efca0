/*
 * Shows or hides the activity's two layers on over-scroll, based on the vertical scroll position.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.BounceScrollListener;

class PhotoInfoOverScrollListener2 implements BounceScrollListener {

    final PhotoInfoActivity activity;

    PhotoInfoOverScrollListener2(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A scrollY of 0 or less hides both layers, and any positive value, such as 1, shows them.
        // The method returns true whatever the position, and onOverScrolled does nothing.
        if (scrollY <= 0) {
            activity.unusedLayerOne.setVisibility(View.GONE);
            activity.unusedLayerTwo.setVisibility(View.GONE);
        } else {
            activity.unusedLayerOne.setVisibility(View.VISIBLE);
            activity.unusedLayerTwo.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }
}
