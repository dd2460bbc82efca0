/*
 * Animation that moves the target's layout-params width and height linearly between the two sizes
 * on every frame, then asks for a new layout. willChangeBounds returns true because the view's
 * bounds change as it runs.
 */
package com.jalnenex.common.ui.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Resizes the target's layout params from (fromWidth, fromHeight) to (toWidth, toHeight).
 */
public class MenuBackgroundAnimation extends Animation {
    private final RelativeLayout target;
    private final int fromWidth;
    private final int fromHeight;
    private final int toWidth;
    private final int toHeight;

    public MenuBackgroundAnimation(RelativeLayout target, int fromWidth, int fromHeight, int toWidth, int toHeight) {
        this.target = target;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.toWidth = toWidth;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 100 to 300 at interpolatedTime 0.25 gives 100 + 200 * 0.25 = 150. The cast
        // drops any fraction.
        target.getLayoutParams().width = (int) (fromWidth + (toWidth - fromWidth) * interpolatedTime);
        target.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
