/*
 * Animation listener that hides the activity's blur layout once an animation ends and clears that
 * layout's background drawable.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class RollUntidyAnimationEndListener extends AnimationEndAdapter {
    final RollUntidyActivity activity;

    RollUntidyAnimationEndListener(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.blurLayout.setVisibility(View.INVISIBLE);
        // Clearing the background releases the layout's hold on its drawable while the layout
        // stays hidden.
        activity.blurLayout.setBackgroundDrawable(null);
    }
}
