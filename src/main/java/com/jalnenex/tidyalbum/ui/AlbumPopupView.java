/*
 * A full-screen guide overlay that combines a dimmed OverlayView with a hole cut in it and a popup
 * with text, finger images and an arrow. Call exactly one configuration method before show():
 * setCloseAction, showAlbumHint or one of the prepare methods. Each one wires the close command,
 * places the hole and popup, and stores an open command. show() fades the overlay in, after which
 * PopupShowListener bounces the popup and PopupBounceEndListener runs openCallback. Starter
 * commands put their looping animator in the shared animator field, and hide() cancels it. Guide
 * listeners share popupImage, currentImage and the frame arrays.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AlbumPopupView extends RelativeLayout implements ShowHideControl {
    /**
     * -1 makes the first setPopupImage call always apply its id, unless a caller passes -1.
     */
    private int currentImage = -1;
    private OverlayView overlayView;
    ViewGroup overlayGuidePopup;
    ImageView popupImage;
    /**
     * Written by whichever starter command runs, and read only by hide() here to cancel the loop.
     */
    ValueAnimator animator;

    /**
     * Run once by PopupBounceEndListener when the popup bounce ends; if it is null, nothing runs.
     */
    Command openCallback;

    /**
     * Release-phase frames, indexed 0..9 by AlbumGuideUpdateListener, which caps the index at 9.
     */
    int[] finalFrames = {
        R.drawable.overlay_long_finger_51
        , R.drawable.overlay_long_finger_52
        , R.drawable.overlay_long_finger_53
        , R.drawable.overlay_long_finger_54
        , R.drawable.overlay_long_finger_55
        , R.drawable.overlay_long_finger_56
        , R.drawable.overlay_long_finger_57
        , R.drawable.overlay_long_finger_58
        , R.drawable.overlay_long_finger_59
        , R.drawable.overlay_long_finger_60
    };

    /**
     * Press-phase frames, indexed 0..20 by AlbumGuideUpdateListener, which caps the index at 20.
     */
    int[] dragFrames = {
            R.drawable.overlay_long_finger_1
            , R.drawable.overlay_long_finger_2
            , R.drawable.overlay_long_finger_3
            , R.drawable.overlay_long_finger_4
            , R.drawable.overlay_long_finger_5
            , R.drawable.overlay_long_finger_6
            , R.drawable.overlay_long_finger_7
            , R.drawable.overlay_long_finger_8
            , R.drawable.overlay_long_finger_9
            , R.drawable.overlay_long_finger_10
            , R.drawable.overlay_long_finger_11
            , R.drawable.overlay_long_finger_12
            , R.drawable.overlay_long_finger_13
            , R.drawable.overlay_long_finger_14
            , R.drawable.overlay_long_finger_15
            , R.drawable.overlay_long_finger_16
            , R.drawable.overlay_long_finger_17
            , R.drawable.overlay_long_finger_18
            , R.drawable.overlay_long_finger_19
            , R.drawable.overlay_long_finger_20
            , R.drawable.overlay_long_finger_21
    };

    public AlbumPopupView(Context context) {
        super(context);
        // Any failure while inflating or casting is logged and leaves the remaining fields null.
        // Later methods dereference these fields without checks, so callers should test hasViews()
        // first.
        try {
            LayoutInflater.from(context).inflate(R.layout.popup_overlayguide, this, true);
            overlayView = (OverlayView) findViewById(R.id.overlayView);
            overlayGuidePopup = (ViewGroup) findViewById(R.id.overlayGuidePopup);
            popupImage = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupImage);
            setId(R.id.overlayGuideView);
        } catch (Exception e) {
            Log.w("OverlayGuideView", e);
        }
    }

    /**
     * True only when the inflated layout supplied all three views used by the configuration
     * methods.
     */
    boolean hasViews() {
        return overlayView != null && overlayGuidePopup != null && popupImage != null;
    }

    /**
     * Sets up the drag guide: the top tip text is shown, the popup is centred in the parent, the
     * arrow is hidden, and a second finger image is offset and shown. Its open command,
     * DragGuideStarter, animates that second image.
     */
    void setCloseAction(Command closeCallback) {
        setCloseCallback(closeCallback);
        TextView overlayGuideTopText = (TextView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuideTopText);
        overlayGuideTopText.setText(R.string.overlayguide_quicktip);
        overlayGuideTopText.setVisibility(VISIBLE);
        setPopupText(OverlayGuide.ALBUM_MULTISELECT);
        setPopupImage(R.drawable.overlay_drag_1);
        centerPopupHorizontally();
        RelativeLayout.LayoutParams lp = (LayoutParams) overlayGuidePopup.getLayoutParams();
        // This centres the popup on both axes instead of placing it with setPopupY as the other
        // guides do.
        lp.addRule(CENTER_IN_PARENT);
        overlayGuidePopup.setLayoutParams(lp);
        ImageView popupImage2 = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupImage2);
        popupImage2.setImageResource(R.drawable.overlay_drag_finger_2);
        setMargins(popupImage2, 35, 20, 0, 0);
        popupImage2.setVisibility(VISIBLE);
        ViewFinder.findView(overlayGuidePopup, R.id.popupArrow).setVisibility(GONE);
        setPopupOpenCallback(new DragGuideStarter(this, popupImage2));
    }

    /**
     * Cuts a rectangular hole at rect and hangs the popup from the rectangle's bottom edge. It
     * sets the left and right album images and uses AlbumGuideStarter, which animates them, as the
     * open command.
     */
    void showAlbumHint(Command closeCallback, Rect rect) {
        setCloseCallback(closeCallback);
        overlayView.setRectangleHole(rect);
        setPopupText(OverlayGuide.ALBUMS_MOVE);
        // The popup top sits slightly above the hole's bottom edge. For example, with rect.bottom
        // 400 and dpToPxFloat(5) returning 10, the popup top is at 390.
        setPopupY(rect.bottom - DensityUtil.dpToPxFloat(5));
        setPopupImage(R.drawable.overlay_long_finger_1);
        ImageView popupImageLeft = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupLeftImage);
        ImageView popupImageRight = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupRightImage);
        popupImageLeft.setImageResource(R.drawable.overlay_tap_drag_album_1);
        popupImageRight.setImageResource(R.drawable.overlay_tap_drag_album_2);
        // The margin arguments are in the order left, top, right, bottom, and each one passes
        // through DensityUtil.dpToPx.
        setMargins(popupImage, 45, 30, 0, 10);
        setMargins(popupImageLeft, 40, 10, 0, 0);
        setMargins(popupImageRight, 0, 10, 40, 0);
        centerPopupAndArrow();
        setPopupOpenCallback(new AlbumGuideStarter(this, popupImageLeft, popupImageRight));
    }

    /**
     * Cuts a circular hole near the top-left corner and runs the caller's open command directly,
     * so no frame animation starts here.
     */
    void prepareArchiveGuide(Command closeCallback, Command openCallback) {
        setCloseCallback(closeCallback);
        setPopupOpenCallback(openCallback);
        float x = DensityUtil.dpToPxFloat(30);
        float y = DensityUtil.dpToPxFloat(30);
        float r = DensityUtil.dpToPxFloat(25);
        overlayView.setCircleHole(x, y, r);
        setPopupText(OverlayGuide.ROLL_TO_ARCHIVE);
        // The popup top goes just above the circle's bottom edge. For example, if the conversions
        // double their input, x = y = 60 and r = 50, so the top is at 60 + 50 - 10 = 100.
        setPopupY(y + r - DensityUtil.dpToPxFloat(5));
        setPopupArrowX(DensityUtil.dpToPxFloat(22));
    }

    void prepareFilterGuide(Command closeCallback, Command openCallback, Rect rect) {
        setCloseCallback(closeCallback);
        setPopupOpenCallback(openCallback);
        overlayView.setRectangleHole(rect);
        setPopupText(OverlayGuide.ROLL_FILTER);
        setPopupY(rect.bottom - DensityUtil.dpToPxFloat(5));
        centerPopupAndArrow();
    }

    /**
     * Both centring calls are needed: the first centres the finger image inside the popup, and the
     * second centres the popup and its arrow. GuideOpenWrapper runs the caller's command and then
     * starts the image if it is frame-based.
     */
    void prepareCardExpandGuide(Command closeCallback, Command openCallback, Rect rect) {
        setCloseCallback(closeCallback);
        overlayView.setRectangleHole(rect);
        setPopupText(OverlayGuide.ROLL_CARD_EXPAND);
        setPopupY(rect.bottom - DensityUtil.dpToPxFloat(5));
        setPopupImage(R.drawable.overlayguide_shortfinger);
        centerPopupHorizontally();
        centerPopupAndArrow();
        setPopupOpenCallback(new GuideOpenWrapper(this, openCallback));
    }

    void preparePhotoGuide(Command closeCallback, Command openCallback, int cardTop, float translationY) {
        setCloseCallback(closeCallback);
        // Integer division throughout. For example, screenWidth 1080 with dpToPx(40) = 120 gives
        // cellSize 240, so x = 540 - 120 = 420, y = cardTop + translationY + 120, and r = 168.
        int cellSize = (AppConfig.screenWidth - DensityUtil.dpToPx(40)) / 4;
        float x = AppConfig.screenWidth / 2 - cellSize / 2;
        float y = cardTop + translationY + cellSize / 2;
        float r = cellSize * 0.7f;
        overlayView.setCircleHole(x, y, r);
        setPopupText(OverlayGuide.ROLL_PHOTO);
        setPopupY(r + y - DensityUtil.dpToPxFloat(5));
        setPopupImage(R.drawable.overlayguide_longfinger);
        // The popup's left edge is pinned, and only the image and the arrow are centred inside it.
        setPopupX(DensityUtil.dpToPxFloat(10));
        centerPopupHorizontally();
        centerArrow();
        setPopupOpenCallback(new GuideOpenWrapperWithHaptic(this, openCallback));
    }

    /**
     * Uses archive and album side images. The finger image is laid out to the right of the left
     * image with a negative margin so that the two overlap. SwipeGuideStarter cross-fades the side
     * images and slides the finger.
     */
    void prepareCardSwipeGuide(Command closeCallback, Command openCallback, Rect rect) {
        setCloseCallback(closeCallback);
        overlayView.setRectangleHole(rect);
        setPopupText(OverlayGuide.ROLL_CARD_SWIPE);
        setPopupY(rect.bottom - DensityUtil.dpToPxFloat(5));
        ImageView popupImageLeft = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupLeftImage);
        ImageView popupImageRight = (ImageView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuidePopupRightImage);
        popupImageLeft.setImageResource(R.drawable.overlay_swipe_archive);
        popupImageRight.setImageResource(R.drawable.overlay_swipe_album);
        RelativeLayout.LayoutParams lp = (LayoutParams) popupImage.getLayoutParams();
        lp.leftMargin = DensityUtil.dpToPx(-10);
        lp.addRule(RIGHT_OF, R.id.overlayGuidePopupLeftImage);
        popupImage.setLayoutParams(lp);
        setPopupImage(R.drawable.overlay_swipe_finger_1);
        centerPopupAndArrow();
        setPopupOpenCallback(new SwipeGuideStarter(this, openCallback, popupImageLeft, popupImageRight));
    }

    @Override
    public void show() {
        ViewPropertyAnimator.animate(overlayView)
                .alpha(1.0f)
                .setDuration(700L)
                .setListener(new PopupShowListener(this))
                .start();
    }

    @Override
    public void hide() {
        // The guide animators repeat without end, so they are cancelled before hiding; otherwise
        // their listeners would keep updating invisible views.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    /**
     * The same command serves both the OK button and overlayView. The touch listeners run
     * overlay.closeCallback when a touch lands in the hole.
     */
    private void setCloseCallback(Command closeCallback) {
        ViewFinder.findView(overlayGuidePopup, R.id.overlayGuideOkButton).setOnClickListener(new OkClickListener(this, closeCallback));
        overlayView.setCloseCallback(closeCallback);
    }

    private void setPopupOpenCallback(Command openCallback) {
        this.openCallback = openCallback;
    }

    private void setPopupText(OverlayGuide title) {
        TextView overlayGuideText = (TextView) ViewFinder.findView(overlayGuidePopup, R.id.overlayGuideText);
        overlayGuideText.setText(title.getTitleResId());
    }

    /**
     * Comparing with currentImage lets update listeners call this on every tick without resetting
     * the resource. This holds only if popupImage is changed nowhere except through this method.
     */
    final void setPopupImage(int imageId) {
        if (currentImage != imageId) {
            popupImage.setImageResource(imageId);
            popupImage.setVisibility(VISIBLE);
            currentImage = imageId;
        }
    }

    private void centerPopupHorizontally() {
        RelativeLayout.LayoutParams lp = (LayoutParams) popupImage.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        popupImage.setLayoutParams(lp);
    }

    private void setPopupImageX(float x) {
        ViewHelper.setX(overlayGuidePopup, x);
    }

    private void setPopupX(float x) {
        ViewHelper.setX(overlayGuidePopup, x);
    }

    private void setPopupArrowX(float x) {
        View popupArrow = ViewFinder.findView(overlayGuidePopup, R.id.popupArrow);
        ViewHelper.setX(popupArrow, x);
    }

    /**
     * Sets the popup's absolute y within its parent.
     */
    private void setPopupY(float t) {
        ViewHelper.setY(overlayGuidePopup, t);
    }

    /**
     * Does nothing unless the current drawable is an AnimationDrawable that is not already
     * running, so calling it twice is harmless.
     */
    final void startFrameAnimation() {
        Drawable drawable = popupImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (animation != null && !animation.isRunning()) {
                animation.start();
            }
        }
    }

    /**
     * Replaces all four margins at once, so any margin set earlier on the view is overwritten.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        RelativeLayout.LayoutParams p = (LayoutParams) v.getLayoutParams();
        p.leftMargin = DensityUtil.dpToPx(l);
        p.topMargin = DensityUtil.dpToPx(t);
        p.rightMargin = DensityUtil.dpToPx(r);
        p.bottomMargin = DensityUtil.dpToPx(b);
        v.setLayoutParams(p);
    }

    /**
     * Rules added to layout params stay on them, so configuring the same instance twice keeps the
     * rules from both calls.
     */
    private void centerPopupAndArrow() {
        RelativeLayout.LayoutParams lp = (LayoutParams) overlayGuidePopup.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        overlayGuidePopup.setLayoutParams(lp);
        centerArrow();
    }

    private void centerArrow() {
        View popupArrow = ViewFinder.findView(overlayGuidePopup, R.id.popupArrow);
        RelativeLayout.LayoutParams lp = (LayoutParams) popupArrow.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        popupArrow.setLayoutParams(lp);
    }
}
