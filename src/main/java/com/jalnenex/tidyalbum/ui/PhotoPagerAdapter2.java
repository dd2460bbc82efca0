package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.d_2;
import com.jalnenex.common.ui.photoview.GifImageView;
import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

import java.util.ArrayList;

/**
 * Stores urls without copying, so getCount follows later changes to that list.
 */
public class PhotoPagerAdapter2 extends android.support.v4.view.k {

    private Context context;
    private ArrayList<String> urls;
    private d_2 imageOptions;
    private com.b.a.b.m imageLoader;
    PhotoScaleListener3 scaleListener;

    public PhotoPagerAdapter2(Context context, ViewPager pager, ArrayList<String> urls, PhotoScaleListener3 scaleListener) {
        super();
        this.context = context;
        this.urls = urls;
        this.scaleListener = scaleListener;

        imageOptions = PageIndexHelper.createDisplayOptions();
        imageLoader = com.b.a.b.m.mq();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // A page matches its key only by identity, since the created view itself is returned as
        // the key.
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View page = createPage(container, position);

        return page;
    }

    public View createPage(ViewGroup container, int position) {
        final String url = urls.get(position);
        // GIF pages get no scale listener; only PhotoView pages forward scale gestures.
        if (FileUtil.isGif(url)) {
            GifImageView gifImageView = new GifImageView(container.getContext());
            gifImageView.loadUri(UriUtils.buildUriString(0, url));
            // Each page is added here and returned as its own key; the three-argument a removes
            // that same view.
            container.addView(gifImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return gifImageView;
        } else {
            PhotoView photoView = new PhotoView(container.getContext());
            // Orientation is read from a static field each time a page is created.
            PageIndexHelper.loadSmallImage(imageLoader, imageOptions, photoView, url, Intent_ProcessViewActivity_.orientation);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnScaleChangeListener(new PhotoViewScaleChangeListener(this));
            return photoView;
        }
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
