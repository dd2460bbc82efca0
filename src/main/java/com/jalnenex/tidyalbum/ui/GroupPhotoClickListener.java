/*
 * Carries the group and cell index captured when the row was bound. On click it asks the activity
 * to open the photo viewer at that group and photo.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupPhotoClickListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int groupPosition;
    final int photoPosition;

    GroupPhotoClickListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int groupPosition_, int photoPosition_) {
        adapter = archivedPhotosGroupAdapter;
        groupPosition = groupPosition_;
        photoPosition = photoPosition_;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.openPhotoViewer(groupPosition, photoPosition);
    }
}
