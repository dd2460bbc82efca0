package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumRotateClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumRotateClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onSelectClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onSelectClick();
  }
}
