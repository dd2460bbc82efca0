/*
 * Sends a click on any view it is attached to into the tutorial activity's onCancel.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AutoAlbumCancelClickListener implements View.OnClickListener {

  final TutorialActivity_ activity;

  AutoAlbumCancelClickListener(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onCancel();
  }
}
