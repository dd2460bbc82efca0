/*
 * On every touch, hides the top menu background and animates the shadow line out while the touched
 * view's scroll is under 15, and shows both otherwise.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

class PhotoInfoTouchListener implements View.OnTouchListener {

    final Intent_ProcessView_PhotoInfoActivity activity;

    PhotoInfoTouchListener(Intent_ProcessView_PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() < 15) {
            activity.helpTopMenuBgLayout.setVisibility(View.GONE);
            activity.animateView(activity.shadowLineLayout, false, View.GONE);
        } else {
            activity.helpTopMenuBgLayout.setVisibility(View.VISIBLE);
            activity.animateView(activity.shadowLineLayout, true, View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
