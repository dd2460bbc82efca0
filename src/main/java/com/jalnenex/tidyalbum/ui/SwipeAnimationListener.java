package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * b runs the chosen action and then onSwipeEnded. d only clears the owner's flags, so dismissing
 * stays true until d runs.
 */
class SwipeAnimationListener extends com.a.a.c {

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
    public void b(com.a.a.a_2 animation) {
        owner.performSwipeAction(view, position, action);
        owner.swipeCallback.onSwipeEnded();
    }

    @Override
    public void d(com.a.a.a_2 animation) {
        owner.resetState();
    }

}
