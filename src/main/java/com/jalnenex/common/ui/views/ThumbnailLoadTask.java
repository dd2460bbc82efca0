/*
 * Decodes a thumbnail off the UI thread. doInBackground takes [type, path, flag], decodes the
 * image's centre through BitmapUtil.decodePanoramaCenter with 300, and crops it to the adapter's
 * thumbnail size. onPostExecute then sets the result as the ImageView background on the UI thread.
 * Flag "y" also stores the drawable in AlbumAdapter.thumbCache under the path.
 */
package com.jalnenex.common.ui.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtil;

import java.lang.ref.WeakReference;

class ThumbnailLoadTask extends AsyncTask {
	final AlbumAdapter adapter;
    /**
     * Held weakly so a running task does not keep a discarded row's view alive; onPostExecute
     * skips a view that has been collected.
     */
    private final WeakReference<ImageView> imageRef;
    private String albumType = "";
    private String albumPath = "";
    private String cacheFlag = "";

    public ThumbnailLoadTask(AlbumAdapter adapter, ImageView image) {
        super();
        this.adapter = adapter;
        this.imageRef = new WeakReference<ImageView>(image);
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return decodeThumbnail(((String[]) params));
    }

    /**
     * Expects params[0] type, params[1] path and params[2] flag. They are stored in fields because
     * applyDrawable, which runs later on the UI thread, needs the path and flag.
     */
    protected Drawable decodeThumbnail(String... params) {
        albumType = params[0];
        albumPath = params[1];
        cacheFlag = params[2];

        Bitmap bitmap = BitmapUtil.decodePanoramaCenter(
                this.adapter.mContext, albumPath, 300);
        return new BitmapDrawable(BitmapUtil.cropToFill(bitmap, this.adapter.thumbWidth, this.adapter.thumbHeight));
    }

    protected void applyDrawable(Drawable bitmap) {
        // A null drawable or a vanished view means nothing is shown and nothing is cached.
        if (this.imageRef != null && bitmap != null) {
            final ImageView image = this.imageRef.get();
            if (image != null) {
                image.setBackgroundDrawable(bitmap);
                // The comparison ignores case; AlbumAdapter passes "y" and AlbumImageListener
                // passes "n".
                if("y".equalsIgnoreCase(cacheFlag)){
                    AlbumAdapter.thumbCache.put(this.albumPath, bitmap);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(final Object bitmap) {
        applyDrawable(((Drawable) bitmap));
    }
}
