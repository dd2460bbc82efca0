package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs showInfoLayerView on the activity given at construction.
 */
class RollTidyMemoriesReloadRunner implements Runnable {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMemoriesReloadRunner(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RollTidyMemoriesActivity_.callShowInfoLayerView(activity);
    }
}
