package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.util.FlurryUtil;

class ShareIconClickListener implements View.OnClickListener {
    final AlbumPhotoActivity activity;
    final IconAndText iconAndText;

    ShareIconClickListener(AlbumPhotoActivity activity, IconAndText iconAndText) {
        this.activity = activity;
        this.iconAndText = iconAndText;
    }

    @Override
    public void onClick(View v) {
        // If a tag is set, it must be a ShareTarget. The share itself runs whether or not a tag
        // exists.
        if (iconAndText.getTag() != null) {
            ShareTarget info = (ShareTarget) iconAndText.getTag();
            activity.recordShare(info.activityName);
        }
        PhotoSharer.shareImageViaTarget(activity, activity.currentPhoto.path, iconAndText);
        FlurryUtil.logEvent("AlbumPhoto Share");
    }
}
