/*
 * Header callback that forwards the header's requests to the activity. Showing the header hides
 * both filter menus, and hiding it highlights the filter tabs. Tab selection and tab metrics come
 * from the activity. Clicks are allowed only while the activity's isInteractive flag is set.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class RollUntidyCallbacks implements HeaderCallback {
    final RollUntidyActivity activity;

    RollUntidyCallbacks(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.filterMenuLeft.setVisibility(View.GONE);
        activity.filterMenuRight.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        activity.highlightFilterTabs();
    }

    @Override
    public void selectTab(int which) {
        activity.onFilterTabClicked(which);
    }

    @Override
    public int getTabSize(int which) {
        // Returns the entry of timeFilterLabelIds at index which; an index outside that array
        // throws ArrayIndexOutOfBoundsException.
        return activity.timeFilterLabelIds[which];
    }

    @Override
    public int getTabOffset(int which) {
        return activity.distanceLabelId(which);
    }

    @Override
    public boolean isClickable() {
        return activity.isInteractive;
    }

    @Override
    public void onAnimationHidden() {
        // Called after the header's hide animation finishes.
        activity.maybeShowCardExpandOverlay();
    }
}
