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
        // Past this threshold both header views receive -gapDifference; otherwise they are made
        // fully transparent.
        if (this.activity.headerSpacerView.getTop() - 150 < ((int) (-this.activity.gapDifference))) {
            ViewHelper.setTranslationY(this.activity.frameOverlayView, (float) (-this.activity.gapDifference));
            ViewHelper.setTranslationY(this.activity.headerImageView, (float) (-this.activity.gapDifference));
        } else {
            ViewHelper.setAlpha(this.activity.frameOverlayView, 0.0f);
            ViewHelper.setAlpha(this.activity.headerImageView, 0.0f);
        }
        // The select key button is hidden on every over-scroll, whatever the direction.
        ViewHelper.setAlpha(this.activity.selectKeyButton, 0.0f);
        if (scrollY < 0) {
            // A scrollOffset of 0 marks the base size as not yet captured, so width and height are
            // measured only once.
            if (this.activity.scrollOffset == 0) {
                this.activity.scrollOffset = this.activity.coverImageView.getMeasuredWidth();
                this.activity.pendingCode = this.activity.coverImageView.getMeasuredHeight();
            }
            this.activity.coverLayout.getLayoutParams().width = this.activity.scrollOffset + (-scrollY);
            this.activity.coverLayout.getLayoutParams().height = this.activity.pendingCode + (-scrollY);
            this.activity.coverImageView.getLayoutParams().width = this.activity.scrollOffset + (-scrollY);
            this.activity.coverImageView.getLayoutParams().height = this.activity.pendingCode + (-scrollY);
            this.activity.coverLayout.requestLayout();
            this.activity.coverImageView.requestLayout();
            // E.g. a base of 720x400 and scrollY -126 give a size of 846x526 and a scale factor of
            // 1.1.
            double x = ((double) (-scrollY)) / 1260.0;
            ViewHelper.setScaleX(this.activity.coverLayout, (float) (1.0d + x));
            ViewHelper.setScaleX(this.activity.coverImageView, (float) (x + 1.0d));
        }
    }

    @Override
    public boolean overScrollBy(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6,
                                int arg7, int arg8, boolean arg9) {
        return true;
    }
}
