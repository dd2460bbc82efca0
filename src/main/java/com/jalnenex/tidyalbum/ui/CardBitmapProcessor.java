/*
 * Post-processes each bitmap the image loader decodes for the roll cards by cropping it to a
 * square through BitmapUtil before it is displayed.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class CardBitmapProcessor implements BitmapProcessor {
    final RollCardAdapter adapter;

    CardBitmapProcessor(RollCardAdapter _adapter) { adapter = _adapter; }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return BitmapUtil.cropToSquare(bitmap);
    }
}
