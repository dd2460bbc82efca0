/*
 * Adds no members; its only constructor passes the context straight to GifImageView.
 */
package com.jalnenex.common.ui.photoview;

import android.content.Context;

/**
 * Another name for GifImageView.
 */
public class UriPhotoView extends GifImageView {

    public UriPhotoView(Context context) {
        super(context);
    }
}
