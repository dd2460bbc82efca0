package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

/**
 * Deferred call that passes its stored entry to the base showPhotoCover.
 */
class AlbumPhotoTask implements Runnable {

  final AlbumActivity_ activity;

  final MediaEntry item;

  AlbumPhotoTask(AlbumActivity_ activity, MediaEntry item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperShowPhotoCover(activity, item);
  }
}
