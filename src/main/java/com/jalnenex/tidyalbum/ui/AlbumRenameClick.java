package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumRenameClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumRenameClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls cancelSelectMode on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.cancelSelectMode();
  }
}
