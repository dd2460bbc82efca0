/*
 * Scroll listener for the card list that keeps the activity's UI in step with the scroll state. It
 * records whether the list is moving and switches the touch handler on or off. While the list
 * moves it hides the filter popover and the scroll-to-top button. Once the list rests past its
 * first row it shows that button again. Image loading is paused only during flings.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;

class RollUntidyScrollListener implements AbsListView.OnScrollListener {
    final RollUntidyActivity activity;

    RollUntidyScrollListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // needsRedraw is true for touch scrolling and flinging and false only at idle; the
        // branches below depend on it.
        activity.needsRedraw = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        // Touch handling is off only while a finger drives the scroll. Idle and fling both
        // re-enable it and reset the list's scroll state.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.touchHandler.setEnabled(true);
            activity.cardListView.resetScrollState();
        } else {
            activity.touchHandler.setEnabled(false);
        }
        // While moving, the popover and both filter menus are hidden together, but only if the
        // popover is visible.
        if (activity.needsRedraw) {
            if (activity.filterPopoverFrame.getVisibility() == View.VISIBLE) {
                activity.filterPopoverFrame.setVisibility(View.GONE);
                activity.filterMenuLeft.setVisibility(View.GONE);
                activity.filterMenuRight.setVisibility(View.GONE);
            }
            if (activity.scrollToTopButton.getVisibility() == View.VISIBLE) {
                activity.scrollToTopButton.setVisibility(View.GONE);
            }
        } else {
            // At rest, the first visible position decides what happens: above 0 shows the button,
            // and 0 hides it and calls updateFooterHeight(false).
            if (activity.cardListView.getFirstVisiblePosition() > 0) {
                if (activity.scrollToTopButton.getVisibility() == View.GONE) {
                    activity.updateFooterHeight(true);
                    // Set to INVISIBLE before the fade-in, so a later idle event no longer finds
                    // it GONE and does not start the fade again.
                    activity.scrollToTopButton.setVisibility(View.INVISIBLE);
                    AnimationHelper.fadeInAndShow(activity.mContext, activity.scrollToTopButton, 200L);
                    // Turns the last visible list row into an adapter index by subtracting the
                    // header and footer counts; for example, last visible 6 with one header and
                    // one footer gives 4.
                    int position = activity.cardListView.getLastVisiblePosition()
                            - activity.cardListView.getHeaderViewsCount()
                            - activity.cardListView.getFooterViewsCount();
                    if (activity.cardAdapter.isLastExpanded(position)) {
                        // If the adapter reports isLastExpanded for that index, the list jumps to
                        // its final row; for example, 10 cards plus one header and one footer give
                        // row 11.
                        int lastPosition = activity.cardAdapter.getCount() + activity.cardListView.getHeaderViewsCount() + activity.cardListView.getFooterViewsCount() - 1;
                        activity.cardListView.setSelection(lastPosition);
                    }
                }
            } else {
                if (activity.scrollToTopButton.getVisibility() == View.VISIBLE) {
                    activity.scrollToTopButton.setVisibility(View.GONE);
                }
                activity.updateFooterHeight(false);
            }
        }
        // Images load during touch scrolling and at idle; only a fling pauses loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.imageLoader.pause();
        } else {
            activity.imageLoader.resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
