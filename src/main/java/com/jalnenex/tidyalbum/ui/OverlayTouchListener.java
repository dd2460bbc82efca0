/*
 * Watches touches on the overlay and tests presses against a circular hole. A press inside it sets
 * holeTouched and runs the overlay's close command. Every touch event is logged, whatever its
 * action.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
    final OverlayView overlay;

    OverlayTouchListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press start is tested, using raw screen coordinates from getRawX and
                // getRawY.
                if (overlay.isTouchInCircle(motionEvent.getRawX(), motionEvent.getRawY())) {
                    overlay.holeTouched = true;
                    overlay.closeCallback.execute();
                    Log.d("OverlayView", "HOLE TOUCHED");
                }
        }
        // Logged for every event that reaches this listener, including after the hole is touched.
        Log.d("OverlayView", "LAYER TOUCHED");

        // Once the hole was touched, touches pass through to the views below
        return !overlay.holeTouched;
    }
}
