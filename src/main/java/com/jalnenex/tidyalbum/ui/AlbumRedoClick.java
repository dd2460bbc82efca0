package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumRedoClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumRedoClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onMoveTap on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onMoveTap();
  }
}
