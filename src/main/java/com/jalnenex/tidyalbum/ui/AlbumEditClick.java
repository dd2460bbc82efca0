package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumEditClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumEditClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onRemoveClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onRemoveClick();
  }
}
