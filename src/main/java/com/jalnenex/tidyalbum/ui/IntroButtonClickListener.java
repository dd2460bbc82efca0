/*
 * Sends a click on any view it is attached to into the tutorial activity's onStartTour.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class IntroButtonClickListener implements View.OnClickListener {

  final TutorialActivity_ activity;

  IntroButtonClickListener(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onStartTour();
  }
}
