/*
 * Turns a list of albums into rows of thumbnail, frame and title, dimming rows that cannot be
 * picked. Two special album types, and the album whose id matches selectedId, are drawn faded with
 * no click listener. Every other row gets an AlbumItemClickListener that ends in the
 * OnEventCallback given to the constructor. Ordinary thumbnails load through the shared
 * ImageLoader and ThumbLoadListener; panoramic ones load through ThumbLoadTask and a static cache
 * keyed by path.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimedLruCache;
import com.jalnenex.tidyalbum.util.UriUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter { //A simple adapter working with albums
    /**
     * Static, so cached panorama thumbnails are shared by every adapter instance. The first
     * argument works out to 86,400,000. Only ThumbLoadTask puts entries here.
     */
    static TimedLruCache<String, Drawable> thumbCache = new TimedLruCache<String, Drawable>(1000 * 60 * 60 * 24, 10);
    Context context;
    private ArrayList<AlbumItem> albums;
    /**
     * Boxed id of the album shown as unavailable. It is unboxed for every normal row, so it must
     * not be null.
     */
    private Long selectedId;
    private LayoutInflater inflater;
    private int layout;

    int thumbWidth, thumbHeight;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    OnEventCallback listener;

    public AlbumListAdapter(Context context, int resId, ArrayList<AlbumItem> albums, Long selectedId, OnEventCallback listener) {
        super();
        this.context = context;
        this.albums = albums;
        this.selectedId = selectedId;
        this.listener = listener;
        layout = resId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Sizes are given in dp and converted once here, so every thumbnail from this adapter is
        // cropped to the same pixel box.
        thumbWidth = DensityUtil.dpToPx(76);
        thumbHeight = DensityUtil.dpToPx(92);

        // RGB_565 uses two bytes per pixel instead of four, and power-of-two sampling decodes at a
        // reduced size. Results are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showStubImage(R.drawable.photo_bg_gray)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    /**
     * An out-of-range position yields null instead of throwing, because the exception from the
     * list is swallowed.
     */
    @Override
    public Object getItem(int position) {
        AlbumItem item = null;
        try {
            item = albums.get(position);
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not album ids, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItem album = albums.get(position);
        String titleStr = album.title;
        String path = album.thumbnailPath;
        String albumType = album.type;
        View container;
        // Each call inflates a new row rather than reusing convertView, so listeners and alpha
        // values are set from scratch every time.
        container = inflater.inflate(layout, parent, false);

        ImageView thumb = (ImageView) container.findViewById(R.id.albumThumb);

        ImageView thumbBg = (ImageView) container.findViewById(R.id.albumThumbBG);
        TextView title = (TextView) container.findViewById(R.id.albumTitle);
        title.setText(titleStr);

        // Both special types get a type-specific title resource. They get a type-specific blank
        // frame when no thumbnail path exists, and are always dimmed and not clickable.
        if ("lda".equals(albumType)) {
            title.setText(R.string.album_name_all);

            if (!StringHelper.isEmpty(path)) {
                loadThumb(thumb, albumType, path);
            } else {
                thumbBg.setImageResource(R.drawable.album_frame_allphotos_blank);
            }
            ViewHelper.setAlpha(thumb, 0.3f);
            ViewHelper.setAlpha(thumbBg, 0.4f);
            ViewHelper.setAlpha(title, 0.1f);
            container.setOnClickListener(null);
        } else if ("ldf".equals(albumType)) {
            title.setText(R.string.album_name_favorite);

            if (!StringHelper.isEmpty(path)) {
                loadThumb(thumb, albumType, path);
            } else {
                thumbBg.setImageResource(R.drawable.album_frame_favorites_blank);
            }
            ViewHelper.setAlpha(thumb, 0.3f);
            ViewHelper.setAlpha(thumbBg, 0.4f);
            ViewHelper.setAlpha(title, 0.1f);
            container.setOnClickListener(null);
        } else {
            // The plain frame is set first; when there is no thumbnail path, it is replaced by the
            // default frame.
            thumbBg.setImageResource(R.drawable.album_frame);

            // normal album
            if (!StringHelper.isEmpty(path)) {
                loadThumb(thumb, albumType, path);
            } else {
                thumbBg.setImageResource(R.drawable.album_frame_default);
            }

            ViewHelper.setAlpha(thumbBg, 1.0f);
            ViewHelper.setAlpha(title, 1.0f);

            // if ID equal to the selected
            if (album.id == this.selectedId.longValue()) {
                ViewHelper.setAlpha(thumb, 0.3f);
                ViewHelper.setAlpha(thumbBg, 0.3f);
                ViewHelper.setAlpha(title, 0.1f);
                container.setOnClickListener(null);
            } else {
                ViewHelper.setAlpha(thumb, 1.0f);
                ViewHelper.setAlpha(thumbBg, 1.0f);
                ViewHelper.setAlpha(title, 1.0f);
                container.setOnClickListener(new AlbumItemClickListener(this, position, album));
            }
        }
        return container;
    }


    @SuppressWarnings("deprecation")
    public void loadThumb(ImageView thumb, String albumType, String path) {
        boolean isPano = BitmapUtil.isPanoramic(path);
        if (!isPano) {
            imageLoader.loadImage(UriUtils.buildUriString(0, path), displayOptions, new ThumbLoadListener(this, thumb));
        } else {
            if (thumbCache.get(path) != null) {
                thumb.setBackgroundDrawable(thumbCache.get(path));
            } else {
                new ThumbLoadTask(this, thumb).execute(new String[]{albumType, path});
            }
        }
    }

}
