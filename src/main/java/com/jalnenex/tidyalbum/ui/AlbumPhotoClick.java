package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumPhotoClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumPhotoClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls toggleSelectAll on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.toggleSelectAll();
  }
}
