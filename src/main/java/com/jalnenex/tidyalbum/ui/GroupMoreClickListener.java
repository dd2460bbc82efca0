/*
 * Tied to one row's 'more' tile. It opens the group screen for the stored position through the
 * activity's context and starts it for result with request code 2.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupMoreClickListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int groupPosition;

    GroupMoreClickListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int index) {
        adapter = archivedPhotosGroupAdapter;
        groupPosition = index;
    }

    @Override
    public void onClick(View view) {
        Menu_ArchivedPhotosGroupActivity_.intentBuilder(adapter.activity.mContext).setGroupPosition(groupPosition).startForResult(2);
    }
}
