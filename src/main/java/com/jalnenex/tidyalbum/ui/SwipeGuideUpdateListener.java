/*
 * Animates the swipe guide on each tick. It turns the value into a fraction that rises from 0 to 1
 * and falls back again, then uses that fraction to slide the finger image right and to cross-fade
 * the archive image out and the album image in.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SwipeGuideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeGuideStarter starter;
    final float maxOffsetX;

    SwipeGuideUpdateListener(SwipeGuideStarter starter, float maxOffsetX) {
        this.starter = starter;
        this.maxOffsetX = maxOffsetX;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float time = (Float) animation.getAnimatedValue();
        float alpha;
        // A triangle wave: time 25 gives 0.5, time 50 gives 1, time 75 gives 0.5, and time 100
        // gives 0. Despite its name, this fraction also drives the translation.
        if (time < 50) {
            alpha = time / 50;
        } else {
            alpha = (100 - time)/50;
        }
        // The finger moves right by up to maxOffsetX at mid-cycle, while the archive and album
        // alphas always sum to 1.
        ViewHelper.setTranslationX(starter.owner.popupImage, maxOffsetX * alpha);
        ViewHelper.setAlpha(starter.swipeArchiveImage, 1 - alpha);
        ViewHelper.setAlpha(starter.swipeAlbumImage, alpha);
    }
}
