package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base finishAfterChange on the activity when executed.
 */
class AlbumRestoreTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumRestoreTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperFinishAfterChange(activity);
  }
}
