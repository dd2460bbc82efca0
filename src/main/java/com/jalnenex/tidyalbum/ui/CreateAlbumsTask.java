package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;

class CreateAlbumsTask extends BackgroundExecutor.Task {

  final TutorialActivity_ activity;

  CreateAlbumsTask(
      TutorialActivity_ activity, String mTag, int priority, String description) {
    super(mTag, priority, description);
    this.activity = activity;
  }

  @Override
  public void execute() {
    // Any Throwable from createAlbums, errors included, goes to the default uncaught handler instead
    // of propagating.
    try {
      TutorialActivity_.callSuperCreateAlbums(activity);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
