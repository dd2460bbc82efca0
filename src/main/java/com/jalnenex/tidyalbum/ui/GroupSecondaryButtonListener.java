/*
 * Click listener for the group screen's secondary button: any click asks
 * Menu_ArchivedPhotosGroupActivity_ to scroll the grid to the top.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class GroupSecondaryButtonListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    GroupSecondaryButtonListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollToTop();
    }
}
