/*
 * Each run scrolls the drag listener's list by scrollStep pixels over 25 ms in the active
 * direction, then reposts itself after 2 ms.
 */
package com.jalnenex.tidyalbum.ui;

class AutoScrollRunnable implements Runnable {
    final DragSelectTouchListener touchListener;

    AutoScrollRunnable(DragSelectTouchListener listener) {
        touchListener = listener;
    }

    public void run() {
        if (touchListener.scrollingUp)
            touchListener.listView.smoothScrollBy(-touchListener.scrollStep, 25);
        else if (touchListener.scrollingDown)
            touchListener.listView.smoothScrollBy(touchListener.scrollStep, 25);
        // It reposts even when neither flag is set; the loop ends only when the touch listener
        // removes it from the handler.
        touchListener.handler.postDelayed(this, 2L);
    }
}
