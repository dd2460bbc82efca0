/*
 * Starts the looping long-press-and-drag guide for the album hint. It makes the left and right
 * helper images visible, then builds the owner's shared animator and passes each tick to
 * AlbumGuideUpdateListener, which moves the images by up to maxMoveDistance.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DensityUtil;
import com.nineoldandroids.animation.ValueAnimator;

class AlbumGuideStarter implements Command {
    final AlbumPopupView owner;
    final ImageView dragLeftImage;
    final ImageView dragRightImage;

    AlbumGuideStarter(AlbumPopupView owner, ImageView dragLeftImage, ImageView dragRightImage) {
        this.owner = owner;
        this.dragLeftImage = dragLeftImage;
        this.dragRightImage = dragRightImage;
    }

    @Override
    public void execute() {
        dragLeftImage.setVisibility(View.VISIBLE);
        dragRightImage.setVisibility(View.VISIBLE);
        final float maxMoveDistance = DensityUtil.dpToPxFloat(115);
        // Stored on the owner so that AlbumPopupView.hide() can cancel it; this replaces any
        // animator a previous starter left there.
        owner.animator = ValueAnimator.ofFloat(0.0f, 2200.0f);
        // The value runs from 0 to 2200 over 2200 ms with a linear interpolator, so it equals the
        // elapsed milliseconds of each cycle, and the listener's phase bounds rely on that.
        owner.animator.setDuration(2200L);
        owner.animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats without end, so the loop runs until hide() cancels it.
        owner.animator.setRepeatCount(-1);
        owner.animator.addUpdateListener(new AlbumGuideUpdateListener(this, maxMoveDistance));
        owner.animator.start();
    }
}
