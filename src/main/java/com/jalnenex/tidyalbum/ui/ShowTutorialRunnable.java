package com.jalnenex.tidyalbum.ui;

/**
 * Defers afterInit on the splash activity to whoever runs this Runnable.
 */
class SplashSecondRunnable implements Runnable {

    final SplashActivity_ activity;

    SplashSecondRunnable(SplashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.afterInit();
    }

}
