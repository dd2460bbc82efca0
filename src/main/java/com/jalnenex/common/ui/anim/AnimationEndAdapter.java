package com.jalnenex.common.ui.anim;

import android.view.animation.Animation;

/**
 * Empty AnimationListener, so a subclass overrides only the callbacks it needs.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
