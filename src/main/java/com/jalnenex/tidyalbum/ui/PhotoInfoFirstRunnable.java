package com.jalnenex.tidyalbum.ui;

class PhotoInfoFirstRunnable implements Runnable {
    final PhotoInfoActivity_ activity;

    PhotoInfoFirstRunnable(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs runFirstTask on whichever thread executes this runnable.
     */
    @Override
    public void run() {
        activity.runFirstTask();
    }
}
