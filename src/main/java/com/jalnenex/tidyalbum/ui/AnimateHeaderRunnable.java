package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs runReset on the activity when executed.
 */
class TutorialRunReset implements Runnable {

  final TutorialActivity_ activity;

  TutorialRunReset(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runReset();
  }
}
