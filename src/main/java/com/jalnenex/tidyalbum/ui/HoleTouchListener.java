/*
 * Watches touches on the overlay. When a press starts inside the rectangular hole, it marks the
 * hole as touched and runs the close command.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.MotionEvent;
import android.view.View;

class HoleTouchListener implements View.OnTouchListener {
    final OverlayView overlay;

    HoleTouchListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is tested, and it uses raw screen coordinates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (overlay.isTouchInRect(event.getRawX(), event.getRawY())) {
                    overlay.holeTouched = true;
                    overlay.closeCallback.execute();
                }
        }

        // Touches are consumed until the hole is touched. After that holeTouched stays set, so
        // later touches pass through.
        return !overlay.holeTouched;
    }
}
