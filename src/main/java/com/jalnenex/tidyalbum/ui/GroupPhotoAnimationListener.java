/*
 * Finishes a thumbnail tap once its animation ends. Outside selection mode it opens
 * Menu_ArchivedPhotoActivity_ for this group and photo position with request code 2. In selection
 * mode it toggles the tapped cell's selection instead.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class GroupPhotoAnimationListener extends AnimationEndAdapter {
    final Menu_ArchivedPhotosGroupActivity activity;
    final int position;
    final View imageView;

    GroupPhotoAnimationListener(Menu_ArchivedPhotosGroupActivity activity, int position, View imageView) {
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(!activity.selectable) {
            Menu_ArchivedPhotoActivity_.createIntent(activity.mContext).withGroupPosition(activity.groupPosition).withPhotoPosition(position).startForResult(2);
        } else {
            // imageView must be an AlbumImageView here, or the cast throws.
            activity.toggleSelection(position, (AlbumImageView) imageView);
        }
    }
}
