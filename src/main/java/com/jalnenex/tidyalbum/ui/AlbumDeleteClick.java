package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumDeleteClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumDeleteClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onRemovePopupConfirm on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onRemovePopupConfirm();
  }
}
