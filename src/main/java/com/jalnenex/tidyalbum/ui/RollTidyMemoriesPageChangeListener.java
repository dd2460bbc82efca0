package com.jalnenex.tidyalbum.ui;

class RollTidyMemoriesPageChangeListener
        implements android.support.v4.view.aj {

    RollTidyMemoriesPageChangeListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    /**
     * Forwards to the indicator first, then clears the page and shows the current one. The other
     * two methods only forward.
     */
    public void s(int i) {
        activity.pagerIndicator.s(i);

        activity.clearPage();
        activity.showCurrentPage();
    }

    public void a(int i, float f, int j) {
        activity.pagerIndicator.a(i, f, j);
    }

    public void t(int i) {
        activity.pagerIndicator.t(i);
    }

    final RollTidyMemoriesActivity activity;
}
