package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that passes its stored position to onPageChanged.
 */
class TutorialRunPositionAction implements Runnable {

  final TutorialActivity_ activity;

  final int position;

  TutorialRunPositionAction(TutorialActivity_ activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run() {
    activity.onPageChanged(position);
  }
}
