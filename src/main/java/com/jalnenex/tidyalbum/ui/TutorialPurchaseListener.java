package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Implements Animator.AnimatorListener, where only onAnimationEnd acts: it calls hideLogoAfterDelay. The other three callbacks
 * are left empty.
 */
class TutorialPurchaseListener implements Animator.AnimatorListener {

    final TutorialActivity activity;

    TutorialPurchaseListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.hideLogoAfterDelay();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
