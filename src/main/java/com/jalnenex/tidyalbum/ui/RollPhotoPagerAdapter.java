/*
 * Pager adapter that shows the activity's photoList as full-size pages, one view per photo
 * position. Each page is created on demand, added to the container and returned as its own key.
 * That is why isViewFromObject compares by identity and destroyItem removes that same view. The
 * count reads activity.photoList each time, so a null list shows no pages.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.UriPhotoView;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

class RollPhotoPagerAdapter extends PagerAdapter {

    final RollUntidyPhotoActivity activity;
    final Context mContext;

    public RollPhotoPagerAdapter(RollUntidyPhotoActivity activity, Context context) {
        this.activity = activity;
        mContext = context;
    }

    @Override
    public int getCount() {
        return activity.photoList == null ? 0 : activity.photoList.size();
    }

    public View createPhotoPage(ViewGroup container, int position) {
        View newView;
        Photo photo = activity.photoList.get(position);
        // GIF files get a UriPhotoView fed a uri string from UriUtils. Other files get a PhotoView
        // loaded through the activity's image loader and cache, plus a PhotoScaleListener, so only
        // non-GIF pages report scaling to the activity.
        if(FileUtil.isGif(photo.url)) {
            UriPhotoView photoView = new UriPhotoView(container.getContext());
            photoView.setImageUri(UriUtils.buildUriString(0, photo.url));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            newView = photoView;
        } else {
            com.jalnenex.common.ui.photoview.PhotoView photoView = new PhotoView(container.getContext());
            PhotoViewImageLoader.loadSmallImage(activity.imageLoader, activity.imageCache, photoView, photo.url, 1);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnScaleChangeListener(new PhotoScaleListener(this));
            newView = photoView;
        }
        return newView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoPage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
