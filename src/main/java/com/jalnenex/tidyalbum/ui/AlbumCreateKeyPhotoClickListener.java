package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.openSelectKeyPhoto() directly inside onClick.
 */
class AlbumCreateKeyPhotoClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateKeyPhotoClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openSelectKeyPhoto();
  }
}
