package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumShareClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumShareClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls onHeaderClick on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.onHeaderClick();
  }
}
