/*
 * Second link of AlbumPopupView.show(). When the overlay fade-in ends, it shows the popup and
 * plays a 150 ms bounce on it, passing control to PopupBounceEndListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.myalbums.cn.R;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class PopupShowListener extends AnimatorListenerAdapter {
    final AlbumPopupView owner;

    PopupShowListener(AlbumPopupView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The popup becomes visible only after the overlay has finished fading in.
        owner.overlayGuidePopup.setVisibility(View.VISIBLE);
        Animation popup_bounce = AnimationUtils.loadAnimation(owner.getContext(), R.anim.popup_bounce);
        popup_bounce.setFillAfter(false);
        // This overrides any duration set in the loaded resource.
        popup_bounce.setDuration(150L);
        popup_bounce.setAnimationListener(new PopupBounceEndListener(this));
        owner.overlayGuidePopup.startAnimation(popup_bounce);
    }
}
