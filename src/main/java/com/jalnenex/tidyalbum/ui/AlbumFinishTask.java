package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs finishAlbum on the activity when executed.
 */
class AlbumFinishTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumFinishTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finishAlbum();
  }
}
