package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumExportClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumExportClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onArchiveClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onArchiveClick();
  }
}
