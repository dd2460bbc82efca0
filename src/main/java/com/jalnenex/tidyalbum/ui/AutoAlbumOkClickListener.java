/*
 * Sends a click on any view it is attached to into the tutorial activity's onCreateAlbums.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AutoAlbumOkClickListener implements View.OnClickListener {

  final TutorialActivity_ activity;

  AutoAlbumOkClickListener(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onCreateAlbums();
  }
}
