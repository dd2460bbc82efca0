/*
 * Keeps the creation activity from construction. The clicked view is ignored, so every view it is
 * attached to opens title editing.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.showTitleEdit() directly inside onClick.
 */
class AlbumCreateTitleClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateTitleClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.showTitleEdit();
  }
}
