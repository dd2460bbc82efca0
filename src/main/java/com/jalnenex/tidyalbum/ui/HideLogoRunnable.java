package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs runHide on the activity when executed.
 */
class TutorialRunHide implements Runnable {

  final TutorialActivity_ activity;

  TutorialRunHide(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runHide();
  }
}
