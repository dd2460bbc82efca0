package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base finishRemove on the activity when executed.
 */
class AlbumScrollTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumScrollTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperFinishRemove(activity);
  }
}
