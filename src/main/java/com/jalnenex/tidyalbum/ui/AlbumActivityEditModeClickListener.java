/*
 * Click listener that passes the clicked view on to clickAlbumEditModeButtonOver of the wrapped
 * AlbumActivity_, unlike sibling listeners that drop the view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class AlbumActivityEditModeClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  AlbumActivityEditModeClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.clickAlbumEditModeButtonOver(paramView);
  }
}
