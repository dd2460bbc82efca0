/*
 * Feeds a ViewPager one full-screen page per path in a list, choosing an animated GIF view or a
 * zoomable PhotoView for each path. PhotoView pages load a small image through the shared
 * Universal Image Loader instance, using options from PhotoViewImageLoader. They also report pinch
 * start and end to the given PhotoScaleListener3 through a PhotoViewScaleChangeListener. Each page
 * object is the view itself, added to the container on creation and removed on destroy.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.support.v4.view.PagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.common.ui.photoview.GifImageView;
import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

import java.util.ArrayList;

public class PhotoPagerAdapter2 extends PagerAdapter {

    private Context context;
    private ArrayList<String> urls;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    PhotoScaleListener3 scaleListener;

    public PhotoPagerAdapter2(Context context, ViewPager pager, ArrayList<String> urls, PhotoScaleListener3 scaleListener) {
        super();
        this.context = context;
        // The caller's list is kept, not copied, so getCount reads its current size.
        this.urls = urls;
        this.scaleListener = scaleListener;

        imageOptions = PhotoViewImageLoader.createDisplayOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(container, position);

        return page;
    }

    public View createPage(ViewGroup container, int position) {
        final String url = urls.get(position);
        if (FileUtil.isGif(url)) {
            GifImageView gifImageView = new GifImageView(container.getContext());
            gifImageView.loadUri(UriUtils.buildUriString(0, url));
            container.addView(gifImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return gifImageView;
        } else {
            PhotoView photoView = new PhotoView(container.getContext());
            // Orientation comes from a static field shared by all pages and is read when each page
            // is created.
            PhotoViewImageLoader.loadSmallImage(imageLoader, imageOptions, photoView, url, Intent_ProcessViewActivity_.orientation);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only non-GIF pages get a scale listener, so GIF pages never trigger the large-image
            // load.
            photoView.setOnScaleChangeListener(new PhotoViewScaleChangeListener(this));
            return photoView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
