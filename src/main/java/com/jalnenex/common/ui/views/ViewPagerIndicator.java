/*
 * Draws a row of page dots for a pager, one per page in the PagerAdapter. The selected page uses
 * the "on" bitmap and the rest use the "off" bitmap, and the row is centred horizontally at the
 * top of the view. setSelectedPageIndex, also reached through onPageSelected, stores the index and
 * invalidates, so onDraw repaints. onPageScrolled and onClick do nothing.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.myalbums.cn.R;

public class ViewPagerIndicator extends View implements View.OnClickListener {
    private final int padding = 8;
    private Bitmap offBitmap = null;
    private Bitmap onBitmap = null;
    private PagerAdapter pagerAdapter = null;
    private int selectedIndex = 0;
    private int itemSpacing = 0;

    public ViewPagerIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        loadBitmaps();
    }

    protected Bitmap decodeBitmap(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId);
    }

    protected void loadBitmaps() {
        this.offBitmap = this.decodeBitmap(R.drawable.menu_indicator_off);
        this.onBitmap = this.decodeBitmap(R.drawable.menu_indicator_on);
        // Each dot slot is the off bitmap's width plus 8 px, and the on bitmap is placed in the
        // same slots.
        this.itemSpacing = this.offBitmap.getWidth() + padding;
    }

    public void setViewPager(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void onPageSelected(int position) {
        setSelectedPageIndex(position);
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public int getSelectedPageIndex() {
        return this.selectedIndex;
    }

    public void setSelectedPageIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect drawingRect = new Rect(0, 0, 0, 0);
        getDrawingRect(drawingRect);

        if (pagerAdapter != null) {
            int indicatorCount = pagerAdapter.getCount();

            if (pagerAdapter != null && indicatorCount > 0) {
                int selectedIndex = getSelectedPageIndex();
                // The trailing padding is dropped from the total. For example, 3 dots 20 px wide
                // give 3 * 28 - 8 = 76 px, so the row starts 38 px left of centre.
                int finalWidth = (indicatorCount * itemSpacing) - padding;
                RectF drawRect = new RectF(drawingRect);
                drawRect.left = drawingRect.centerX() - (finalWidth / 2);
                drawRect.right = drawRect.left + finalWidth;

                Paint paint = new Paint();
                paint.setColor(Color.BLACK);

                Bitmap currentBitmap;

                for (int i = 0; i < indicatorCount; i++) {
                    currentBitmap = this.offBitmap;

                    if (selectedIndex == i) currentBitmap = onBitmap;

                    // Dots are drawn at y 0. Only the horizontal position is centred.
                    canvas.drawBitmap(currentBitmap, drawRect.left + (itemSpacing * i), 0, paint);
                }
            }
        }
    }

    public void onClick(View view) {
    }
}
