/*
 * Click listener that ignores the clicked view and asks the wrapped AlbumCreateActivity_ to close
 * with its closing animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumCreateCloseClickListener
  implements View.OnClickListener
{
  final AlbumCreateActivity_ activity;
  
  AlbumCreateCloseClickListener(AlbumCreateActivity_ paramAlbumCreateActivity_)
  {
    this.activity = paramAlbumCreateActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.closeWithAnimation();
  }
}
