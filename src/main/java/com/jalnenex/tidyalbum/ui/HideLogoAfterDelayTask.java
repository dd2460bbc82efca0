package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

/** A class that executes steps */
class HideLogoAfterDelayTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  HideLogoAfterDelayTask(
      TutorialActivity_ activity, String mTag, int priority, String description) {
    // Tag, priority and description go unchanged to the superclass constructor.
    super(mTag, priority, description);
    this.activity = activity;
  }

  @Override
  public void execute() {
    // Any Throwable from hideLogoAfterDelay, errors included, goes to the default uncaught handler instead of
    // propagating.
    try {
      TutorialActivity_.callSuperHideLogoAfterDelay(activity);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
