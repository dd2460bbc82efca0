/*
 * Receives a pinch's start, and its end with the focus point and rect.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

public interface PhotoScaleListener3 {

    public void onScaleBegin(View v);

    public void onScaleEnd(View v, float focusX, float focusY, RectF rect);

}
