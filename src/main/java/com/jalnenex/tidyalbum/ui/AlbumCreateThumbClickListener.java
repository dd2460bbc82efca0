/*
 * Click listener that ignores the clicked view and passes the thumbnail click to the wrapped
 * AlbumCreateActivity_.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumCreateThumbClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateThumbClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onThumbClick();
  }
}
