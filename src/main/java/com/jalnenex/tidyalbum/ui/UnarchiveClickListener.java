/*
 * Holds a row's group position and photo count from bind time. On click it marks that group as the
 * adapter's selectedGroup, then asks the activity for the unarchive popup with the count.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class UnarchiveClickListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int groupPosition;
    final int photoCount;

    UnarchiveClickListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int groupPosition_, int photoCount_) {
        adapter = archivedPhotosGroupAdapter;
        groupPosition = groupPosition_;
        photoCount = photoCount_;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedGroup = groupPosition;
        adapter.activity.showUnarchivePopup(photoCount);
    }
}
