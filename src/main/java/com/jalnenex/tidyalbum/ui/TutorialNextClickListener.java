/*
 * Click listener that starts album import from the tutorial, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TutorialNextClickListener implements android.view.View.OnClickListener {

    final TutorialActivity activity;

    TutorialNextClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAlbumImport();
    }

}
