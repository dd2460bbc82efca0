/*
 * Captures a page view and a text array so that binding the texts to that page can run later
 * through the activity, when this Runnable runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollTidyMemoriesTitleRunnable implements Runnable {

    public void run() {
        RollTidyMemoriesActivity_.callBindTexts(activity, view, saTxts);
    }

    RollTidyMemoriesTitleRunnable(RollTidyMemoriesActivity_ rollTidyMemoriesActivity_, View pageView, String[] texts) {
        activity = rollTidyMemoriesActivity_;
        view = pageView;
        saTxts = texts;
    }

    final RollTidyMemoriesActivity_ activity;
    final View view;
    final String[] saTxts;
}
