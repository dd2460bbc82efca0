/*
 * A press picks an anchor album and, from that album's current state, whether the drag will select
 * or unselect. Each later thumbnail crossed sends the range from the anchor to the current album
 * to SelectionCallback.updateRange. Auto-scroll runs through AutoScrollRunnable on the shared
 * handler, which reads scrollingUp, scrollingDown and scrollStep from this object. setSelectable
 * gates all touch handling. A list scroll started by the user hands touches back to the list until
 * it goes idle.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.util.DensityUtil;

/*
Touch listener for the grid based album view: selects or unselects thumbnails by dragging
across them and auto-scrolls the list while the finger is above or below the given edges.
*/

public class DragSelectTouchListener implements View.OnTouchListener {

	private final int touchSlop;
	final SelectableListView listView;
	Handler handler = new Handler();
	/**
	 * Drag selection on move runs only when this is set. The constructor sets it for a network
	 * type of "3g" or "4g", ignoring case; otherwise a move falls through to the reset at the end
	 * of onTouch.
	 */
	private boolean dragOnMobileNetwork = false;
	private boolean dragging;
	private float touchStartX;
	private float touchStartY;

	private boolean scrollEnabled;
	boolean scrollingUp = false;
	boolean scrollingDown = false;
	private boolean selectable = false;
	/**
	 * Album id of the thumbnail under the initial press; 0 means none, and then no range update is
	 * sent.
	 */
	private long pressedAlbumId;
	private final SelectionCallback callback;
	private SelectMode selectMode = SelectMode.NONE;
	private int topEdge = 0;
	private int bottomEdge = 0;

	public DragSelectTouchListener( String networkType, int topEdge, int bottomEdge, final Context context, final SelectableListView listView, SelectionCallback listener ) {
		this.touchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
		this.listView = listView;
		this.callback = listener;
		this.topEdge = topEdge;
		this.bottomEdge = bottomEdge;
		this.scrollStep = DensityUtil.dpToPx( 10 );

		if ( "3g".equalsIgnoreCase( networkType ) || "4g".equalsIgnoreCase( networkType ) ) {
			dragOnMobileNetwork = true;
		} else {
			dragOnMobileNetwork = false;
		}
	}

	public void setSelectable( boolean selectable ) {
		this.selectable = selectable;
	}

	/**
	 * A user touch-scroll gives touches to the list and idle takes them back. A fling counts as
	 * user scrolling only when auto-scroll is not running, because the list reports smooth scrolls
	 * such as the ones auto-scroll issues as flings.
	 */
	public void setScrollState( int state ) {
		if ( state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ) {
			scrollEnabled = true;
		} else if ( state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {
			scrollEnabled = false;
		} else if ( state == AbsListView.OnScrollListener.SCROLL_STATE_FLING ) {
			if ( !scrollingUp && !scrollingDown ) scrollEnabled = true;
		}
	}

	public void onItemSelected( View view, int position, MediaEntry item ) {
		callback.onItemClick( view, position, item );
	}

	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		if ( !selectable ) return false;

		switch ( event.getActionMasked() ) {
			case MotionEvent.ACTION_DOWN:
				// A press during a list scroll is left to the list. Otherwise the state is reset,
				// the anchor and mode are chosen, and the event is also passed to the view so its
				// own press handling still runs.
				if ( !scrollEnabled ) {
					touchStartX = event.getRawX();
					touchStartY = event.getRawY();

					dragging = false;

					selectMode = SelectMode.NONE;
					pressedAlbumId = 0;
					lastTouchedView = null;
					updateSelection( v, event );
					v.onTouchEvent( event );
					return true;
				}
				return false;

			case MotionEvent.ACTION_MOVE:
				if ( scrollEnabled ) return false;

				if ( dragOnMobileNetwork ) {
					float x = event.getRawX();
					float y = event.getRawY();

					float xDiff = x - touchStartX;
					float yDiff = y - touchStartY;
					float xDiffAbs = Math.abs( xDiff );
					float yDiffAbs = Math.abs( yDiff );

					// Dragging starts only on a mostly horizontal move past the touch slop. With a
					// slop of 16 px, dx 20 and dy 10 starts it, but dx 20 and dy 30 does not. Once
					// set it stays on until up or cancel, so later vertical moves keep selecting.
					if ( xDiffAbs > touchSlop && xDiffAbs > yDiffAbs )
						dragging = true;

					if ( dragging ) {
						updateSelection( v, event );

						// y is a raw screen coordinate, so the edges are screen positions. The
						// runnable is posted only when a direction turns on, not again on each
						// move inside the zone.
						if ( y < topEdge ) {
							if ( !scrollingUp ) {
								scrollingUp = true;
								scrollingDown = false;

								handler.post( autoScrollRunnable );
							}
						} else if ( y > bottomEdge ) {
							if ( !scrollingDown ) {
								scrollingUp = false;
								scrollingDown = true;

								handler.post( autoScrollRunnable );
							}
						} else {
							// Back between the edges: auto-scroll stops.
							scrollingUp = false;
							scrollingDown = false;
							handler.removeCallbacks( autoScrollRunnable );
						}
						return true;
					}
					return false;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				break;

			default:
				return false;
		}

		// Shared exit for up, cancel and any move not handled above: it clears the drag and anchor
		// state and stops auto-scroll.
		touchStartX = 0;
		touchStartY = 0;
		dragging = false;

		selectMode = SelectMode.NONE;
		pressedAlbumId = 0;
		lastTouchedView = null;

		scrollingUp = false;
		scrollingDown = false;
		handler.removeCallbacks( autoScrollRunnable );
		return false;
	}

	protected Runnable autoScrollRunnable = new AutoScrollRunnable( this );

	int scrollStep = 0;
	private final int scrollDuration = 25;

	/**
	 * Finds the thumbnail under the touch in two steps. The raw point is made relative to the list
	 * and matched against each row's hit rectangle. It is then made relative to the matched row
	 * and matched against that row's thumbnails. With the list at screen (0, 200), a touch at
	 * (150, 450) tests (150, 250) against the rows. Only the first thumbnail hit is handled.
	 */
	private void updateSelection( View targetView, MotionEvent event ) {
		int[] locations = new int[2];
		listView.getLocationOnScreen( locations );
		int rawX = (int) event.getRawX() - locations[0]; // fix the offset issue
		int rawY = (int) event.getRawY() - locations[1];

		int numOfRows = ( (ViewGroup) targetView ).getChildCount();
		Rect hitRect = new Rect();
		for ( int i = 0; i < numOfRows; ++i ) {
			View row = ( (ViewGroup) targetView ).getChildAt( i );
			if ( row instanceof ViewGroup ) {
				ViewGroup rowLayout = (ViewGroup) row;
				int numOfThumbs = rowLayout.getChildCount();
				rowLayout.getHitRect( hitRect );

				if ( hitRect.contains( rawX, rawY ) ) {
					rowLayout.getLocationOnScreen( locations );
					rawX = (int) event.getRawX() - locations[0];
					rawY = (int) event.getRawY() - locations[1];

					for ( int n = 0; n < numOfThumbs; ++n ) {
						View thumbView = rowLayout.getChildAt( n );
						thumbView.getHitRect( hitRect );
						if ( hitRect.contains( rawX, rawY ) && ( thumbView instanceof AlbumImageView ) ) {
							// Moving within the same thumbnail does not send the same range again.
							if ( thumbView == lastTouchedView ) {
								continue;
							}

							int position = listView.getGroupPosition( rowLayout );
							int resourceId = thumbView.getId();
							long albumId = callback.getAlbumId( position, resourceId );
							// No album behind this cell, so nothing is anchored or updated.
							if ( albumId == 0 ) {
								return;
							}

							if ( event.getActionMasked() == MotionEvent.ACTION_DOWN ) {
								pressedAlbumId = albumId;
								// The drag mode is the opposite of the pressed item's current
								// state.
								selectMode = ( callback.isSelected( pressedAlbumId ) ) ? SelectMode.UNSELECT : SelectMode.SELECT;

							} else if ( pressedAlbumId != 0 ) {
								// The range runs from the anchor to the current album; the
								// callback decides which items that covers.
								callback.updateRange( pressedAlbumId, albumId, selectMode == SelectMode.SELECT );

								lastTouchedView = thumbView;
							}
							return;
						}
					}
				}
			}
		}
	}

	private View lastTouchedView;
}
