/*
 * A square photo thumbnail that paints a pressed tint, or a selected tint plus a centered check
 * bitmap, over its image. All instances share two static caches: the measured width per view id,
 * and a soft-referenced check bitmap that is reloaded whenever it has been cleared. setSelected,
 * setSelectedState and showPressed change the two flags that onDraw reads.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;

import java.lang.ref.SoftReference;

public class RollUntidyImageView extends ImageView {

    int selectedColor;
    int pressedColor;
    int selectedPressedColor;
    private boolean selected = false;
    private boolean pressed = false;
    /**
     * Keyed by view id. A missing key reads as 0.
     */
    static SparseIntArray widthCache = new SparseIntArray();   // cache measured width for every id.
    static SoftReference<Bitmap> selectedBitmap;               // cache selected Bitmap.

    public RollUntidyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public RollUntidyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors(context);
    }

    private void initColors(Context context) {
        selectedColor = context.getResources().getColor(R.color.rollPhotoSelected);
        pressedColor = context.getResources().getColor(R.color.rollPhotoPressed);
        selectedPressedColor = context.getResources().getColor(R.color.rollPhotoSelectedAndPressed);
        if (selectedBitmap == null)
            loadSelectedBitmap();
    }

    /**
     * Unlike setSelectedState, this neither calls super nor invalidates, so the new state shows
     * only at the next draw. Both methods clear pressed.
     */
    @Override
    public void setSelected(boolean selected) {
        // record selected state without redrawing
        this.selected = selected;
        pressed = false;
    }

    public void setSelectedState(boolean selected) {
        // redraw select layer
        this.selected = selected;
        pressed = false;
        invalidate();
    }

    /**
     * pressed stays true until setSelected or setSelectedState clears it.
     */
    public void showPressed() {
        // redraw press layer

        pressed = true;
        invalidate();
    }

    private void loadSelectedBitmap() {
        selectedBitmap = new SoftReference<Bitmap>(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.album_btn_selectphoto));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The overlay is painted after the image. Selected and pressed uses selectedPressedColor
        // plus the check, selected alone uses selectedColor plus the check, and pressed alone uses
        // pressedColor.
        if (selected) {
            canvas.drawColor(pressed ? selectedPressedColor : selectedColor);
            // The soft reference can be cleared under memory pressure, so a null bitmap is decoded
            // again.
            Bitmap bitmap = selectedBitmap.get();
            if (bitmap == null) {
                loadSelectedBitmap();
                bitmap = selectedBitmap.get();
            }
            // Centers the bitmap: a 200 px view and a 60 px bitmap give an offset of 70.
            int dx = (getMeasuredWidth() - bitmap.getWidth()) / 2;
            int dy = (getMeasuredHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, dx, dy, null);
        } else if (pressed) {
            canvas.drawColor(pressedColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first measure for each id runs super. Later views with that id reuse the cached
        // width and become squares of it, whatever their height spec. A cached value of 0 triggers
        // another measure.
        if (widthCache.get(getId()) < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = getMeasuredWidth();
            widthCache.put(getId(), measuredWidth);
            Log.d("RollUntidyImageView", "WIDTH:" + measuredWidth + "px. " + DensityUtil.pxToDp(measuredWidth) + "dp(pxTodp) " + DensityUtil.pxToDp2(measuredWidth) + "dp(pxTodp2) ");
        }
        setMeasuredDimension(widthCache.get(getId()), widthCache.get(getId()));
    }
}
