package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base shareSelectedPhotos on the activity when executed.
 */
class AlbumRefreshTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumRefreshTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperShareSelectedPhotos(activity);
  }
}
