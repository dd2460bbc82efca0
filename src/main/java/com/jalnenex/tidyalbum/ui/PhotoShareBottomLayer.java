/*
 * Bottom share panel that fades in, slides its popup out on hide, and holds a row of function
 * icons. Callers hide individual buttons, toggle the whole function row, or rebuild its icons by
 * clearing everything except the send entry and appending new ones. Its view fields are set by the
 * subclass after inflation.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewFinder;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoShareBottomLayer extends RelativeLayout implements ShowHideControl {

    ViewGroup popupLayer;

    LinearLayout functionLayout;

    ShowHideControl bottomLayerCallback;

    public PhotoShareBottomLayer(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    public PhotoShareBottomLayer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    void hideEButton() {
        ViewFinder.setShown(findViewById(R.id.eButton), false);
    }

    void hideSAndEButtons() {
        ViewFinder.setShown(findViewById(R.id.sButton), false);
        ViewFinder.setShown(findViewById(R.id.eButton), false);
    }

    void hideMAndEAndRButtons() {
        ViewFinder.setShown(findViewById(R.id.mButton), false);
        ViewFinder.setShown(findViewById(R.id.eButton), false);
        ViewFinder.setShown(findViewById(R.id.rButton), false);
    }

    void setBottomLayerCallback(ShowHideControl callback) {
        bottomLayerCallback = callback;
    }


    void setFunctionLayoutVisible(boolean visible) {
        // Hides or shows the whole row, including the send entry that clearFunctionIcons keeps.
        ViewFinder.setShown(functionLayout, visible);
    }

    public void cancel() {
        hide();
    }

    @Override
    public void show() {
        setVisibility(INVISIBLE);
        setBackgroundResource(R.drawable.album_map_scroll_shadow);
        AnimationHelper.fadeIn(getContext(), this, 200L, new PhotoShareShowAnimationListener(this));
    }

    @Override
    public void hide() {
        // Only a visible panel is animated; otherwise hide does nothing.
        boolean showAnimation = getVisibility() == View.VISIBLE;
        if (showAnimation) {
            Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            // With fillAfter false popupLayer returns to its laid-out position after the 300 ms
            // slide; the listener handles what follows.
            slideAnimation.setFillAfter(false);
            slideAnimation.setDuration(300);
            slideAnimation.setAnimationListener(new PhotoShareBottomLayerAnimationListener(this));
            popupLayer.startAnimation(slideAnimation);
        }

    }

    void clearFunctionIcons() {
        // Removal is done in a second pass because removing while indexing up to count would shift
        // later children down and skip some. Example: children send, A, B give the list A, B;
        // after removal only send is left.
        int count = functionLayout.getChildCount();
        List<View> viewsToRemove = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            View child = functionLayout.getChildAt(index);
            if ((child == null) || (child.getId() == R.id.layout_photo_send)) {
                continue;
            }
            viewsToRemove.add(child);
        }

        for (View view : viewsToRemove) {
            functionLayout.removeView(view);
        }
    }

    void setSendHistoryIcons(List<IconAndText> itemList) {
        // Icons are appended after the existing children in list order; a null list throws
        // NullPointerException.
        for (IconAndText ibt : itemList) {
            functionLayout.addView(ibt);
        }
    }

}
