/*
 * Gives the tutorial an animator listener that reacts to no event. It keeps the activity
 * reference, but none of its callbacks reads it.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Implements Animator.AnimatorListener with all four callbacks empty, so attaching it triggers nothing.
 */
class TutorialEmptyPurchaseListener implements Animator.AnimatorListener {

    final TutorialActivity activity;

    TutorialEmptyPurchaseListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
