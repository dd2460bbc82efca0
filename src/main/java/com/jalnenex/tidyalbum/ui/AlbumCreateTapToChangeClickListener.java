/*
 * Keeps the creation activity from construction. The clicked view is ignored, so every view it is
 * attached to makes the same call.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.openSelectKeyPhoto() directly inside onClick.
 */
class AlbumCreateTapToChangeClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateTapToChangeClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openSelectKeyPhoto();
  }
}
