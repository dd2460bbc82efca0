/*
 * Draws an album grid cell: over the image it paints a tint when pressed or selected, and selected
 * cells also get a check bitmap centred on top. The check bitmap is decoded once into a static
 * soft reference that every instance shares, and onDraw decodes it again if the collector has
 * cleared it. In squared mode, onMeasure measures only the first time for a view id and stores
 * that width in a static cache. After that it reports the cached width as both width and height,
 * so every cell with that id is square and is not measured again.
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

/** Album 图片的View控件 */
public class AlbumImageView extends ImageView {

    /**
     * Shared by every instance; the soft reference lets the bitmap be reclaimed under memory
     * pressure, so any reader must handle get() returning null.
     */
    private static SoftReference<Bitmap> selectBitmapCache;
    /**
     * Keyed by view id; a missing key reads as 0, which onMeasure takes to mean "not measured
     * yet". Once a width is stored for an id, later measure specs for that id are not consulted.
     */
    private static SparseIntArray widthCache = new SparseIntArray();

    private boolean selected = false;
    private boolean pressed = false;
    private boolean squared = false;

    private int selectedColor;
    private int pressedColor;
    private int selectedPressedColor;

    public AlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public AlbumImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors(context);
    }

    private void initColors(Context context) {
        selectedColor = getContext().getResources().getColor(R.color.albumPhotoSelected);
        pressedColor = getContext().getResources().getColor(R.color.albumPhotoPressed);
        selectedPressedColor = getContext().getResources().getColor(R.color.albumPhotoSelectedAndPressed);
        if (selectBitmapCache == null) {
            loadSelectBitmap();
        }
    }

    public void setSquared(boolean squared) {
        this.squared = squared;
    }

    /**
     * Only stores the flag: it neither calls the superclass nor invalidates, so the new state
     * shows at the next redraw; setSelectedWithInvalidate forces one.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedWithInvalidate(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    private void loadSelectBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.album_btn_selectphoto);
        AlbumImageView.selectBitmapCache = new SoftReference<Bitmap>(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            canvas.drawColor(pressed ? selectedPressedColor : selectedColor);
            // The reference is read once into a local, and a null bitmap means it was collected,
            // so it is decoded again before drawing.
            SoftReference<Bitmap> reference = selectBitmapCache;
            Bitmap bitmap = reference.get();
            if (bitmap == null) {
                loadSelectBitmap();
                bitmap = selectBitmapCache.get();
            }
            // Integer centring: a 200px cell with a 48px bitmap gives an offset of (200 - 48) / 2
            // = 76 on each axis.
            canvas.drawBitmap(bitmap,
                    (getMeasuredWidth() - bitmap.getWidth()) / 2,
                    (getMeasuredHeight() - bitmap.getHeight()) / 2, null);
        } else if (pressed) {
            canvas.drawColor(pressedColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!squared) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int id = getId();
        int newWidth = widthCache.get(id);
        // Covers the missing-key value 0, so only the first measure for an id runs the normal
        // measuring pass.
        if (newWidth < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            newWidth = getMeasuredWidth();
            widthCache.put(id, newWidth);
            Log.d("AlbumImageView", "WIDTH:" + newWidth + "px. " + DensityUtil.pxToDp(newWidth) + "dp(pxTodp) "
                    + DensityUtil.pxToDp2(newWidth) + "dp(pxTodp2) ");
        }
        // 必需使用相同值, 确保图片为方形
        setMeasuredDimension(newWidth, newWidth);
    }

}
