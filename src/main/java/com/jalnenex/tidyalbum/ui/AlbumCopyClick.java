package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumCopyClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumCopyClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onMoveClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onMoveClick();
  }
}
