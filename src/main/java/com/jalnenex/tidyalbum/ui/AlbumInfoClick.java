package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumInfoClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumInfoClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onDeleteClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onDeleteClick();
  }
}
