/*
 * Resets the owner's swipe state once the slide-back animation ends or is cancelled, so new
 * touches are accepted only after the card is back.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class SwipeResetListener extends AnimatorListenerAdapter {
    final CardSwipeTouchListener owner;

    SwipeResetListener(CardSwipeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.resetState();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.resetState();
    }

}
