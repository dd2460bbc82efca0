package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.ViewPager;

class RollTidyMemoriesPageChangeListener
        implements ViewPager.OnPageChangeListener {

    RollTidyMemoriesPageChangeListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    /**
     * Forwards to the indicator first, then clears the page and shows the current one.
     * onPageScrolled only forwards.
     */
    public void onPageSelected(int i) {
        activity.pagerIndicator.setSelectedPageIndex(i);

        activity.clearPage();
        activity.showCurrentPage();
    }

    public void onPageScrolled(int i, float f, int j) {
        activity.pagerIndicator.onPageScrolled(i, f, j);
    }

    public void onPageScrollStateChanged(int i) {
    }

    final RollTidyMemoriesActivity activity;
}
