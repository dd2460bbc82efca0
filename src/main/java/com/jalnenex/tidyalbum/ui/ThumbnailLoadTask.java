/*
 * Decodes a bitmap at a grid cell's full pixel size off the UI thread and places it into an
 * ImageView. Its four string arguments are the row, layout type, column and file path. The layout
 * type and column look up the size through the adapter's fullSize, and the longer side of that
 * size is passed to BitmapDecoder. A failure is logged and produces a one-element array holding
 * null, which applyBitmap ignores. On success, the view is tagged "l" so the adapter will not load
 * a small image over it.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapDecoder;

import java.lang.ref.WeakReference;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class ThumbnailLoadTask extends
        AsyncTask<String, Void, Bitmap[]> {

    final PhotoGridDynamicListAdapter adapter;

    private String positionArg = "";
    private String layoutArg = "";
    private String columnArg = "";
    private String pathArg = "";

    private int position = 0;
    private int layoutType = 0;
    private int columnIndex = 0;
    private ImageSize imageSize;
    /**
     * Held weakly so a pending decode does not keep a discarded row view alive. If the view is
     * gone, the result is dropped.
     */
    private final WeakReference<ImageView> targetView;

    @Override
    protected Bitmap[] doInBackground(String... args) {
        return decodeThumbnail(args);
    };

    @Override
    protected void onPostExecute(Bitmap[] bmps) {
        applyBitmap(bmps);
    };

    public ThumbnailLoadTask(PhotoGridDynamicListAdapter adapter,
                             ImageView... imageViews) {
        super();

        this.adapter = adapter;
        // Only the first view passed in is used.
        targetView = new WeakReference<ImageView>(imageViews[0]);
    }

    protected Bitmap[] decodeThumbnail(String... path) {

        Bitmap bitmaps = null;
        positionArg = path[0];
        layoutArg = path[1];
        columnArg = path[2];
        pathArg = path[3];
        try {
            if (positionArg != null && layoutArg != null && columnArg != null
                    && pathArg != null) {
                position = Integer.parseInt(positionArg);
                layoutType = Integer.parseInt(layoutArg);
                columnIndex = Integer.parseInt(columnArg);
                imageSize = adapter.fullSize(layoutType, columnIndex);
                BitmapDecoder decoder = new BitmapDecoder();
                // The longer side is the decode target. For example, a 539×900 cell decodes
                // against 900.
                if (imageSize.getHeight() > imageSize.getWidth()) {
                    bitmaps = decoder.decodeSampled(pathArg, imageSize.getHeight());
                } else {
                    bitmaps = decoder.decodeSampled(pathArg, imageSize.getWidth());
                }
            }
        } catch (Exception e) {
            Log.e("PhotoGridDynamicListAdapter", e.getMessage(), e);
        }

        // Always a one-element array. Its entry is null when an argument was null or decoding
        // threw.
        return new Bitmap[] { bitmaps };
    }

    protected void applyBitmap(Bitmap... bitmaps) {

        if (bitmaps != null && bitmaps[0] != null) {
            ImageView imageView = targetView.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmaps[0]);
                imageView.setTag("l");
            }
        }
    }

}
