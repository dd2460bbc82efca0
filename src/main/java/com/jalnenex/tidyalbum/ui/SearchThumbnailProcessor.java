package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtil;

/**
 * Image-loader step that crops every search thumbnail to a square.
 */
class SearchThumbnailProcessor implements com.b.a.b.e.a_2 {

    private final SearchAdapter adapter;

    SearchThumbnailProcessor(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap c(Bitmap bm) {
        return BitmapUtil.cropToSquare(bm);
    }
}
