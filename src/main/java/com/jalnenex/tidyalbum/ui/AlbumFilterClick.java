package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumFilterClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumFilterClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onArchivePopupConfirm on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onArchivePopupConfirm();
  }
}
