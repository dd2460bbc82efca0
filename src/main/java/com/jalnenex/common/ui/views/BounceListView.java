/*
 * Uses its own pixel limit as the maximum vertical over-scroll. Each over-scroll call goes first
 * to an optional listener and then to ListView. The listener gets the same arguments the list
 * uses, and its return value is ignored.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that can be pulled up to overScrollDp past its top and bottom edges and springs
 * back on release. Both over-scroll calls are passed on to the listener.
 */
public class BounceListView extends ListView {
    /**
     * Shared by every instance and read only in the constructors, so a change affects only views
     * built after it.
     */
    private static int overScrollDp = 150;
    private int maxOverScrollPx;
    private BounceScrollListener bounceListener;

    public BounceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: density 2.0 gives 2.0 * 150 = 300 px; the cast drops any fraction.
        maxOverScrollPx = (int) (context.getResources().getDisplayMetrics().density * overScrollDp);
    }

    public BounceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxOverScrollPx = (int) (context.getResources().getDisplayMetrics().density * overScrollDp);
    }

    public void setBounceScrollViewListener(BounceScrollListener listener) {
        bounceListener = listener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (bounceListener != null)
            bounceListener.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollPx, isTouchEvent);
        // maxOverScrollY is replaced by the fixed pixel limit, so the caller's value is never
        // used.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollPx, isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (bounceListener != null)
            bounceListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The listener sees the new scroll position before super.onOverScrolled applies it.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
