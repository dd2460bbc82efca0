/*
 * The pager adapter attaches this to still-photo pages. It forwards scale-begin and scale-end
 * events to the activity, reached through the adapter, and passes every argument unchanged.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.RectF;
import android.view.View;

import com.jalnenex.common.ui.photoview.OnScaleChangeListener;

class ArchivedPhotoScaleListener implements OnScaleChangeListener {
    final ArchivedPhotoPagerAdapter adapter;

    ArchivedPhotoScaleListener(ArchivedPhotoPagerAdapter photoPagerAdapter) {
        adapter = photoPagerAdapter;
    }

    @Override
    public void onScaleBegin(View view) {
        adapter.activity.onScaleBegin(view);
    }

    @Override
    public void onScaleEnd(View view, float x, float y, RectF rect) {
        adapter.activity.onScaleEnd(view, x, y, rect);
    }
}
