/*
 * Per-frame update for the Ken Burns animator. Over the first 1000 of each 0–5000 cycle it
 * cross-fades the previous image out and the current image in, and over the whole cycle it zooms
 * the current image.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

// 图片切换进度
class RollTidyMemoriesAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageView imageview = animator.getCurrentImageView();
        ImageView imageview1 = animator.getPreviousImageView();
        if (imageview != null) {
            float f = ((Float) animation.getAnimatedValue()).floatValue();
            // e.g. at value 500 both images have alpha 0.5; past 1000 the alphas stay as last set.
            if (f < 1000F) {
                if (imageview1 != null) {
                    // 渐进的过程占多少时间比重
                    ViewHelper.setAlpha(imageview1, (1000F - f) * 1.0F / 1000F);
                }
                ViewHelper.setAlpha(imageview, f / 1000F);
            }
            // Scale grows linearly with the value: 0 gives 1.0, 2500 gives 1.075, 5000 gives 1.15.
            float f1 = f * 0.15F / 5000F + 1.0F;
            ViewHelper.setScaleX(imageview, f1);
            ViewHelper.setScaleY(imageview, f1);
        }
    }

    RollTidyMemoriesAnimatorUpdateListener(RollTidyMemoriesKenBurnsAnimator kenBurnsAnimator, RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        super();
        animator = kenBurnsAnimator;
        activity = rollTidyMemoriesActivity;
    }

    final RollTidyMemoriesKenBurnsAnimator animator;
    final RollTidyMemoriesActivity activity;
}
