/*
 * Animates the drag guide on each tick. Across the first 800 units it swaps through four drag
 * frames every 200 units while sliding guideImage right; in the last 200 units it shows a fifth
 * frame and slides the image down. maxHeight scales the horizontal move and maxOffset the vertical
 * one.
 */
package com.jalnenex.tidyalbum.ui;

import com.myalbums.cn.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class DragGuideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragGuideStarter starter;
    final float maxHeight;
    final float maxOffset;

    DragGuideUpdateListener(DragGuideStarter starter, float maxHeight, float maxOffset) {
        this.starter = starter;
        this.maxHeight = maxHeight;
        this.maxOffset = maxOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float time = (Float) animation.getAnimatedValue();
        if (time < 200) {
            starter.owner.setPopupImage(R.drawable.overlay_drag_1);
            // X grows linearly through all four branches and reaches maxHeight at 800. For
            // example, time 400 gives half of maxHeight.
            ViewHelper.setTranslationX(starter.guideImage, maxHeight * (time / 800));
        } else if (time < 400) {
            starter.owner.setPopupImage(R.drawable.overlay_drag_2);
            ViewHelper.setTranslationX(starter.guideImage, maxHeight * (time / 800));
        } else if (time < 600) {
            starter.owner.setPopupImage(R.drawable.overlay_drag_3);
            ViewHelper.setTranslationX(starter.guideImage, maxHeight * (time / 800));
        } else if (time < 800) {
            starter.owner.setPopupImage(R.drawable.overlay_drag_4);
            ViewHelper.setTranslationX(starter.guideImage, maxHeight * (time / 800));
        } else {
            starter.owner.setPopupImage(R.drawable.overlay_drag_5);
            // X keeps the value from the last tick before 800, while Y goes from 0 to maxOffset.
            // For example, time 900 gives half of maxOffset. DragGuideStartListener zeroes Y on
            // each repeat.
            ViewHelper.setTranslationY(starter.guideImage, maxOffset * ((time - 800) / 200));
        }
    }
}
