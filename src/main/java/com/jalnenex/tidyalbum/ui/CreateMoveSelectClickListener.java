/*
 * Click handler that calls selectFourColumns on the AlbumCreateMoveActivity_ it holds, ignoring
 * which view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class CreateMoveSelectClickListener
  implements View.OnClickListener
{
  final AlbumCreateMoveActivity_ activity;
  
  CreateMoveSelectClickListener(AlbumCreateMoveActivity_ paramAlbumCreateMoveActivity_)
  {
    this.activity = paramAlbumCreateMoveActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.selectFourColumns();
  }
}
