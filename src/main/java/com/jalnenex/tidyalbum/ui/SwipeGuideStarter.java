/*
 * Starts the looping swipe guide. It runs the caller's open command, shows both side images with
 * the album image fully transparent, and builds the owner's shared animator, which
 * SwipeGuideUpdateListener uses to slide the finger and cross-fade the two images.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DensityUtil;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.animation.ValueAnimator;

class SwipeGuideStarter implements Command {
    final AlbumPopupView owner;
    final Command next;
    final ImageView swipeArchiveImage;
    final ImageView swipeAlbumImage;

    SwipeGuideStarter(AlbumPopupView owner, Command openCallback, ImageView popupImageLeft, ImageView popupImageRight) {
        this.owner = owner;
        this.next = openCallback;
        this.swipeArchiveImage = popupImageLeft;
        this.swipeAlbumImage = popupImageRight;
    }

    @Override
    public void execute() {
        // Runs before any view setup, so the caller's command sees the images still in their
        // previous state.
        next.execute();
        swipeArchiveImage.setVisibility(View.VISIBLE);
        swipeAlbumImage.setVisibility(View.VISIBLE);
        // Matches alpha 0 at time 0 in the update listener, so the first frame does not flash.
        ViewHelper.setAlpha(swipeAlbumImage, 0.0f);
        final float maxOffsetX = DensityUtil.dpToPxFloat(80);
        // The value runs from 0 to 100 over 2000 ms, so each unit is 20 ms and the swipe goes out
        // and back once per cycle.
        owner.animator = ValueAnimator.ofFloat(0.0f, 100.0f);
        owner.animator.setDuration(2000L);
        owner.animator.setInterpolator(new LinearInterpolator());
        // The animator repeats until AlbumPopupView.hide() cancels it.
        owner.animator.setRepeatCount(-1);
        owner.animator.addUpdateListener(new SwipeGuideUpdateListener(this, maxOffsetX));
        owner.animator.start();
    }
}
