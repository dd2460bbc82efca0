/*
 * Routes clicks from whatever view carries this listener into the AlbumActivity_ given at
 * construction; the clicked view itself is never read.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Each click calls activity.hideDeleteLayer() directly inside onClick.
 */
class DeleteLayerClickListener
  implements View.OnClickListener
{
  final AlbumActivity_ activity;
  
  DeleteLayerClickListener(AlbumActivity_ paramAlbumActivity_)
  {
    this.activity = paramAlbumActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.hideDeleteLayer();
  }
}
