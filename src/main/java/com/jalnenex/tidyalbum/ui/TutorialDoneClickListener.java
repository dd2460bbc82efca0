/*
 * Click listener that starts album import from the tutorial, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TutorialDoneClickListener implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialDoneClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAlbumImport();
    }

}
