package com.jalnenex.tidyalbum.ui;

class PhotoPagerPageListener extends android.support.v4.view.am {

    final Intent_ProcessViewActivity activity;

    PhotoPagerPageListener(Intent_ProcessViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the list size so shouldDelayLoad can judge the position against it.
     */
    @Override
    public void s(int position) {
        activity.showPage(position, PageIndexHelper.shouldDelayLoad(position, activity.imagePaths.size()));
    }
}
