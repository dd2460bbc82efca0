/*
 * Draws a filled triangle as a pointer for a popup: the base runs along the bottom edge, the apex
 * sits at the top centre, and its colour comes from the alertBG resource.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalnenex.tidyalbum.util.DensityUtil;
import com.myalbums.cn.R;

public class OverlayGuidePopupArrow extends LinearLayout {
    Paint arrowPaint;

    public OverlayGuidePopupArrow(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initPaint(context);
    }

    public OverlayGuidePopupArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint (Context context) {
        // A non-null background, even a transparent one, clears the view group's skip-draw flag,
        // so onDraw below is called.
        setBackgroundColor(Color.TRANSPARENT);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setColor(context.getResources().getColor(R.color.alertBG));
        arrowPaint.setStrokeWidth(DensityUtil.dpToPx(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(buildArrowPath(), arrowPaint);
    }

    /**
     * Rebuilt from the measured size on every draw; a 40x20 view gives points (0,20), (40,20) and
     * (20,0). The path is left open, which FILL closes for the fill itself.
     */
    private Path buildArrowPath () {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        Path path = new Path();
        path.moveTo(0, height); // 최하단 왼쪽
        path.lineTo(width, height); // 최하단 오른쪽
        path.lineTo(width/2, 0); // 최상단 중앙
        return path;
    }
}
