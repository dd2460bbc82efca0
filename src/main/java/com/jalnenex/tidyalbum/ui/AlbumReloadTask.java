package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base finishMoveResult on the activity when executed.
 */
class AlbumReloadTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumReloadTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperFinishMoveResult(activity);
  }
}
