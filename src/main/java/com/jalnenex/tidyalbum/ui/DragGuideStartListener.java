/*
 * On each repeat of the drag animator, resets the guide image's vertical translation to zero, so
 * the downward move from the previous cycle's last phase starts again from the top.
 */
package com.jalnenex.tidyalbum.ui;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

class DragGuideStartListener extends AnimatorListenerAdapter {
    final DragGuideStarter starter;

    DragGuideStartListener(DragGuideStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        ViewHelper.setTranslationY(starter.guideImage, 0.0f);
    }
}
