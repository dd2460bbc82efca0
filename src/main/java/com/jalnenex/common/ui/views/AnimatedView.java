package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View redrawn from a handler through AnimatedViewInvalidator.
 */
public class AnimatedView extends View {

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
