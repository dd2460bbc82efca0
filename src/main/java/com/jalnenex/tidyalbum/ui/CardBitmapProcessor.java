package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtil;

/**
 * Crops every loaded card thumbnail to a square before it is displayed.
 */
class CardBitmapProcessor implements com.b.a.b.e.a_2 {
    final RollCardAdapter adapter;

    CardBitmapProcessor(RollCardAdapter _adapter) { adapter = _adapter; }

    @Override
    public Bitmap c(Bitmap bitmap) {
        return BitmapUtil.cropToSquare(bitmap);
    }
}
