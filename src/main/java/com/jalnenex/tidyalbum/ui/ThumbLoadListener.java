/*
 * Finishes an ImageLoader thumbnail load by cropping the bitmap to the adapter's thumbnail size
 * and setting it as the stored view's background.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ThumbLoadListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final AlbumListAdapter adapter;

    ThumbLoadListener(AlbumListAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The callback's view argument is ignored; the ImageView captured at construction receives
        // the result. Nothing is cached for these non-panoramic thumbnails.
        loadedImage = BitmapUtil.cropToFill(loadedImage, adapter.thumbWidth, adapter.thumbHeight);
        Drawable result = new BitmapDrawable(loadedImage);
        imageView.setBackgroundDrawable(result);
    }
}
