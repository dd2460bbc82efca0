/*
 * Relays the start and end of a photo view's scaling to the pager adapter's activity. It reaches
 * that activity through the adapter's activity field and passes the view, center point and
 * rectangle on unchanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

class PhotoScaleListener implements com.jalnenex.common.ui.photoview.OnScaleChangeListener {
    final RollPhotoPagerAdapter adapter;

    PhotoScaleListener(RollPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScaleBegin(View view) {
        this.adapter.activity.onScaleBegin(view);
    }

    @Override
    public void onScaleEnd(View view, float centerX, float centerY, RectF rect) {
        this.adapter.activity.onScaleEnd(view, centerX, centerY, rect);
    }
}
