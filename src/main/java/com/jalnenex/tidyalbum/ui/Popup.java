/*
 * Generic popup layer with an animated inner box. show makes the layer and box visible, fades the
 * layer in over 200 ms and bounces the box for 150 ms; hide sets it GONE at once, while close and
 * animateHide fade it out over 200 ms.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.myalbums.cn.R;

public class Popup extends RelativeLayout implements ShowHideControl {

    ViewGroup popupBox;

    public Popup(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    public Popup(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void close() {
        animateHide();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        AnimationHelper.fadeInAndShow(getContext(), this, 200L);
        // popupBox must already be bound by the subclass; the box is shown before its animation
        // starts so the bounce is visible.
        popupBox.setVisibility(VISIBLE);
        Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_bounce);
        bounceAnimation.setFillAfter(false);
        bounceAnimation.setDuration(150);
        bounceAnimation.setAnimationListener(new PopupBringToFrontListener(this));
        popupBox.startAnimation(bounceAnimation);
    }


    @Override
    public void hide() {
        setVisibility(GONE);
    }

    void animateHide() {
        AnimationHelper.fadeOutAndGone(getContext(), this, 200L);
    }

}
