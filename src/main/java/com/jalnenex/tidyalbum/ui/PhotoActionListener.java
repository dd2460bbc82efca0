/*
 * Photo view callbacks for a tap, a scale start, and a scale end with point and bounds.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

public interface PhotoActionListener {
    void onClick(View v);

    void onScaleBegin(View v);

    void onPhotoScaleEnd(View v, float x, float y, RectF bounds);
}
