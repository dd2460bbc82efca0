/*
 * Dims the screen with a translucent layer that has one hole cut out, either a circle or a
 * rectangle. Each draw erases a screen-sized offscreen bitmap, fills it with the dim colour,
 * clears the hole with a CLEAR transfer mode and copies the bitmap onto the canvas. Setting a hole
 * also installs a fresh touch listener for that shape and resets holeTouched. The view starts
 * fully transparent through ViewHelper, so it shows nothing until its alpha is raised.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;
import com.nineoldandroids.view.ViewHelper;

public class OverlayView extends View {

    private Paint holePaint;
    private int bgColor;
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;

    private float holeX;
    private float holeY;
    private float holeRadius;

    Command closeCallback;
    private Rect rect;
    private boolean hasHole;

    boolean holeTouched;


    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init () {
        ViewHelper.setAlpha(this, 0);
        bgColor = getContext().getResources().getColor(R.color.translucentBlack);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.TRANSPARENT);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Sized once from AppConfig's screen size at construction; holes outside that area are not
        // drawn, and the bitmap is recycled when the view leaves the window.
        overlayBitmap = Bitmap.createBitmap(AppConfig.screenWidth, AppConfig.screenHeight, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
    }

    public void setCircleHole (float x, float y, float radius) {
        hasHole = true;
        holeX = x;
        holeY = y;
        holeRadius = radius;
        rect = null;

        invalidate();

        holeTouched = false;
        OverlayTouchListener listener = new OverlayTouchListener(this);
        setOnTouchListener(listener);
    }

    /**
     * Tests a square, not a circle: the hole's bounding box widened by 10 dp on each side. With
     * the hole at (100,100), radius 50 and 10 dp as 20 px, x and y in 30 to 170 count, including
     * the corner (30,30), which lies outside the circle.
     */
    final boolean isTouchInCircle (float x, float y) {
        float errorBound = DensityUtil.dpToPx(10);

        if (x >= (holeX-holeRadius-errorBound) && x <= (holeX+holeRadius+errorBound)
                && y >= (holeY-holeRadius-errorBound) && y <= (holeY+holeRadius+errorBound)) {

            return true;
        }
        return false;
    }

    public void setRectangleHole (Rect area) {
        hasHole = true;
        rect = area;

        invalidate();

        holeTouched = false;
        HoleTouchListener listener = new HoleTouchListener(this);
        setOnTouchListener(listener);
    }

    /**
     * Coordinates are truncated to int, and rect must be set, as it is after setRectangleHole.
     */
    final boolean isTouchInRect (float x, float y) {
        return rect.contains((int) x, (int) y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        overlayBitmap.eraseColor(0);
        overlayCanvas.drawColor(bgColor);

        // The rectangle wins while rect is set; a circle is cut only when radius, x and y are all
        // above zero, so a centre on the left or top edge draws no hole.
        if (hasHole) {
            // The rectangle is drawn while rect is set; setting a circle hole clears rect.
            if (rect != null) {
                overlayCanvas.drawRect(rect, holePaint);

            } else if (holeRadius > 0 && holeX > 0 && holeY > 0){
                overlayCanvas.drawCircle(holeX, holeY, holeRadius, holePaint);
            }
        }

        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    void setCloseCallback (Command callback) {
        closeCallback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BitmapUtil.recycleBitmap(overlayBitmap);
    }
}
