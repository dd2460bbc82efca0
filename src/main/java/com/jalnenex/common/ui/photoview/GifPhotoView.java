/*
 * Adds no members; its only constructor passes the context straight to GifImageView.
 */
package com.jalnenex.common.ui.photoview;

import android.content.Context;

/**
 * Another name for GifImageView.
 */
public class GifPhotoView extends GifImageView {

    public GifPhotoView(Context context) {
        super(context);
    }
}
