package com.jalnenex.tidyalbum.ui;

/**
 * Runs the splash activity's inherited navigateToTutorial on the thread that runs this Runnable.
 */
class ShowTutorialRunnable implements Runnable {

    final SplashActivity_ activity;

    ShowTutorialRunnable(SplashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity_.access$2000(activity);
    }

}
