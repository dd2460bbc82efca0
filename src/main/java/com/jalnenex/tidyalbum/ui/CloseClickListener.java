/*
 * Click listener that calls the activity's close on every click, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosActivity_ activity;

    CloseClickListener(Menu_ArchivedPhotosActivity_ usActivity_) {
        activity = usActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.close();
    }
}
