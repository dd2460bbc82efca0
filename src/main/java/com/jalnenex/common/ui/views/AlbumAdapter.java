/*
 * Supplies album rows to a list or grid; each row shows an album title and a thumbnail behind a
 * frame image picked by album type. getView fills a recycled row and passes the thumbnail path to
 * loadThumbnail. For ordinary paths, loadThumbnail asks the shared image loader for the bitmap
 * through an AlbumImageListener. For panoramic paths, it reuses a drawable from thumbCache or
 * starts a ThumbnailLoadTask. Every route ends by setting the ImageView's background, and every
 * crop uses this adapter's thumbWidth and thumbHeight.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimedLruCache;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    ImageSize thumbSize;
    List<AlbumItem> albums;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

    /**
     * Shared by all adapter instances; it is built with a lifetime of 24*60*60*1000 ms (one day)
     * and a size of 10. Only ThumbnailLoadTask writes to it, and only for tasks started here with
     * flag "y", never for the listener's fallback tasks.
     */
    public static TimedLruCache<String, Drawable> thumbCache = new TimedLruCache<String, Drawable>(
            24 * 60 * 60 * 1000, 10);
    int retryCount = 0;

    /**
     * Target crop size in pixels, set in the constructor from 76 by 92 dp and read by
     * AlbumImageListener and ThumbnailLoadTask when they crop.
     */
    int thumbWidth = 0;
    int thumbHeight = 0;

    public AlbumAdapter(Context context, List<AlbumItem> data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thumbSize = new ImageSize(AppConfig.thumbnailSize, AppConfig.thumbnailSize);
        mContext = context;
        albums = data;

        thumbWidth = DensityUtil.dpToPx(76);
        thumbHeight = DensityUtil.dpToPx(92);

        // Images are downsampled by powers of two, decoded as RGB_565 (2 bytes per pixel instead
        // of 4 for ARGB_8888), and kept in both the memory and the disk cache.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showStubImage(R.drawable.photo_bg_gray)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        // Returns the process-wide loader, which TidyAlbumApplication.initImageLoader configures
        // at startup.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null is returned only for a null list; an out-of-range position on a real list still
        // throws from List.get.
        return albums != null ? albums.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than album identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String albumName = "";
        final AlbumItem album = albums.get(position);
        final String albumType = album.type;
        albumName = album.title;
        final String albumDir = album.thumbnailPath;

        if (convertView != null) {
            TextView atv = (TextView) convertView.findViewById(R.id.albumTitle);
            atv.setText(albumName);

            ImageView aiv = (ImageView) convertView.findViewById(R.id.albumThumb);
            // Clears the background left by the album this recycled row showed before. Without
            // this, the old thumbnail stays until the new load finishes, or for good when the new
            // path is empty.
            aiv.setBackgroundDrawable(null);

            ImageView frame = (ImageView) convertView.findViewById(R.id.albumThumbBG);

            // Types "lda" and "ldf" replace the album title with a fixed string and use their own
            // frame. An empty thumbnail path switches to the matching blank frame instead of
            // loading.
            if ("lda".equals(albumType)) {
                atv.setText(R.string.album_name_all);
                frame.setImageResource(R.drawable.album_frame_allphotos_image);

                if (!StringHelper.isEmpty(albumDir)) {
                    loadThumbnail(aiv, albumType, albumDir);
                } else {
                    frame.setImageResource(R.drawable.album_frame_allphotos_blank);
                }
            }
            else if ("ldf".equals(albumType)) {
                atv.setText(R.string.album_name_favorite);
                frame.setImageResource(R.drawable.album_frame_favorites_image);

                if (!StringHelper.isEmpty(albumDir)) {
                    loadThumbnail(aiv, albumType, albumDir);
                } else {
                    frame.setImageResource(R.drawable.album_frame_favorites_blank);
                }
            }
            else {
                // Any other type keeps album.title and the generic frame, with album_frame_default
                // when there is no thumbnail path.
                frame.setImageResource(R.drawable.album_frame);

                if (!StringHelper.isEmpty(albumDir)) {
                    loadThumbnail(aiv, albumType, albumDir);
                } else {
                    frame.setImageResource(R.drawable.album_frame_default);
                }
            }
        }

        return convertView;
    }

    public void loadThumbnail(final ImageView aiv, final String convertItemType, final String convertItemThumbPath) {

        // Only the panoramic check on the path decides whether the image loader or the background
        // task decodes the thumbnail.
        if (!BitmapUtil.isPanoramic(convertItemThumbPath)) {
            imageLoader.loadImage(UriUtils.buildUriString(0, convertItemThumbPath), displayOptions,
                    new AlbumImageListener(this, aiv, convertItemType, convertItemThumbPath));
        } else {
            //use AsyncTask to handle panoramic thumbnails
            if (thumbCache.get(convertItemThumbPath) != null) {
                aiv.setBackgroundDrawable(thumbCache.get(convertItemThumbPath));
            } else {
                ThumbnailLoadTask task = new ThumbnailLoadTask(this, aiv);
                // The task takes [type, path, flag]; "y" makes it store the result in thumbCache.
                task.execute(new String[]{convertItemType, convertItemThumbPath, "y" });
            }
        }
    }

}
