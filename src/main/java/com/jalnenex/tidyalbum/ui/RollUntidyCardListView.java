/*
 * A bouncing list of untidy-roll cards that decides, per gesture, whether a drag is a horizontal
 * card swipe or a vertical list scroll. Touches are shared with the CardSwipeTouchListener given
 * to setOnTouchListener. Horizontal drags and vertical drags that did not start on a photo are
 * routed to that listener until resetScrollState is called. The class also maps between adapter
 * and data positions around header views.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalnenex.common.ui.views.BounceListView;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;

public class RollUntidyCardListView extends BounceListView {

	private float downX;
	private float downY;
	/**
	 * Assigned only through setOnTouchListener. While it is null, interception falls back to the
	 * list's default.
	 */
	private CardSwipeTouchListener swipeTouchListener;
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int touchSlop;
	private ScrollMode scrollState = ScrollMode.NO_SCROLL;

	public RollUntidyCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	public RollUntidyCardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop(context);
	}

	/**
	 * Also turns off fading edges. The slop is the scaled distance a finger must travel before a
	 * move counts as a scroll.
	 */
	private void initTouchSlop(Context context) {
		setFadingEdgeLength(0);
		ViewConfiguration viewConfig = ViewConfiguration.get(context);
		touchSlop = viewConfig.getScaledTouchSlop();
	}

	/**
	 * Converts an adapter position to a data position. With one header, a view at adapter position
	 * 3 is data item 2.
	 */
	int getDataPosition(View view) {
		int position = getPositionForView(view);
		return position - getHeaderViewsCount();
	}

	/**
	 * Returns null when the item is off screen. The child index equals the adapter position minus
	 * the first visible position. For example, with 1 header, first visible 4 and position 5, the
	 * adapter position is 6 and the child index is 2.
	 */
	View getVisibleChild(int position) {
        View childView = null;
        int firstVisibleIndex = getFirstVisiblePosition();
        int lastVisibleIndex = getLastVisiblePosition();

        int adapterPosition = position + getHeaderViewsCount();
        if (adapterPosition >= firstVisibleIndex && adapterPosition <= lastVisibleIndex) {
            int dataPosition = position - firstVisibleIndex;
            int index = dataPosition + getHeaderViewsCount();
            childView = getChildAt(index);
        }
        return childView;
    }

    /**
     * Whether only the header and footer views are laid out.
     */
    boolean isAllItemsVisible() {
        int childCount = getChildCount();
        return (childCount == getHeaderViewsCount() + getFooterViewsCount());
    }

    Rect getCardRect(int height) {
        int top = DensityUtil.dpToPx(118);
        int paddingLr = getDimenPixelSize(R.dimen.roll_card_paddinglr);
        return new Rect(paddingLr, top, AppConfig.screenWidth - paddingLr, top + height);
    }

    private int getDimenPixelSize(int official) {
        return getContext().getResources().getDimensionPixelSize(official);
    }

    /**
     * The cast means a listener of any other type throws ClassCastException. Passing null switches
     * off the swipe handling.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        swipeTouchListener = (CardSwipeTouchListener)listener;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = MotionEventCompat.getActionMasked(event);
		final float x = event.getX();
		final float y = event.getY();

		if (!isEnabled() || swipeTouchListener == null) {
			return super.onInterceptTouchEvent(event);
		}
		// Once a horizontal swipe is detected, or a vertical drag that did not start on a photo,
		// every event goes to the swipe listener and its result decides interception. Because this
		// check comes before the switch, ACTION_DOWN and ACTION_CANCEL do not reset scrollState in
		// that case; only resetScrollState does.
		if (scrollState == ScrollMode.SCROLL_X || (scrollState != ScrollMode.NO_SCROLL && !swipeTouchListener.touchedPhoto)) {
			return swipeTouchListener.onTouch(this, event);
		}

		switch (action) {
			// The down event is forwarded and returns false, so children still receive the
			// gesture.
			case MotionEvent.ACTION_DOWN: {
				swipeTouchListener.onTouch(this, event);
				scrollState = ScrollMode.NO_SCROLL;
				downX = x;
				downY = y;
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				checkScrollDirection(x, y);
				// Only a vertical scroll that did not start on a photo is taken from the children.
				return scrollState == ScrollMode.SCROLL_Y && !swipeTouchListener.touchedPhoto;
			}
			case MotionEvent.ACTION_UP: {
				swipeTouchListener.onTouch(this, event);
				return scrollState == ScrollMode.SCROLL_Y && !swipeTouchListener.touchedPhoto;
			}
			
			case MotionEvent.ACTION_CANCEL:
				scrollState = ScrollMode.NO_SCROLL;
				break;
		}
		return super.onInterceptTouchEvent(event);
	}

    public void resetScrollState() {
        scrollState = ScrollMode.NO_SCROLL;
    }

	/**
	 * Vertical wins whenever y passes the slop. With a slop of 16: dx 20 and dy 5 gives SCROLL_X,
	 * dx 20 and dy 20 gives SCROLL_Y, and dx 10 and dy 10 leaves the state unchanged. Each
	 * decision moves the start point to the current position.
	 */
	private void checkScrollDirection(float x, float y) {
		int xDiff = (int) Math.abs(x - downX);
		int yDiff = (int) Math.abs(y - downY);

		boolean scrollHorizontal = xDiff > touchSlop;
		boolean scrollVertical = yDiff > touchSlop;

		if (scrollHorizontal && !scrollVertical) {
			scrollState = ScrollMode.SCROLL_X;
			downX = x;
			downY = y;
            Log.d("ROLL_LIST", "onInterceptTouchEvent. MOVE. SCROLL_X");
		} else if (scrollVertical) {
			scrollState = ScrollMode.SCROLL_Y;
			downX = x;
			downY = y;
            Log.d("ROLL_LIST", "onInterceptTouchEvent. MOVE. SCROLL_Y");
		}
	}

    /**
     * Needs a CardSwipeTouchListener already set through setOnTouchListener, otherwise
     * swipeTouchListener is null.
     */
    void setOnSwipeCallback(SwipeCallback callback) {
        swipeTouchListener.setOnSwipeCallback(callback);
    }

}
