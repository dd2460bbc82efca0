/*
 * A RelativeLayout that draws a blurred shadow under each visible, non-transparent child, before
 * the children themselves draw. init renders one blurred rounded square into a bitmap once. onDraw
 * stretches that bitmap to each child's size and follows the child's transform. setShadowDepth
 * sets both the shadow's offset and its opacity, then triggers a redraw.
 */
package com.jalnenex.common.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

public class ShadowLayout extends RelativeLayout {
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shadowDepth;
    private Bitmap shadowBitmap;
    private final static RectF shadowSource = new RectF(0, 0, 200, 200);
    /**
     * The 200 px source square is padded by 6 px on every side, the blur radius, so the blurred
     * edge stays inside the 212 px bitmap.
     */
    private final static Rect shadowBitmapBounds = new Rect(0, 0, 6 + 200 + 6, 6 + 200 + 6);
    /**
     * Shared and reused on every draw. Only right and bottom change, because the canvas is
     * translated to each child instead.
     */
    private static RectF shadowDrawBounds = new RectF((float) 0, (float) 0, (float) 0, (float) 0);

    public ShadowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Without this a ViewGroup skips onDraw, so no shadows would appear.
        setWillNotDraw(false);
        shadowBitmap = Bitmap.createBitmap(shadowBitmapBounds.width(), shadowBitmapBounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        shadowPaint.setMaskFilter(new BlurMaskFilter(6.0f, BlurMaskFilter.Blur.NORMAL));
        canvas.translate(6, 6);
        canvas.drawRoundRect(shadowSource, shadowSource.width() / 40, shadowSource.height() / 40, shadowPaint);
    }

    public void setShadowDepth(float depth) {
        if (depth != shadowDepth) {
            shadowDepth = depth;
            // Opacity is 100 + 150 * (1 - depth). Depth 0 gives 250, 0.5 gives 175 and 1 gives
            // 100, so a deeper shadow is fainter.
            shadowPaint.setAlpha((int) (100 + 150 * (1.0f - shadowDepth)));
            invalidate();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && ViewHelper.getAlpha(child) != 0) {
                // The shadow is offset 80 * depth px down and right, so depth 0.5 shifts it 40 px.
                int shadowMargin = (int) (40 * 2 * shadowDepth);

                canvas.save();
                canvas.translate(child.getLeft() + shadowMargin, shadowMargin + child.getTop());
                // Applies the child's own scale, rotation and translation so the shadow moves with
                // it.
                canvas.concat(child.getMatrix());
                shadowDrawBounds.right = child.getWidth();
                shadowDrawBounds.bottom = child.getHeight();
                canvas.drawBitmap(shadowBitmap, shadowBitmapBounds, shadowDrawBounds, shadowPaint);
                canvas.restore();
            }
        }
    }
}
