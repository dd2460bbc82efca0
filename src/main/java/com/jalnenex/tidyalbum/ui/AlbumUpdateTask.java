package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the base refreshLayout on the activity when executed.
 */
class AlbumUpdateTask implements Runnable {

  final AlbumActivity_ activity;

  AlbumUpdateTask(AlbumActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlbumActivity_.invokeSuperRefreshLayout(activity);
  }
}
