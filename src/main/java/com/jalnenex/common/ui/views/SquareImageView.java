/*
 * An ImageView forced square. Its side is the width the normal ImageView measure produces, cached
 * per view id in a static map that all instances share.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.DensityUtil;

public class SquareImageView extends ImageView {
    private static SparseIntArray sizeCache = new SparseIntArray();

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getId();

        // SparseIntArray.get returns 0 for a missing id, so a value below 1 means "not cached" and
        // forces a real measure. Any later view with the same id reuses that width without
        // re-measuring.
        int wh = sizeCache.get(id);
        if (wh < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            wh = getMeasuredWidth();
            sizeCache.put(id, wh);
            Log.d("SquareImageView", "WIDTH:" + wh + "px. " + DensityUtil.pxToDp(wh) + "dp(pxTodp) " + DensityUtil.pxToDp2(wh) + "dp(pxTodp2) ");
        }

        setMeasuredDimension(wh, wh);
    }
}
