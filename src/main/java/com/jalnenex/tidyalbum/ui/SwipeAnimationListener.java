/*
 * Listens to the slide-off animation of a dismissed card. When the animation ends, it runs the
 * stored action for the stored position through the owner and then reports onSwipeEnded; when it
 * is cancelled, it only resets the owner's swipe state.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class SwipeAnimationListener extends AnimatorListenerAdapter {

    final CardSwipeTouchListener owner;
    final View view;
    final int position;
    final SwipeAction action;

    SwipeAnimationListener(CardSwipeTouchListener owner, View view, int position, SwipeAction action) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performSwipeAction(view, position, action);
        owner.swipeCallback.onSwipeEnded();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.resetState();
    }

}
