/*
 * Reacts to over-scroll of the album detail view by pinning or fading the header frame and key
 * photo and hiding the info button. When the view is pulled past the top, it also stretches and
 * scales the cover views. overScrollBy returns true in every case.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;

class AlbumOverScrollListener implements BounceScrollListener {
    final AlbumActivity activity;

    AlbumOverScrollListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // When the spacer's top minus 150 is below -headerRange, the frame and key photo are
        // pinned at -headerRange; otherwise both are made fully transparent.
        if (this.activity.headerSpacer.getTop() - 150 < ((int) (-this.activity.headerRange))) {
            ViewHelper.setTranslationY(this.activity.albumFrameView, (float) (-this.activity.headerRange));
            ViewHelper.setTranslationY(this.activity.keyPhotoView, (float) (-this.activity.headerRange));
        } else {
            ViewHelper.setAlpha(this.activity.albumFrameView, 0.0f);
            ViewHelper.setAlpha(this.activity.keyPhotoView, 0.0f);
        }
        // The Edit button is hidden on every over-scroll, whatever the direction.
        ViewHelper.setAlpha(this.activity.albumInfoButton, 0.0f);
        if (scrollY < 0) {
            // On the first downward pull, scrollOffset and scrollPosition cache the cover
            // background's measured width and height; zero means not yet cached, so a measured
            // width of 0 is read again on the next call.
            if (this.activity.scrollOffset == 0) {
                this.activity.scrollOffset = this.activity.coverBackground.getMeasuredWidth();
                this.activity.scrollPosition = this.activity.coverBackground.getMeasuredHeight();
            }
            // Sizes are set from the cached base plus the pull distance, not added to the last
            // size, e.g. a 400x300 cover pulled by scrollY -126 becomes 526x426.
            this.activity.coverLayout.getLayoutParams().width = this.activity.scrollOffset + (-scrollY);
            this.activity.coverLayout.getLayoutParams().height = this.activity.scrollPosition + (-scrollY);
            this.activity.coverBackground.getLayoutParams().width = this.activity.scrollOffset + (-scrollY);
            this.activity.coverBackground.getLayoutParams().height = this.activity.scrollPosition + (-scrollY);
            this.activity.coverLayout.requestLayout();
            this.activity.coverBackground.requestLayout();
            // Scale grows by one for every 1260 px pulled, so scrollY -126 gives x 0.1 and a scale
            // of 1.1 on both axes.
            double x = ((double) (-scrollY)) / 1260.0;
            ViewHelper.setScaleX(this.activity.coverLayout, (float) (1.0d + x));
            ViewHelper.setScaleY(this.activity.coverLayout, (float) (1.0d + x));
            ViewHelper.setScaleX(this.activity.coverBackground, (float) (x + 1.0d));
            ViewHelper.setScaleY(this.activity.coverBackground, (float) (x + 1.0d));
        }
    }

    @Override
    public boolean overScrollBy(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6,
                                int arg7, int arg8, boolean arg9) {
        return true;
    }
}
