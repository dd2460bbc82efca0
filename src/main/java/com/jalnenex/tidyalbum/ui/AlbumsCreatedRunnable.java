package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that passes its stored album count to the inherited onAlbumsCreated.
 */
class AlbumsCreatedRunnable implements Runnable {

  final TutorialActivity_ activity;

  final int position;

  AlbumsCreatedRunnable(TutorialActivity_ activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperOnAlbumsCreated(activity, position);
  }
}
