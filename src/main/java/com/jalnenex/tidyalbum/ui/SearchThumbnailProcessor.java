/*
 * Image-loader post-processor that the search adapter installs, so each loaded thumbnail is
 * cropped to a square by BitmapUtil.cropToSquare before display.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class SearchThumbnailProcessor implements BitmapProcessor {

    private final SearchAdapter adapter;

    SearchThumbnailProcessor(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap process(Bitmap bm) {
        return BitmapUtil.cropToSquare(bm);
    }
}
