/*
 * Result popup that appears with a fade and a short bounce of its inner box and can be dismissed
 * with or without animation. show makes both the popup and its box visible before animating; hide
 * removes it at once, while close fades it out over 200 ms.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public class PhotosCreateMoveResultPopup extends RelativeLayout implements ShowHideControl {

    TextView createPopupText;

    ViewGroup popupBox;

    /**
     * Set by setCreatePopupTextCallback; each call replaces the previous source.
     */
    PopupTextSource textCallback;

    public PhotosCreateMoveResultPopup(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    public PhotosCreateMoveResultPopup(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void close() {
        animateHide();
    }

    void setCreatePopupTextCallback(PopupTextSource popupTextSource) {
        textCallback = popupTextSource;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        AnimationHelper.fadeInAndShow(getContext(), this, 200L);
        // The box is made visible before its 150 ms bounce starts so the animation is drawn;
        // fillAfter false leaves the box in its laid-out state afterwards.
        popupBox.setVisibility(VISIBLE);
        Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_bounce);
        bounceAnimation.setFillAfter(false);
        bounceAnimation.setDuration(150);
        bounceAnimation.setAnimationListener(new ResultPopupAnimationStartListener(this));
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
