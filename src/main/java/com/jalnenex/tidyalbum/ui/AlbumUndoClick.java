package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumUndoClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumUndoClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showSharePopup on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showSharePopup();
  }
}
