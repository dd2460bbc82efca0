package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumLockClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumLockClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showRemovePopup on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showRemovePopup();
  }
}
