package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumCancelClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumCancelClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showFourColumns on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showFourColumns();
  }
}
