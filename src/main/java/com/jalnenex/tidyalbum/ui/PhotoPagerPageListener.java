/*
 * On each page selection, asks the activity to show that page, passing a delay flag computed by
 * shouldDelayLoad from the position and the imagePaths size.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.ViewPager;

class PhotoPagerPageListener extends ViewPager.SimpleOnPageChangeListener {

    final Intent_ProcessViewActivity activity;

    PhotoPagerPageListener(Intent_ProcessViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPage(position, PhotoViewImageLoader.shouldDelayLoad(position, activity.imagePaths.size()));
    }
}
