package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumSelectAllClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumSelectAllClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showArchivePopup on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showArchivePopup();
  }
}
