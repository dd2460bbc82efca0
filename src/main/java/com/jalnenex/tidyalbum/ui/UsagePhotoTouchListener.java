/*
 * On each touch, dims the top menu and shows the shadow line once the touched view is scrolled
 * past 15 pixels; otherwise it restores full opacity and hides the shadow.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class UsagePhotoTouchListener implements View.OnTouchListener {

    final Menu_SettingsUsagePhotoActivity activity;

    UsagePhotoTouchListener(Menu_SettingsUsagePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() > 15) {
            ViewHelper.setAlpha(activity.topMenu, 0.9f);
            activity.animateView(activity.shadowLine, true, View.VISIBLE);
        } else{
            ViewHelper.setAlpha(activity.topMenu, 1.0f);
            activity.animateView(activity.shadowLine, false, View.GONE);
        }
        // Returns false so the touch still reaches the view and scrolling goes on.
        return false;
    }

}
