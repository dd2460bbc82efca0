package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Stores the list reference, not a copy, and passes it to showShareIcons when run.
 */
class RollTidyMemoriesListRunnable implements Runnable {

    RollTidyMemoriesListRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_, List list) {
        activity = rollTidyMemoriesActivity_;
        memoryTypes = list;
    }

    public void run() {
        RollTidyMemoriesActivity_.callShowShareIcons(activity, memoryTypes);
    }

    final RollTidyMemoriesActivity_ activity;
    final List memoryTypes;
}
