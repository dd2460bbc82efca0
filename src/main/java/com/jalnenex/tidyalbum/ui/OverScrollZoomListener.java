/*
 * Drives the album header's pull-to-zoom effect from a bounce scroll view's over-scroll callbacks.
 * Each onOverScrolled either shifts the two blur layers up by headerHeight or makes them
 * transparent. While scrollY is negative, it also grows keyPhotoBgLayout and albumKeyPhotoBg by
 * the pull distance and scales them up. The activity's columnCount and lastPosition hold the key
 * photo's first measured width and height.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;

class OverScrollZoomListener implements BounceScrollListener {

    final Intent_ProcessPickAlbumActivity activity;

    OverScrollZoomListener(Intent_ProcessPickAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Example: with headerHeight 400, the blur layers shift only once headerSpacer's top is
        // below -250. Otherwise their alpha is set to 0.
        if (activity.headerSpacer.getTop() - 150 < (int) -activity.headerHeight) {
            ViewHelper.setTranslationY(activity.keyPhotoBlurBg, (float) -activity.headerHeight);
            ViewHelper.setTranslationY(activity.keyPhotoBlurBottom, (float) -activity.headerHeight);
        } else {
            ViewHelper.setAlpha(activity.keyPhotoBlurBg, 0);
            ViewHelper.setAlpha(activity.keyPhotoBlurBottom, 0);
        }

        // Stretch and zoom the key photo while pulled down past the top
        if (scrollY < 0) {
            // A columnCount of 0 means no size is cached yet, so the first pull records the
            // unstretched size.
            if (activity.columnCount == 0) {
                activity.columnCount = activity.albumKeyPhotoBg.getMeasuredWidth();
                activity.lastPosition = activity.albumKeyPhotoBg.getMeasuredHeight();
            }

            activity.keyPhotoBgLayout.getLayoutParams().width = activity.columnCount + (-scrollY);
            activity.keyPhotoBgLayout.getLayoutParams().height = activity.lastPosition + (-scrollY);
            activity.albumKeyPhotoBg.getLayoutParams().width = activity.columnCount + (-scrollY);
            activity.albumKeyPhotoBg.getLayoutParams().height = activity.lastPosition + (-scrollY);
            activity.keyPhotoBgLayout.requestLayout();
            activity.albumKeyPhotoBg.requestLayout();

            // A pull to scrollY -126 adds 126 to each dimension and gives scale 1 + 126/1260 =
            // 1.1.
            final float scale = (float) (1.0 + (-scrollY) / 1260.0);

            ViewHelper.setScaleX(activity.keyPhotoBgLayout, scale);
            ViewHelper.setScaleY(activity.keyPhotoBgLayout, scale);
            ViewHelper.setScaleX(activity.albumKeyPhotoBg, scale);
            ViewHelper.setScaleY(activity.albumKeyPhotoBg, scale);
        }

    }

}
