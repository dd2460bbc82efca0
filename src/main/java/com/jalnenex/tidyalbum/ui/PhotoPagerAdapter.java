/*
 * Feeds a ViewPager one page view for each MediaEntry in its list. GIF paths get a GifImageView;
 * all other paths get a PhotoView, loaded through the shared ImageLoader with the activity's
 * static orientation. Taps on either view type, and scale gestures on PhotoViews, go to the
 * PhotoActionListener. The most recent container passed to createItemView is remembered, so
 * reloadImage and resetScale can later find live page views whose tag matches a path, ignoring
 * case.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.common.ui.photoview.GifImageView;
import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Replaced on each createItemView call and null until the first page is made; while it is
     * null, reloadImage and resetScale do nothing.
     */
    private ViewGroup container;
    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    PhotoActionListener listener;
    private ArrayList<MediaEntry> photos;

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i10) {
        return createItemView(viewGroup, i10);
    }

    /**
     * Stores the caller's list reference itself, so getCount and createItemView read whatever that
     * list holds at the time of the call.
     */
    public PhotoPagerAdapter(Context context, ViewPager viewPager, ArrayList<MediaEntry> arrayList, PhotoActionListener photoActionListener) {
        this.context = context;
        this.photos = arrayList;
        this.listener = photoActionListener;
        this.displayOptions = PhotoViewImageLoader.createDisplayOptions();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    /**
     * The new view is added to the container at MATCH_PARENT size (-1, -1) and returned as the
     * page key, which isViewFromObject compares by identity.
     */
    public View createItemView(ViewGroup viewGroup, int i10) {
        this.container = viewGroup;
        View gifView;
        MediaEntry mediaEntry = this.photos.get(i10);
        // The view type depends only on the path; a GIF page gets the tap listener but no scale
        // listener.
        if (FileUtil.isGif(mediaEntry.path)) {
            GifImageView bVar = new GifImageView(this.context);
            bVar.setImageUri(UriUtils.buildUriString(0, mediaEntry.path));
            viewGroup.addView(bVar, -1, -1);
            bVar.setOnViewTapListener(new PhotoTapListener(this));
            gifView = bVar;
        }
        else {
            PhotoView photoView = new PhotoView(this.context);
            PhotoViewImageLoader.loadSmallImage(this.imageLoader, this.displayOptions, photoView, mediaEntry.path, AlbumPhotoActivity_.orientation);
            viewGroup.addView(photoView, -1, -1);
            photoView.setOnViewTapListener(new PhotoTapListenerAlt(this));
            photoView.setOnScaleChangeListener(new PhotoScaleChangeListener(this));
            gifView = photoView;
        }
        return gifView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i10, Object obj) {
        // Works because the key that instantiateItem returns is the page view itself.
        viewGroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void reloadImage(String str) {
        View view;
        String str2;
        PhotoView photoView;
        try {
            // Only the container's current children are searched, so pages the pager has already
            // removed are not touched. A matching child is cast to PhotoView; if it is another
            // view type, the ClassCastException reaches the catch below and is only logged.
            if (str != null && this.container != null) {
                int childCount = this.container.getChildCount();
                for (int i10 = 0; i10 < childCount; i10++) {
                    view = this.container.getChildAt(i10);
                    if (view != null && view.getTag() != null) {
                        str2 = (String) view.getTag();
                        // The match ignores case, so "/a/IMG.JPG" matches "/a/img.jpg", and every
                        // matching child is reloaded, not just the first.
                        if (str.equalsIgnoreCase(str2)) {
                            photoView = (PhotoView) view;
                            PhotoViewImageLoader.loadSmallImage(this.imageLoader, this.displayOptions, photoView, str, AlbumPhotoActivity_.orientation);
                        }
                    }
                }
            }
        } catch (Exception e10) {
            Log.e("AlbumPhotoAdapter", e10.getMessage(), e10);
        }
    }

    public void resetScale(String str) {
        View view;
        String str2;
        try {
            if (str != null && this.container != null) {
                int childCount = this.container.getChildCount();
                for (int i10 = 0; i10 < childCount; i10++) {
                    view = this.container.getChildAt(i10);
                    if (view != null && view.getTag() != null) {
                        str2 = (String) view.getTag();
                        // Setting the scale to 1.0 returns each matching view to its unzoomed
                        // size; as in reloadImage, every case-insensitive tag match is affected.
                        if (str.equalsIgnoreCase(str2)) {
                            ((PhotoView) view).setScale(1.0f);
                        }
                    }
                }
            }
        } catch (Exception e10) {
            Log.e("AlbumPhotoAdapter", e10.getMessage(), e10);
        }
    }
}
