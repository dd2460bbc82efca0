/*
 * Click listener that starts album import, letting the user skip the rest of the tutorial.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TutorialSkipClickListener implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialSkipClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAlbumImport();
    }

}
