package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumZoomClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumZoomClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls openCreateMoveScreen on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.openCreateMoveScreen();
  }
}
