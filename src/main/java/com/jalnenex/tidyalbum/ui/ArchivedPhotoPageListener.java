package com.jalnenex.tidyalbum.ui;

class ArchivedPhotoPageListener extends android.support.v4.view.am {

    final Menu_ArchivedPhotoActivity activity;

    ArchivedPhotoPageListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(int currentPosition) {
        // Set first, since ArchivedPhotoLoadTask and ArchivedPhotoItemClickListener read
        // photoPosition.
        activity.photoPosition = currentPosition;
        activity.hideEditLayers();
        activity.showPhoto(currentPosition, PageIndexHelper.shouldDelayLoad(currentPosition, activity.photoList.size()));
        activity.clearScaledImage();
    }

}
