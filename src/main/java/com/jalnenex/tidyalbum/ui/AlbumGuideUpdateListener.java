/*
 * Drives the album hint animation one tick at a time. It reads the animated value as milliseconds
 * into a 2200 ms cycle and, by phase, picks a finger frame through the owner's setPopupImage and
 * sets horizontal translations. setPopupImage skips ids that are already shown, so calling it on
 * every tick does not reload the same image.
 */
package com.jalnenex.tidyalbum.ui;

import com.myalbums.cn.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class AlbumGuideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AlbumGuideStarter starter;
    final float maxMoveDistance;

    AlbumGuideUpdateListener(AlbumGuideStarter starter, float maxMoveDistance) {
        this.starter = starter;
        this.maxMoveDistance = maxMoveDistance;
    }

    // Phases: reset, press frames, drag, release frames, rest
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value lies in 0..2200 because AlbumGuideStarter set that range.
        float time = (Float) animation.getAnimatedValue();
        if (time < 60) {
            starter.owner.setPopupImage(R.drawable.overlay_long_finger_1);
            // Translations are only reset here, so the images stay shifted by maxMoveDistance from
            // the end of the drag until the next cycle starts.
            ViewHelper.setTranslationX(starter.owner.popupImage, 0.0f);
            ViewHelper.setTranslationX(starter.dragLeftImage, 0.0f);
            ViewHelper.setTranslationX(starter.dragRightImage, 0.0f);
        } else if (time < 700) {
            // One frame every 30 ms. For example, time 360 gives (360-60)/30 = 10, and time 699
            // gives 21, which is capped to 20, the last index of the 21-entry dragFrames.
            int index = (int) ((time - 60) / 30);
            if (index > 20) {
                index = 20;
            }
            starter.owner.setPopupImage(starter.owner.dragFrames[index]);
        } else if (time < 1400) {
            starter.owner.setPopupImage(R.drawable.overlay_long_finger_21);
            // The move grows linearly from 0 to maxMoveDistance over 700 ms. For example, time
            // 1050 gives 0.5 * maxMoveDistance. The right image moves by the same amount in the
            // opposite direction.
            float v = ((time - 700)/700) * maxMoveDistance;
            ViewHelper.setTranslationX(starter.owner.popupImage, v);
            ViewHelper.setTranslationX(starter.dragLeftImage, v);
            ViewHelper.setTranslationX(starter.dragRightImage, v * -1);
        } else if (time < 1700) {
            // Time 1699 gives 9.97, which truncates to 9; the cap keeps the index inside the 10
            // entries of finalFrames.
            int index = (int) ((time - 1400) / 30);
            if (index > 9) {
                index = 9;
            }
            starter.owner.setPopupImage(starter.owner.finalFrames[index]);
        } else {
            // Held from 1700 until the cycle wraps at 2200. This is the same image as the last
            // entry of finalFrames, so setPopupImage makes no change.
            starter.owner.setPopupImage(R.drawable.overlay_long_finger_60);
        }
    }
}
