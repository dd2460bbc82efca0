/*
 * Pager adapter with one zoomable page per entry in the activity's photoList, which it reads
 * afresh on each call. GIFs get a GifPhotoView loaded from a built URI. Other photos get a
 * PhotoView filled by PhotoViewImageLoader with the activity's loader, options and orientation.
 * Taps go to the activity's toggleEditLayers, and still photos also report scale changes.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.GifPhotoView;
import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.UriUtils;

class ArchivedPhotoPagerAdapter extends PagerAdapter {
    final Menu_ArchivedPhotoActivity activity;

    ArchivedPhotoPagerAdapter(Menu_ArchivedPhotoActivity usActivity) {
        activity = usActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return activity.photoList == null ? 0 : activity.photoList.size();
    }

    public View createPhotoView(ViewGroup container, int position) {
        // Needs a non-null list and a position below getCount.
        Photo photo = activity.photoList.get(position);

        View view;
        if (FileUtil.isGif(photo.url)) {
            GifPhotoView gifView = new GifPhotoView(container.getContext());
            gifView.loadUri(UriUtils.buildUriString(0, photo.url));
            // -1 is MATCH_PARENT, so GIF pages fill the container the same way still pages do.
            container.addView(gifView, -1, -1);
            gifView.setOnViewTapListener(new ArchivedPhotoTapListener(this));
            view = gifView;
        } else {
            PhotoView photoView = new PhotoView(container.getContext());
            PhotoViewImageLoader.loadSmallImage(activity.imageLoader, activity.imageOptions, photoView, photo.url, Menu_ArchivedPhotoActivity.orientation);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnViewTapListener(new PhotoViewTapListener(this));
            photoView.setOnScaleChangeListener(new ArchivedPhotoScaleListener(this));
            view = photoView;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a match is checked by
        // identity.
        return view == object;
    }
}
