/*
 * Shows the top menu background and the shadow line only while the scroll position is below the
 * top. Both are hidden when scrollY is 0 or less, so a bounce past the top hides them too.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.common.ui.views.BounceScrollListener;

class PhotoInfoOverScrollListener implements BounceScrollListener {

    final Intent_ProcessView_PhotoInfoActivity activity;

    PhotoInfoOverScrollListener(Intent_ProcessView_PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollY <= 0) {
            activity.helpTopMenuBgLayout.setVisibility(View.GONE);
            activity.shadowLineLayout.setVisibility(View.GONE);
        } else {
            activity.helpTopMenuBgLayout.setVisibility(View.VISIBLE);
            activity.shadowLineLayout.setVisibility(View.VISIBLE);
        }
        // Returns true whatever scrollY is. onOverScrolled has an empty body, so all work happens
        // in overScrollBy.
        return true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }
}
