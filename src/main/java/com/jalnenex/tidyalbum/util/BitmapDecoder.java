package com.jalnenex.tidyalbum.util;

import android.graphics.Bitmap;

/**
 * Decodes an image file down-sampled to about the size asked for, upright by its EXIF orientation.
 */
public class BitmapDecoder {

    public Bitmap decodeSampled(String path, int requiredSize) {
        return BitmapUtil.decodeWithRetry(path, requiredSize);
    }
}
