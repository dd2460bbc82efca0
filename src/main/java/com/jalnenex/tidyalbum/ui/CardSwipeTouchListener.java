/*
 * Turns mostly horizontal drags on rows of a RollUntidyCardListView into card swipes. ACTION_DOWN
 * hit-tests the rows, skipping the header, to pick swipedView, its data position and whether its
 * photo container was touched. ACTION_MOVE starts a swipe once the drag passes the start test,
 * cancels the list's own handling and slides the card with the finger. ACTION_UP or ACTION_CANCEL
 * picks a SwipeAction: an action slides the card off and SwipeAnimationListener later calls
 * performSwipeAction, while CANCEL makes resetCardPosition slide it back. The swiping, dismissing
 * and disabled flags gate later touches, and resetState clears all three together.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.myalbums.cn.R;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

class CardSwipeTouchListener implements View.OnTouchListener {

    /**
     * Cleared on each ACTION_DOWN that passes the flag checks, and set only when the touch lies
     * inside a cardPhotoContainer child of the hit row.
     */
    boolean touchedPhoto;

    private final RollUntidyCardListView listView;
    /**
     * Vertical limit in pixels: a move must stay below it to start a swipe, and a release beyond
     * it cancels.
     */
    private final int cancelDistanceY;
    /**
     * A release must travel strictly farther than this horizontally, in pixels, to trigger an
     * action.
     */
    private final float activateDistance;
    private final long animDuration = 200;

    private int swipeWidth = 1; // replaced by the list width on the first touch

    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int touchSlop;
    /**
     * Data position of the row hit on ACTION_DOWN; set to ListView.INVALID_POSITION after each
     * release that had a tracker.
     */
    private int downPosition;

    private boolean swiping;
    private boolean disabled;
    /**
     * Set while the card slides off, and while set, DOWN, MOVE and UP are swallowed. The dismiss
     * listener's end handler does not clear it, so it stays set until resetState runs.
     */
    private boolean dismissing;
    private int position;

    // Transient properties
    private VelocityTracker velocityTracker;
    /**
     * Kept after release; only a DOWN that hits a row replaces it.
     */
    private View swipedView;
    private float downX;
    private float downY;

    /**
     * Used without a null check during moves and on every release path, so it must be set before
     * the first swipe.
     */
    SwipeCallback swipeCallback;

    public CardSwipeTouchListener(RollUntidyCardListView listView) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.listView = listView;

        Context context = listView.getContext();
        activateDistance = getDimensionPixelSize2(context, R.dimen.roll_cardswipe_activate);
        cancelDistanceY   = getDimensionPixelSize2(context, R.dimen.roll_cardswipe_ty_cancel);
    }


    /**
     * Passing false makes ACTION_DOWN return false, so the touch is not consumed, and moves are
     * ignored; resetState turns it back on.
     */
    public void setEnabled(boolean enable) {
        Log.d("ROLL_TOUCH", "setEnabled:" + enable);
        disabled = !enable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The list width is 0 before layout, so it is read again on each touch until it reaches 2
        // or more.
        if(swipeWidth < 2) {
            swipeWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A disabled listener lets the touch pass on, while an ongoing dismiss or swipe
                // consumes the new DOWN without starting another gesture.
                if(disabled) {
                    Log.d("ROLL_TOUCH", "DOWN. BLOCK TOUCH. scrolling");
                    return false;
                }

                if( dismissing) {
                    Log.d("ROLL_TOUCH", "DOWN. BLOCK TOUCH. dismissing");
                    return true;
                }

                if(swiping) {
                    Log.d("ROLL_TOUCH", "DOWN. BLOCK TOUCH. swiping");
                    return true;
                }

                // Find the child view that was touched (perform a hit test)
                touchedPhoto = false;
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // Raw screen coordinates become list coordinates, the space getHitRect uses for
                // rows: a touch at raw (300, 900) on a list placed at (0, 200) tests (300, 700).
                int x = (int) motionEvent.getRawX() - listViewCoords[0];
                int y = (int) motionEvent.getRawY() - listViewCoords[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    if(child.getId() == R.id.rollCardListHeaderView) {
                        continue;
                    }
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downPosition = listView.getDataPosition(child);
                        // A tracker is created only on a hit; on a miss none is created, so MOVE
                        // and UP do nothing for that gesture.
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        swipedView = child;

                        // Subchild hit rects are relative to the row, so the point is recomputed
                        // against the row's own screen position, reusing the same array.
                        child.getLocationOnScreen(listViewCoords);
                        x = (int) motionEvent.getRawX() - listViewCoords[0];
                        y = (int) motionEvent.getRawY() - listViewCoords[1];
                        ViewGroup viewgroup = (ViewGroup)child;
                        for(int k = 0; k < viewgroup.getChildCount(); k++) {
                            final View subchild = viewgroup.getChildAt(k);
                            if(subchild.getId() != R.id.cardPhotoContainer) {
                                continue;
                            }
                            subchild.getHitRect(rect);
                            if(rect.contains(x, y)) {
                                touchedPhoto = true;
                                break;
                            }
                        }
                        break;
                    }
                }
                // The DOWN is also handed to the touched view so its normal handling starts;
                // returning true keeps the following events coming here.
                view.onTouchEvent(motionEvent);
                return true;
            }
            // A cancel from the system or a parent ends the gesture like an up that is no swipe.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if(dismissing) {
                    return true;
                }

                if(velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the unit of the fling limits from
                // ViewConfiguration.
                velocityTracker.computeCurrentVelocity(1000);
                float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                // A fling here is a fast vertical release: vx 200 and vy 3000 within the limits
                // counts, and determineAction then cancels.
                boolean fling = (minFlingVelocity <= absVelocityY) && (absVelocityY <= maxFlingVelocity)
                        && (absVelocityY > absVelocityX);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // Determine action
                final boolean movingRight = (deltaX > 0);
                final SwipeAction action = motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL
                        ? SwipeAction.CANCEL : determineAction(fling, movingRight, deltaX, deltaY);

                if(action != SwipeAction.CANCEL) {
                    // Complete the movement
                    final View dismissView = swipedView;
                    final int dismissPosition = downPosition;
                    dismissing = true;
                    if (dismissView != null) {
                        // Slides the card by the full list width in the drag direction, for
                        // example -1080 for a leftward swipe on a 1080-pixel list.
                        ViewPropertyAnimator.animate(dismissView)
                                .translationX(movingRight ? swipeWidth : -swipeWidth)
                                .setDuration(animDuration)
                                .setListener(new SwipeAnimationListener(this, dismissView, dismissPosition, action));
                    } else {
                        resetCardPosition();
                    }
                } else {
                    resetCardPosition();
                }

                // reset flags
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downPosition = ListView.INVALID_POSITION;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(dismissing) {
                    return true;
                } else if(velocityTracker == null || disabled) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // Start test, with a slop of 16 and a vertical limit of 60 as an example: dx 40
                // with dy 10 starts a swipe, while dx 40 with dy 45 does not, because the drag is
                // more vertical than horizontal.
                if (absDeltaX > touchSlop && absDeltaX > absDeltaY && absDeltaY < cancelDistanceY) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch
                    MotionEvent cancelMotionEvent = MotionEvent.obtain(motionEvent);
                    // The cancel keeps the move's pointer index bits. It is sent on every move
                    // that meets the test, not only the first.
                    cancelMotionEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex()
                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelMotionEvent);
                    cancelMotionEvent.recycle();
                }

                // Once set, swiping holds until resetState, so the card keeps following later
                // moves even when they fail the start test.
                if (swiping) {
                    if (swipedView != null) {
                        swipeCallback.onSwipeMoved(downPosition, deltaX);
                        ViewHelper.setTranslationX(swipedView, deltaX);
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Slides a moved card back and resets state when that animation ends or is cancelled, or
     * resets at once if the card never moved. In both cases onSwipeEnded is called right away,
     * before any slide-back finishes.
     */
    void resetCardPosition() {
        View targetView = swipedView;
        if(targetView != null && ViewHelper.getTranslationX(targetView) != 0) {
            ViewPropertyAnimator.animate(targetView)
                    .translationX(0)
                    .setDuration(animDuration)
                    .setListener(new SwipeResetListener(this));
        } else {
            resetState();
        }
        swipeCallback.onSwipeEnded();
    }

    final void performSwipeAction(View dismissView, int dismissPosition, SwipeAction action) {
        if (action == SwipeAction.MOVE_TO_ALBUM) {
            swipeCallback.onMoveToAlbum(dismissPosition);
        } else if(action == SwipeAction.ARCHIVE) {
            swipeCallback.onArchive(dismissPosition);
        }
    }

    /**
     * Checks run in this order: fling, vertical limit, then horizontal distance. With an
     * activation distance of 100, dx 120 gives MOVE_TO_ALBUM, dx -120 gives ARCHIVE and dx 100
     * gives CANCEL.
     */
    private SwipeAction determineAction(boolean isFling, boolean isCardRight, float deltaX, float deltaY) {
        if(isFling) {
            Log.d("ROLL_TOUCH", "UP. FLING. SWIPE CANCELED");
            return SwipeAction.CANCEL;
        };
        float absDeltaY = Math.abs(deltaY);
        if(absDeltaY > cancelDistanceY) {
            Log.d("ROLL_TOUCH", "UP. LIMIT_Y_OVER. SWIPE CANCELED. absDeltaY:" + absDeltaY);
            return SwipeAction.CANCEL;
        }

        float absDeltaX = Math.abs(deltaX);
        if(absDeltaX > activateDistance) {
            return isCardRight ? SwipeAction.MOVE_TO_ALBUM : SwipeAction.ARCHIVE;
        }
        return SwipeAction.CANCEL;
    }

    /**
     * Snaps the card back without animation and without calling onSwipeEnded.
     */
    void resetSwipedView() {
        if (swipedView != null && ViewHelper.getTranslationX(swipedView) != 0) {
            ViewHelper.setTranslationX(swipedView, 0);
        }
        resetState();
    }

    /**
     * Clears all three gate flags at once, which also undoes setEnabled(false).
     */
    final void resetState() {
        listView.resetScrollState();
        dismissing = false;
        swiping = false;
        disabled = false;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setOnSwipeCallback(SwipeCallback cb) {
        this.swipeCallback = cb;
    }

    private int getDimensionPixelSize2(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
