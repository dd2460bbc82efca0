/*
 * Click listener that ignores the clicked view and forwards every click to the album activity.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.openMoveAlbumScreen() directly inside onClick.
 */
class MoveToClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  /**
   * The activity is fixed here and used on every click.
   */
  MoveToClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openMoveAlbumScreen();
  }
}
