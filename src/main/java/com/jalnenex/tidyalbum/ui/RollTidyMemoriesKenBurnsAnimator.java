/*
 * Endless animation whose value runs linearly from 0 to 5000 every 5 seconds. The update listener
 * fades and zooms on each frame, and the lifecycle listener moves to the next image on each
 * repeat. Both find their views through the two getters.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

// 动画及播放逻辑
class RollTidyMemoriesKenBurnsAnimator extends ValueAnimator {

    RollTidyMemoriesKenBurnsAnimator(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        super();
        isFirstCycle = true;
        activity = rollTidyMemoriesActivity;
        setFloatValues(new float[] {0.0F, 5000F});
        // A repeat count of -1 means infinite, so onAnimationRepeat fires at the end of every
        // 5-second cycle.
        setRepeatCount(-1);
        setDuration(5000L);
        setInterpolator(new LinearInterpolator());
        addUpdateListener(new RollTidyMemoriesAnimatorUpdateListener(this, activity));
        addListener(new RollTidyMemoriesAnimatorListener(this, activity));
    }

    final ImageView getPreviousImageView() {
        // getChildAt returns null when pendingIndex is -1 or out of range, so callers must
        // null-check.
        return (ImageView) activity.imageContainer.getChildAt(activity.pendingIndex);
    }

    final ImageView getCurrentImageView() {
        return (ImageView) activity.imageContainer.getChildAt(activity.selectedIndex);
    }

    final RollTidyMemoriesActivity activity;
    boolean isFirstCycle;
}
