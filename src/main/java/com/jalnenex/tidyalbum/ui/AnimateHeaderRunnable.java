package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the inherited animateHeader on the activity when executed.
 */
class AnimateHeaderRunnable implements Runnable {

  final TutorialActivity_ activity;

  AnimateHeaderRunnable(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperAnimateHeader(activity);
  }
}
