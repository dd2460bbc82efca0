/*
 * Bottom panel offering delete choices. The two mode methods hide certain buttons and relabel a
 * delete button before the panel is shown. show fades the whole layer in over 200 ms with a shadow
 * background, and hide, or cancel, slides the inner popupLayer down over 300 ms, handing
 * completion to PhotoDeleteAnimListener. popupLayer must already be injected by the subclass when
 * hide runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewFinder;
import com.myalbums.cn.R;

public class PhotoDeleteBottomLayer extends RelativeLayout implements ShowHideControl {

    ShowHideControl bottomLayerCallback;
    ViewGroup popupLayer;

    public PhotoDeleteBottomLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoDeleteBottomLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancel () {
        hide();
    }

    /**
     * Phone mode hides eButton and relabels deletePhotoFromPhone with album_delete_phones.
     */
    void showPhoneDeleteMode() {
        ViewFinder.setVisible(findViewById(R.id.eButton), false);
        ((Button)ViewFinder.findView(PhotoDeleteBottomLayer.this, R.id.deletePhotoFromPhone)).setText(getContext().getResources().getString(R.string.album_delete_phones));
    }
    /**
     * Archive mode hides both sButton and eButton and relabels deletePhotoUntidyArchive with
     * album_delete_archive.
     */
    void showArchiveDeleteMode() {
        ViewFinder.setVisible(findViewById(R.id.sButton), false);
        ViewFinder.setVisible(findViewById(R.id.eButton), false);
        ((Button)ViewFinder.findView(PhotoDeleteBottomLayer.this, R.id.deletePhotoUntidyArchive)).setText(getContext().getResources().getString(R.string.album_delete_archive));
    }


    void setBottomLayerCallback (ShowHideControl callback) {
        bottomLayerCallback = callback;
    }

    @Override
    public void show() {
        // The layer is made INVISIBLE before the fade-in starts; PhotoDeleteShowListener receives
        // the fade's events.
        setVisibility(View.INVISIBLE);
        setBackgroundResource(R.drawable.album_map_scroll_shadow);
        AnimationHelper.fadeIn(getContext(), PhotoDeleteBottomLayer.this, 200, new PhotoDeleteShowListener(PhotoDeleteBottomLayer.this));
    }

    @Override
    public void hide() {
        // Only a VISIBLE layer animates, so calling hide twice, or on a hidden layer, starts
        // nothing. The slide runs on popupLayer, not this view, and setFillAfter(false) returns
        // popupLayer to its laid-out place when the slide ends.
        if (getVisibility() == View.VISIBLE) {
            Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            a.setFillAfter(false);
            a.setDuration(300);
            a.setAnimationListener(new PhotoDeleteAnimListener(PhotoDeleteBottomLayer.this));
            popupLayer.startAnimation(a);
        }
    }
}
