/*
 * Drag-to-select for the archived photo grid. When selectable, a press on a photo sets an anchor,
 * and a mostly horizontal drag then applies select or unselect from the anchor to each photo
 * passed over. Dragging above topEdge or below bottomEdge starts EdgeScrollRunnable, which keeps
 * scrolling the grid until the finger returns between the edges or lifts. The list's scroll state
 * arrives through updateScrolling, and presses and moves are ignored while the list is scrolling.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.util.DensityUtil;

class GroupTouchSelectionListener implements View.OnTouchListener {
    final Menu_ArchivedPhotosGroupActivity activity;

    /**
     * Bound to the constructing thread's looper, which runs the edge-scroll loop.
     */
    Handler handler;

    boolean scrollingUp;
    boolean scrollingDown;
    /**
     * Raw screen Y limits: a drag point above topEdge or below bottomEdge triggers auto-scroll.
     */
    private int topEdge, bottomEdge;
    int scrollStep;

    private final int scrollDuration;
    long lastEventTime;

    boolean selectable;
    /**
     * dragging becomes true once horizontal movement passes the touch slop; scrolling mirrors the
     * list's scroll state.
     */
    private boolean dragging, scrolling;

    private DragMode dragMode;
    /**
     * itemPosition is the anchor photo from the press, or -1 when the press missed every photo;
     * later moves do nothing without an anchor.
     */
    private int groupPosition, itemPosition;
    /**
     * The last cell a range was applied for, so repeated moves inside one cell don't redo the
     * update.
     */
    private View lastSelectedView;

    private final int touchSlop;
    private float startX, startY;

    protected Runnable scrollRunnable;

    public GroupTouchSelectionListener(Menu_ArchivedPhotosGroupActivity activity, int topEdge, int bottomEdge) {
        this.scrollRunnable = new EdgeScrollRunnable(this);
        this.handler = new Handler();
        this.scrollingUp = false;
        this.scrollingDown = false;
        this.scrollStep = 0;
        this.scrollDuration = 25;
        this.lastEventTime = 0;
        this.selectable = false;
        this.groupPosition = -1;
        this.itemPosition = -1;
        this.dragMode = DragMode.NONE;
        this.activity = activity;
        ViewConfiguration viewConfig = ViewConfiguration.get(activity.mContext);
        touchSlop = viewConfig.getScaledTouchSlop();
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.scrollStep = DensityUtil.dpToPx(10);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * States 1 (touch scroll) and 0 (idle) set the flag directly. State 2 (fling) counts only when
     * no edge scroll is running, so a fling reported during edge scrolling does not block the
     * drag.
     */
    public void updateScrolling(int i) {
        if(i == 1) {
            scrolling = true;
        } else if(i == 0) {
            scrolling = false;
        } else if(i == 2 && !scrollingUp && !scrollingDown) {
            scrolling = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // When not selectable nothing is consumed, so the list handles every event as usual.
        if(selectable) {
            switch(event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN :
                    if(!scrolling) {
                        startX = event.getRawX();
                        startY = event.getRawY();
                        dragging = false;
                        dragMode = DragMode.NONE;
                        groupPosition = -1;
                        itemPosition = -1;
                        lastSelectedView = null;
                        selectUnderTouch(v, event);
                        // The press is passed to the view by hand, because returning true stops
                        // the list's own onTouchEvent from receiving it.
                        v.onTouchEvent(event);
                        consumed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL :
                    // Lift or cancel clears the anchor and drag state and stops any edge scroll,
                    // whatever stage the gesture reached.
                    startX = 0;
                    startY = 0;
                    dragging = false;
                    dragMode = DragMode.NONE;
                    groupPosition = -1;
                    itemPosition = -1;
                    lastSelectedView = null;
                    scrollingUp = false;
                    scrollingDown = false;
                    handler.removeCallbacks(scrollRunnable);
                    break;
                case MotionEvent.ACTION_MOVE :
                    if(!scrolling) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        float dX = x - startX;
                        float dY = y - startY;
                        float absDX = Math.abs(dX);
                        float absDY = Math.abs(dY);
                        // A drag starts only when horizontal movement exceeds both the touch slop
                        // and the vertical movement; once started, it continues in any direction
                        // until the gesture ends. Example: with a slop of 24, a move 30 px right
                        // and 10 px down starts it.
                        if(absDX > touchSlop && absDX > absDY) {
                            dragging = true;
                        } if(dragging) {
                            selectUnderTouch(v, event);
                            if(y < topEdge) {
                                // The runnable is posted only on entering an edge zone, so
                                // repeated moves at the edge don't queue more loops.
                                if(!scrollingUp) {
                                    scrollingUp = true;
                                    scrollingDown = false;
                                    handler.post(scrollRunnable);
                                }
                            } else if(y > bottomEdge) {
                                if(!scrollingDown) {
                                    scrollingUp = false;
                                    scrollingDown = true;
                                    handler.post(scrollRunnable);
                                }
                            } else {
                                scrollingUp = false;
                                scrollingDown = false;
                                handler.removeCallbacks(scrollRunnable);
                            }
                            // Consuming drag moves keeps the list from scrolling under the finger;
                            // moves that are not drags return false, so vertical scrolling still
                            // works.
                            consumed = true;
                        } else {
                            Log.d("TIDY", "TOUCH MOVE. NO SELECT________");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return consumed;
    }

    /**
     * Finds the photo cell under the raw touch point by hit-testing the view's row children and
     * then that row's cells. On a press it records the anchor and picks UNSELECT if the anchor is
     * already selected, otherwise SELECT. On a move it applies that mode from the anchor to the
     * found cell through access$2000. It stops at the first matching cell, and a computePosition
     * result of -1 ends the search.
     */
    private void selectUnderTouch(View v, MotionEvent event) {
        int groupCount;
        int[] gridLoc = new int[2];
        activity.archivedPhotoGroupGrid.getLocationOnScreen(gridLoc);
        // The touch point is made relative to the grid before it is compared with each row's hit
        // rect.
        int groupX = ((int)event.getRawX()) - gridLoc[0];
        int groupY =  ((int)event.getRawY()) - gridLoc[1];
        groupCount = ((ViewGroup)v).getChildCount();
        Rect frame = new Rect();
        for(int i = 0; i < groupCount; i++) {
            View groupView = ((ViewGroup)v).getChildAt(i);
            if(groupView instanceof ViewGroup) {
                ViewGroup groupLayout = (ViewGroup)groupView;
                int viewCount = groupLayout.getChildCount();
                groupLayout.getHitRect(frame);
                if(frame.contains(groupX, groupY)) {
                    groupLayout.getLocationOnScreen(gridLoc);
                    // From here on the touch point is relative to the row
                    groupX = ((int)event.getRawX()) - gridLoc[0];
                    groupY = ((int)event.getRawY()) - gridLoc[1];
                    for(int ch = 0; ch < viewCount; ch++) {
                        View childView = groupLayout.getChildAt(ch);
                        childView.getHitRect(frame);
                        if(frame.contains(groupX, groupY) && childView instanceof AlbumImageView && childView != lastSelectedView) {
                            int groupPosition = activity.archivedPhotoGroupGrid.getGroupPosition(groupLayout);
                            int childId = childView.getId();
                            int position = activity.computePosition(groupPosition, childId);
                            if(position == -1) {
                                return;
                            }
                            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                itemPosition = position;
                                dragMode = activity.isSelected(position) ? DragMode.UNSELECT : DragMode.SELECT;
                                return;
                            } else if(itemPosition != -1) {
                                Menu_ArchivedPhotosGroupActivity.access$2000(activity, itemPosition, position, dragMode == DragMode.SELECT);
                                lastSelectedView = childView;
                                this.groupPosition = groupPosition;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
