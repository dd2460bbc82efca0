/*
 * Bounce-scroll listener that, as the view is pulled sideways, fades the activity's blur layout
 * and turns the setup close icon.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.myalbums.cn.R;

class RollUntidyOverScrollListener implements BounceScrollListener {
    final RollUntidyActivity activity;

    RollUntidyOverScrollListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returns true for every call; none of the arguments is inspected.
        return true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only a scrollX strictly between 0 and cardSizePx changes anything. For example,
        // cardSizePx 400 and scrollX 100 give a percent of 0.25, an alpha of 0.875 and a rotation
        // of (int)(1 - 90) = -89 degrees.
        if (scrollX < activity.cardSizePx && scrollX > 0) {
            float percent = (float) scrollX / (float) activity.cardSizePx;
            ViewHelper.setAlpha(activity.blurLayout, 1.0f - percent / 2);
            ViewHelper.setRotation((ImageView) activity.findViewById(R.id.setupClose), (int) (1 - percent * 360));
        }
    }
}
