package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events. */
class CloseButtonClickListener implements View.OnClickListener {

  final TutorialActivity_ activity;

  CloseButtonClickListener(TutorialActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls closeTour on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.closeTour();
  }
}
