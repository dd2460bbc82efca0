package com.jalnenex.tidyalbum.ui;

/**
 * Deferred call that runs the inherited hideLogo on the activity when executed.
 */
class HideLogoRunnable implements Runnable {

  final TutorialActivity_ activity;

  HideLogoRunnable(TutorialActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    TutorialActivity_.callSuperHideLogo(activity);
  }
}
