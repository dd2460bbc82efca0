package com.jalnenex.common.ui.views;

/**
 * Receives the over-scroll calls of a bounce view, with the view's own arguments.
 */
public interface BounceScrollListener {
    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
