package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base openAlbumsAndFinish on the activity when executed.
 */
class AlbumCleanupTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumCleanupTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperOpenAlbumsAndFinish(activity);
  }
}
