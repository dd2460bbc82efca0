package com.jalnenex.tidyalbum.ui;

import android.view.View;

/** A class that manages button's click events */
class AlbumRefreshClick implements View.OnClickListener {

  final AlbumActivity_ activity;

  AlbumRefreshClick(AlbumActivity_ activity) {
    this.activity = activity;
  }

  /**
   * Any click, whatever the view, calls showCollage on the activity.
   */
  @Override
  public void onClick(View v) {
    activity.showCollage();
  }
}
