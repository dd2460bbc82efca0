/*
 * Touch listener that shows or hides the activity's two layers according to how far the touched
 * view is scrolled; the second layer changes through animateVisibility.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

class PhotoInfoTouchListener2 implements View.OnTouchListener {

    final PhotoInfoActivity activity;

    PhotoInfoTouchListener2(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The threshold is 15 pixels of scrollY: 14 hides the layers and 15 shows them. Returning
        // false leaves the event unconsumed, so the view's own touch handling still runs.
        if (v.getScrollY() < 15) {
            activity.unusedLayerOne.setVisibility(View.GONE);
            activity.animateVisibility(activity.unusedLayerTwo, false, View.GONE);
        } else {
            activity.unusedLayerOne.setVisibility(View.VISIBLE);
            activity.animateVisibility(activity.unusedLayerTwo, true, View.VISIBLE);
        }
        return false;
    }
}
