package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs runFinishStep on the activity when executed.
 */
class TutorialRunFinishStep implements Runnable {

  final TutorialActivity_ activity;

  TutorialRunFinishStep(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runFinishStep();
  }
}
