/*
 * One step of edge auto-scroll: each run moves the archived photo grid by scrollStep pixels over
 * 25 ms, in whichever direction the touch listener has flagged.
 */
package com.jalnenex.tidyalbum.ui;

class EdgeScrollRunnable implements Runnable {
    final GroupTouchSelectionListener touchListener;

    EdgeScrollRunnable(GroupTouchSelectionListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if(touchListener.scrollingUp) {
            touchListener.activity.archivedPhotoGroupGrid.smoothScrollBy(-touchListener.scrollStep, 25);
        } else if(touchListener.scrollingDown) {
            touchListener.activity.archivedPhotoGroupGrid.smoothScrollBy(touchListener.scrollStep, 25);
        }
        // Reposts itself every 2 ms even when neither flag is set, so the loop stops only when the
        // handler's callbacks are removed.
        touchListener.handler.postDelayed(this, 2);
    }
}
