package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class TutorialRestartTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  TutorialRestartTask(
      TutorialActivity_ activity, String mTag, int priority, String description) {
    super(mTag, priority, description);
    this.activity = activity;
  }

  @Override
  public void execute() {
    // Any Throwable from runRestart, errors included, goes to the default uncaught handler instead
    // of propagating.
    try {
      activity.runRestart();
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
