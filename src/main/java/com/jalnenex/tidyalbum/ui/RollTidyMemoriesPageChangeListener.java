package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.ViewPager;

class RollTidyMemoriesPageChangeListener
        implements ViewPager.OnPageChangeListener {

    RollTidyMemoriesPageChangeListener(RollTidyMemoriesActivity rollTidyMemoriesActivity) {
        activity = rollTidyMemoriesActivity;
    }

    /**
     * Forwards to the indicator first, then clears the page and shows the current one. The other
     * two methods only forward.
     */
    public void onPageSelected(int i) {
        activity.pagerIndicator.onPageSelected(i);

        activity.clearPage();
        activity.showCurrentPage();
    }

    public void onPageScrolled(int i, float f, int j) {
        activity.pagerIndicator.onPageScrolled(i, f, j);
    }

    public void onPageScrollStateChanged(int i) {
        activity.pagerIndicator.onPageScrollStateChanged(i);
    }

    final RollTidyMemoriesActivity activity;
}
