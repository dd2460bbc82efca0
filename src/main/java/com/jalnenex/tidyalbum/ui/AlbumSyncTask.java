package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base setUpViews on the activity when executed.
 */
class AlbumSyncTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumSyncTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperSetUpViews(activity);
  }
}
