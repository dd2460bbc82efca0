/*
 * A RelativeLayout that shows two swipe icons beside a card as it is swiped: the archive icon for
 * a left swipe and the album icon for a right swipe. onSwipe picks the icon from the sign of the
 * offset. The update methods then fade, rotate and slide it through the first swipeRange pixels,
 * after which they switch to the second drawable. iconState records the current stage, so
 * drawables are swapped only when the stage changes. The two icon views are assigned from outside
 * this class and must be set before any method here runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.myalbums.cn.R;

public class RollUntidyCardContainer extends RelativeLayout {

	ImageView albumIcon;
	ImageView archivedIcon;
	boolean visible;

	/**
	 * 0 means the icon was just made visible and forces the next update to reset the drawable, 1
	 * means the fading and rotating stage, and 2 means the full-alpha stage with the second
	 * drawable.
	 */
	private int iconState = 1;
	private int cardPadding;
    /**
     * Static, so every instance shares these values and each constructor overwrites them with its
     * own dimensions.
     */
    static int swipeRange, iconSize;
    private int swipeDistance;
    private int nonMoveOffset;

	public RollUntidyCardContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RollUntidyCardContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
        cardPadding = dimenPixelSize(R.dimen.roll_card_paddinglr);
        iconSize = dimenPixelSize(R.dimen.roll_cardswipeicon);
        swipeDistance = dimenPixelSize(R.dimen.roll_cardswipe_distance);
        // The swipe distance over which the first stage runs. For example, a 48 px icon with a 24
        // px swipeDistance gives 48 + 2 * 24 = 96 px.
        swipeRange = iconSize + 2 * swipeDistance;
        nonMoveOffset = iconSize + dimenPixelSize(R.dimen.roll_cardswipe_nonmove);
	}

    private int dimenPixelSize(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

	/**
	 * Moves both icons down to iconPosition, the centre line of the swiped card. hideIcons
	 * removes them immediately.
	 */
	void showIcons(int iconPosition) {
		// Only the vertical position is set here; the icons become visible when onSwipe runs.
		ViewHelper.setTranslationY(archivedIcon, iconPosition);
		ViewHelper.setTranslationY(albumIcon, iconPosition);
		visible = true;
	}

	void hideIcons() {
		albumIcon.setVisibility(GONE);
		archivedIcon.setVisibility(GONE);
		visible = false;
	}

	void onSwipe(float offset) {
		// An offset of exactly 0 takes the right-swipe branch and shows the album icon with alpha
		// 0.
		if (offset < 0.0f) { // move left
			if (albumIcon.getVisibility() == VISIBLE) {
				albumIcon.setVisibility(GONE);
			}

			if (archivedIcon.getVisibility() == GONE) {
				archivedIcon.setVisibility(VISIBLE);
				iconState = 0;
			}

			updateArchiveIcon(archivedIcon, offset);

		} else { // move right
			if (albumIcon.getVisibility() != VISIBLE) {
				// Resetting the state when the album icon was hidden makes updateAlbumIcon reload
				// its first drawable, even if the state had reached 1 or 2 on the archive side.
				iconState = 0;
			}
			archivedIcon.setVisibility(GONE);
			albumIcon.setVisibility(VISIBLE);
			updateAlbumIcon(albumIcon, offset);
		}
	}

	private void updateArchiveIcon(ImageView iconView, float offset) {
        float maxR = swipeRange * -1.0f;
		// Both offset and maxR are negative, so offset / maxR runs from 0 to 1. With swipeRange
		// 96, an offset of -48 gives alpha 0.5 and a rotation of lerp(120, 0, 0.5) = 60 degrees
		// about the icon centre.
		if (offset > maxR) {
            if (iconState != 1) {
				iconState = 1;
				iconView.setImageResource(R.drawable.roll_swipe_icon_archive1);
			}

			// fade in and rotate
			ViewHelper.setAlpha(iconView, offset / maxR);
			iconView.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.postRotate(lerp(120.0f, 0.0f, offset / maxR), 
					iconSize / 2, iconSize / 2);
			iconView.setImageMatrix(matrix);
			
			// change the move part
            ViewHelper.setTranslationX(iconView, swipeDistance + offset + iconSize -cardPadding);
		} else {
			if (iconState != 2) {
				iconState = 2;
				iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ViewHelper.setAlpha(iconView, 1.0f);
				iconView.setImageResource(R.drawable.roll_swipe_icon_archive2);
			}
			// reset icon position
			if (offset > -(nonMoveOffset + swipeDistance)) {
                ViewHelper.setTranslationX(iconView, maxR + swipeDistance + iconSize -cardPadding);
			} else {
                ViewHelper.setTranslationX(iconView, nonMoveOffset + offset -cardPadding);
			}
		}
	}

	private void updateAlbumIcon(ImageView iconView, float offset) {
        float maxR = swipeRange;
        // This mirrors the archive case with positive values. With swipeRange 96, an offset of 48
        // gives alpha 0.5 and a rotation of lerp(-120, 0, 0.5) = -60 degrees.
        if (offset < maxR) {
            if (iconState != 1) {
				iconState = 1;
				iconView.setImageResource(R.drawable.roll_swipe_icon_album1);
			}

			// fade in and rotate
			ViewHelper.setAlpha(iconView, offset / maxR);
			iconView.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.postRotate(lerp(-120.0f, 0.0f, offset / maxR), 
					iconSize / 2, iconSize / 2);
			iconView.setImageMatrix(matrix);
			
			// change the move part
            ViewHelper.setTranslationX(iconView, offset - swipeDistance - iconSize + cardPadding);
		} else {
			if (iconState != 2) {
				iconState = 2;
				iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ViewHelper.setAlpha(iconView, 1.0f);
				iconView.setImageResource(R.drawable.roll_swipe_icon_album2);
			}

			// reset icon position
			if (offset < nonMoveOffset + swipeDistance) {
                ViewHelper.setTranslationX(iconView, maxR - swipeDistance - iconSize + cardPadding);
			} else {
                ViewHelper.setTranslationX(iconView, offset - nonMoveOffset + cardPadding);
			}
		}
	}

	/**
	 * Linear interpolation: a slope of 0 returns left and a slope of 1 returns right. The callers
	 * keep the slope between 0 and 1 inside the first stage.
	 */
	private float lerp(float left, float right, float slope) {
		return left + (right - left) * slope;
	}
}
