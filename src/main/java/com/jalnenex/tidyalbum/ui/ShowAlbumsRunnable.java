package com.jalnenex.tidyalbum.ui;

/**
 * Runs the splash activity's inherited navigateToAlbums on the thread that runs this Runnable.
 */
class ShowAlbumsRunnable implements Runnable {

    final SplashActivity_ activity;

    ShowAlbumsRunnable(SplashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity_.access$1900(activity);
    }

}
