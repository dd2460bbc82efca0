package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class HideIntroAfterDelayTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  HideIntroAfterDelayTask(
      TutorialActivity_ activity, String mTag, int priority, String description) {
    super(mTag, priority, description);
    this.activity = activity;
  }

  @Override
  public void execute() {
    // Any Throwable from hideIntroAfterDelay, errors included, goes to the default uncaught handler instead
    // of propagating.
    try {
      TutorialActivity_.callSuperHideIntroAfterDelay(activity);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
