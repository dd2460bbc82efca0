/*
 * Bounce-scroll callbacks that accept overscroll and tie the blur background's alpha and the close
 * button's rotation to the horizontal scroll offset, taken as a fraction of the card size.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.jalnenex.common.ui.views.BounceScrollListener;
import com.myalbums.cn.R;
import com.nineoldandroids.view.ViewHelper;

// 越界滚动时淡化背景，并旋转关闭按钮
class RollTidyMemoriesOverScrollListener implements BounceScrollListener {
    RollTidyMemoriesOverScrollListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return true;
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only offsets strictly between 0 and cardSizePx apply; e.g. an offset of half a card
        // gives alpha 0.75 and rotation -179 degrees.
        if (scrollX < activity.cardSizePx && scrollX > 0) {
            float f = (float) scrollX / (float) activity.cardSizePx;
            ViewHelper.setAlpha(activity.blurBackground, 1.0F - f / 2.0F);
            ImageView imageview = (ImageView) activity.findViewById(R.id.setupClose);
            ViewHelper.setRotation(imageview, (int) (1.0F - 360F * f));
        }
    }

    final RollTidyMemoriesActivity activity;
}
