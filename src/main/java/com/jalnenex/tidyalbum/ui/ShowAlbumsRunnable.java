package com.jalnenex.tidyalbum.ui;

/**
 * Defers init on the splash activity to whoever runs this Runnable.
 */
class SplashFirstRunnable implements Runnable {

    final SplashActivity_ activity;

    SplashFirstRunnable(SplashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.init();
    }

}
