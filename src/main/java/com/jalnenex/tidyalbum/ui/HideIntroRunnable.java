package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the inherited hideIntro on the activity when executed.
 */
class HideIntroRunnable implements Runnable {

  final TutorialActivity_ activity;

  HideIntroRunnable(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperHideIntro(activity);
  }
}
