/*
 * Starts the looping drag guide. It builds the owner's shared animator, adds a repeat listener
 * that resets vertical movement, and adds an update listener that drives frames and translations
 * on guideImage.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DensityUtil;
import com.nineoldandroids.animation.ValueAnimator;

class DragGuideStarter implements Command {
    final AlbumPopupView owner;
    final ImageView guideImage;

    DragGuideStarter(AlbumPopupView owner, ImageView guideImage) {
        this.owner = owner;
        this.guideImage = guideImage;
    }

    @Override
    public void execute() {
        // Horizontal travel. arrowDistance below becomes the vertical travel in the update
        // listener.
        final float maxMoveDistance = DensityUtil.dpToPxFloat(150);
        final float arrowDistance = DensityUtil.dpToPxFloat(80);
        // The value runs from 0 to 1000 over 1200 ms, so each 200-unit phase in
        // DragGuideUpdateListener lasts 240 ms.
        owner.animator = ValueAnimator.ofFloat(0.0f, 1000.0f);
        owner.animator.setDuration(1200L);
        owner.animator.setInterpolator(new LinearInterpolator());
        // The animator repeats until AlbumPopupView.hide() cancels it.
        owner.animator.setRepeatCount(-1);
        owner.animator.addListener(new DragGuideStartListener(this));
        owner.animator.addUpdateListener(new DragGuideUpdateListener(this, maxMoveDistance, arrowDistance));
        owner.animator.start();
    }
}
