package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs cleanupPhotos on the activity when executed.
 */
class AlbumCleanupTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumCleanupTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cleanupPhotos();
  }
}
