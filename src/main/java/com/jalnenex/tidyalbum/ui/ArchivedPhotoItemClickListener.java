package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.Photo;

class ArchivedPhotoItemClickListener implements View.OnClickListener {

    final Menu_ArchivedPhotoActivity activity;
    final IconAndText iconAndText;

    ArchivedPhotoItemClickListener(Menu_ArchivedPhotoActivity activity, IconAndText iconAndText) {
        this.activity = activity;
        this.iconAndText = iconAndText;
    }

    @Override
    public void onClick(View v) {
        // A tag, when present, must be a ShareTarget; its history entry is removed before sharing.
        if (iconAndText.getTag() != null) {
            ShareTarget shareTarget = (ShareTarget) iconAndText.getTag();
            activity.removeShareHistory(shareTarget.activityName);
        }

        // Shares the photo at the current photoPosition.
        PhotoShareHelper.shareImageViaTarget(activity, ((Photo) activity.photoList.get(activity.photoPosition)).url, iconAndText);
    }

}
