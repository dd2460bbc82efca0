package com.jalnenex.common.ui.photoview;

import android.graphics.RectF;
import android.view.View;

/**
 * Start and end of a zoom gesture on a PhotoView. At the end, x and y are the view's visible
 * extents as BitmapUtil.cropRegion reads them (height, then width) and rect is where the image is
 * now drawn, in view coordinates.
 */
public interface OnScaleChangeListener {
    void onScaleBegin(View view);

    void onScaleEnd(View view, float x, float y, RectF rect);
}
