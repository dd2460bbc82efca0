/*
 * Runnable that shares a photo through the IconAndText entry captured at construction, calling the
 * activity class's static helper when run.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyMemoriesTextRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;
    final IconAndText iconText;

    RollTidyMemoriesTextRunner(RollTidyMemoriesActivity_ activity, IconAndText iconText) {
        this.activity = activity;
        this.iconText = iconText;
    }

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callSharePhotoVia(activity, iconText);
    }
}
