/*
 * Relays a PhotoView's pinch start and end to the adapter's scaleListener. That field is read on
 * each call, so it must be non-null whenever a pinch happens.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.OnScaleChangeListener;

class PhotoViewScaleChangeListener implements OnScaleChangeListener {

    final PhotoPagerAdapter2 adapter;

    PhotoViewScaleChangeListener(PhotoPagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScaleBegin(View v) {
        adapter.scaleListener.onScaleBegin(v);
    }

    @Override
    public void onScaleEnd(View v, float touchStartX, float touchStartY, RectF rect) {
        adapter.scaleListener.onScaleEnd(v, touchStartX, touchStartY, rect);
    }
}
