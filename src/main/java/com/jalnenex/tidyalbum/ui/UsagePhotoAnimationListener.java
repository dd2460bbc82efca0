/*
 * When the usage photo animation ends, applies the stored visibility to the animated view and then
 * clears the activity's isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jalnenex.common.ui.anim.AnimationEndAdapter;

class UsagePhotoAnimationListener extends AnimationEndAdapter {
    final Menu_SettingsUsagePhotoActivity activity;
    final View view;
    final int visibility;

    UsagePhotoAnimationListener(Menu_SettingsUsagePhotoActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
        activity.isRunning = false;
    }
}
