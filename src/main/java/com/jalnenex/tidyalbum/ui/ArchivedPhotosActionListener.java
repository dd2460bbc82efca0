/*
 * Click listener for the archived-photos screen that calls the activity's startUnarchiveSelected
 * on every click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class ArchivedPhotosActionListener implements View.OnClickListener {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosActionListener(Menu_ArchivedPhotosActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.startUnarchiveSelected();
    }
}
