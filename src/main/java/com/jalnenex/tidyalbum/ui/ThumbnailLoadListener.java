/*
 * Image-loader callback for non-panoramic album thumbnails: the loaded bitmap is cropped to the
 * adapter's thumbnail size and set as the view's background, not its image.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.jalnenex.tidyalbum.util.BitmapUtil;

class ThumbnailLoadListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final AlbumGridAdapter adapter;

    ThumbnailLoadListener(AlbumGridAdapter albumgridadapter, ImageView imageview) {
        adapter = albumgridadapter;
        imageView = imageview;
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The view is filled here because loadImage, unlike displayImage, does not bind a view
        // itself.
        bitmap = BitmapUtil.cropToFill( bitmap, adapter.thumbWidth, adapter.thumbHeight );
        BitmapDrawable drawable = new BitmapDrawable( bitmap );
        imageView.setBackgroundDrawable( drawable );
    }
}
