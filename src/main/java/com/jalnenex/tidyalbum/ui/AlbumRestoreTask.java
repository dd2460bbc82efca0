package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs restoreAlbums on the activity when executed.
 */
class AlbumRestoreTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumRestoreTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.restoreAlbums();
  }
}
