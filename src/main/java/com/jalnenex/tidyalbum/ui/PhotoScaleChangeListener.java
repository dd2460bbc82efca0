/*
 * Passes PhotoView scale gestures on to the adapter's PhotoActionListener, reading
 * adapter.listener at each event, so it uses whichever listener the adapter holds at that moment.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.ScaleChangeListener;

class PhotoScaleChangeListener implements ScaleChangeListener {
    final PhotoPagerAdapter adapter;

    PhotoScaleChangeListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScaleBegin(View view) {
        this.adapter.listener.onScaleBegin(view);
    }

    @Override
    public void onScaleEnd(View view, float f, float f2, RectF rectF) {
        // The two floats and the rectangle are passed on unchanged.
        this.adapter.listener.onPhotoScaleEnd(view, f, f2, rectF);
    }
}
