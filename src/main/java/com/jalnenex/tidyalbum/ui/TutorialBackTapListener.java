/*
 * Click listener that closes the tutorial tour, whichever view it is attached to.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class TutorialBackTapListener implements View.OnClickListener {

    final TutorialActivity activity;

    TutorialBackTapListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeTour();
    }

}
