package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumSortClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumSortClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls finishWithResult on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.finishWithResult();
  }
}
