/*
 * Sends a click on any view it is attached to into the tutorial activity's retryImport.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class SkipButtonClickListener implements View.OnClickListener {

  final TutorialActivity_ activity;

  SkipButtonClickListener(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.retryImport();
  }
}
