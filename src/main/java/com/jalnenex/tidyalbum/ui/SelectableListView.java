/*
 * When selectable, this list sorts each touch gesture by its direction. Vertical moves are taken
 * over by the list and horizontal ones are sent to the registered touch listener. When not
 * selectable, it defers to BounceListView. A gesture is classified by comparing how far the finger
 * has moved from a reference point against the paging touch slop. The reference point and the
 * resulting scrollState are shared between onInterceptTouchEvent and updateScrollState, and
 * ACTION_DOWN resets both.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnenex.common.ui.views.BounceListView;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.MotionEventCompat;

public class SelectableListView extends BounceListView {

	/**
	 * Distance in pixels, already scaled for screen density, that a move must exceed on an axis
	 * before it counts as a scroll on that axis.
	 */
	private int touchSlop;
	/**
	 * Reference point: set on ACTION_DOWN, then moved to the current position each time movement
	 * passes the slop.
	 */
	private float downX;
	private float downY;
	private ScrollMode scrollState = ScrollMode.NO_SCROLL;
	/**
	 * Same listener passed to setOnTouchListener, kept so intercepted events can also be forwarded
	 * to it.
	 */
	View.OnTouchListener touchListener;
	boolean selectable = false;

	public SelectableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	public SelectableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop(context);
	}

	private void initTouchSlop(Context context) {
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// SCROLL DIRECTION DETECTION
		if (!selectable) {
			return super.onInterceptTouchEvent(event);
		} else {
			final int action = MotionEventCompat.getActionMasked(event);
			final float x = event.getX();
			final float y = event.getY();
			// While a gesture is horizontal, every event is handed to the listener here, on top of
			// any forwarding in the switch below.
			if (scrollState == ScrollMode.SCROLL_X) {
				boolean result = touchListener.onTouch(this, event);
				Log.d("TIDY", "onInterceptTouchEvent. MOVE:" + result);
			}

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchListener.onTouch(this, event);
				scrollState = ScrollMode.NO_SCROLL;
				downX = x;
				downY = y;
				// Returning false on down lets children keep receiving the gesture until a
				// direction is known.
				return false;
			case MotionEvent.ACTION_UP:
				touchListener.onTouch(this, event);
				return (scrollState == ScrollMode.SCROLL_Y);
			case MotionEvent.ACTION_CANCEL:
				scrollState = ScrollMode.NO_SCROLL;
				break;
			case MotionEvent.ACTION_MOVE:
				updateScrollState(x, y);
				// Returning true once vertical makes the list take the rest of the gesture.
				return (scrollState == ScrollMode.SCROLL_Y);
			}

			return super.onInterceptTouchEvent(event);
		}
	}

	/**
	 * Example with slop 16 and down at (0,0): at (20,30), dy > dx, so SCROLL_Y; at (20,5),
	 * SCROLL_X; at (10,10), NO_SCROLL. When dx equals dy and both pass the slop, the result is
	 * SCROLL_X.
	 */
	private void updateScrollState(float curX, float curY) {
		int dx = (int) Math.abs(curX - downX);
		int dy = (int) Math.abs(curY - downY);
		boolean isHorizontalNow = dx > touchSlop;
		boolean isVerticalNow = dy > touchSlop;
		if (!isHorizontalNow && !isVerticalNow) {
			scrollState = ScrollMode.NO_SCROLL;
		} else {
			if (isVerticalNow && dy > dx) {
				scrollState = ScrollMode.SCROLL_Y;
			} // Y
			else if (isHorizontalNow) {
				scrollState = ScrollMode.SCROLL_X;
			} // X
			// The reference point moves only after passing the slop, so small moves add up until
			// they cross it.
			downX = curX;
			downY = curY;
		} // Update Reference Point
	}

	public void resetScrollState() {
		scrollState = ScrollMode.NO_SCROLL;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		super.setOnTouchListener(l);
		touchListener = l;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean getSelectable() {
		return this.selectable;
	}

	public int getGroupPosition(ViewGroup group) {
		// Subtracts header rows, e.g. adapter position 3 with one header gives 2.
		return getPositionForView(group) - getHeaderViewsCount();
	}
}
