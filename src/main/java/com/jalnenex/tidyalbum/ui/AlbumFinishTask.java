package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base finishMove on the activity when executed.
 */
class AlbumFinishTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumFinishTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperFinishMove(activity);
  }
}
