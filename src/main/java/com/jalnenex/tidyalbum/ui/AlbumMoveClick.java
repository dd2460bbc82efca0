package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumMoveClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumMoveClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onRemoveConfirm on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onRemoveConfirm();
  }
}
