/*
 * Runnable that makes the held AnimatedView redraw by invalidating it each time it runs.
 */
package com.jalnenex.common.ui.views;

class AnimatedViewInvalidator implements Runnable {

    final AnimatedView view;

    AnimatedViewInvalidator(AnimatedView view) {
        this.view = view;
    }

    public void run() {
        view.invalidate();
    }
}
