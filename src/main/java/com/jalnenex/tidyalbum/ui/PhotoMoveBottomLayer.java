/*
 * Bottom panel of move actions that fades in, slides its popup out on hide, and adjusts its action
 * icons by album type. setForAlbum or setForAlbumPhoto records the type and takes out icons that
 * do not apply; show then shows or hides the remaining icons for that type before fading the panel
 * in. The view fields are bound by the subclass once the layout is inflated, so these methods need
 * inflation to have finished.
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

public class PhotoMoveBottomLayer extends RelativeLayout implements ShowHideControl {

    LinearLayout popupLayout;

    ViewGroup iconContainer;

    /**
     * Stored by setBottomLayerCallback; a later call replaces the earlier callback.
     */
    ShowHideControl bottomLayerCallback;

    /**
     * Read by updateFunctionVisibility on every show; null or an unmatched value leaves icon
     * visibility as it was.
     */
    String albumType;

    public PhotoMoveBottomLayer(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    public PhotoMoveBottomLayer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void cancel() {
        hide();
    }

    void setBottomLayerCallback(ShowHideControl callback) {
        bottomLayerCallback = callback;
    }

    void setForAlbum(String albumType) {
        this.albumType = albumType;
        // The eButton is only hidden, while the two function icons below are taken out of the
        // container for good.
        ViewFinder.setShown(findViewById(R.id.eButton), false);
        removeFunctionViews(R.id.layout_function_keyphoto, R.id.layout_function_setas);

    }

    void setForAlbumPhoto(String albumType) {
        this.albumType = albumType;
        removeFunctionViews(R.id.layout_function_favorite, R.id.layout_function_create);
    }

    /**
     * Each id is looked up inside iconContainer; ids not found are skipped, so a repeat call or
     * one for icons already removed does nothing for them.
     */
    private void removeFunctionViews(int... viewIds) {
        for (int viewId : viewIds) {
            View view = ViewFinder.findChildView(iconContainer, viewId);
            if (view != null) {
                view.setVisibility(GONE);
                iconContainer.removeView(view);
            }
        }
    }

    @Override
    public void show() {
        // Icon visibility is set before the fade-in starts, so the panel does not appear with the
        // previous type's icons.
        updateFunctionVisibility();
        // Set INVISIBLE first; the fade-in call below takes it from there over 200 ms.
        setVisibility(INVISIBLE);
        setBackgroundResource(R.drawable.album_map_scroll_shadow);
        AnimationHelper.fadeIn(getContext(), this, 200L, new PhotoMoveShowAnimationListener(this));
    }

    private void updateFunctionVisibility() {
        IconAndText favorite = (IconAndText) ViewFinder.findChildView(this, R.id.layout_function_favorite);
        IconAndText create = (IconAndText) ViewFinder.findChildView(this, R.id.layout_function_create);
        IconAndText moveTo = (IconAndText) ViewFinder.findChildView(this, R.id.layout_function_moveto);
        IconAndText keyphoto = (IconAndText) ViewFinder.findChildView(this, R.id.layout_function_keyphoto);

        // Example: for "ldf" only keyphoto stays shown and the other three are hidden; "lu" shows
        // all four; "lda" hides all four.
        if ("lda".equals(albumType)) {
            ViewFinder.setShown(moveTo, false);
            ViewFinder.setShown(keyphoto, false);
            ViewFinder.setShown(favorite, false);
            ViewFinder.setShown(create, false);
        } else if ("ldf".equals(albumType)) {
            ViewFinder.setShown(moveTo, false);
            ViewFinder.setShown(favorite, false);
            ViewFinder.setShown(create, false);
            ViewFinder.setShown(keyphoto, true);
        } else if ("lu".equals(albumType)) {
            ViewFinder.setShown(moveTo, true);
            ViewFinder.setShown(keyphoto, true);
            ViewFinder.setShown(favorite, true);
            ViewFinder.setShown(create, true);
        }
    }

    @Override
    public void hide() {
        // Only a visible panel is animated; calling hide while it is INVISIBLE or GONE does
        // nothing.
        boolean showAnimation = getVisibility() == View.VISIBLE;
        if (showAnimation) {
            Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            // With fillAfter false popupLayout does not stay at the slid-out position once the 300
            // ms animation ends; the listener handles what follows.
            slideAnimation.setFillAfter(false);
            slideAnimation.setDuration(300);
            slideAnimation.setAnimationListener(new PhotoMoveBottomLayerAnimationListener(this));
            popupLayout.startAnimation(slideAnimation);
        }
    }

}
