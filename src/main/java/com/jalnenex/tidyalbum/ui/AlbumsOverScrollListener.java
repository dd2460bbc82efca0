/*
 * Links horizontal over-scroll of the albums view to the setup panel. A leftward pull shorter than
 * minItemWidth fades the blur layout and spins the close button, and overScrollBy always returns
 * true.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.myalbums.cn.R;

class AlbumsOverScrollListener implements BounceScrollListener {
    final AlbumsActivity activity;

    AlbumsOverScrollListener(AlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only a scrollX strictly between -minItemWidth and 0 counts; e.g. minItemWidth 200 and
        // scrollX -100 give a percentage of 0.5 and an alpha of 0.75.
        if (scrollX > -this.activity.minItemWidth && scrollX < 0) {
            float percentage = -scrollX / ((float) this.activity.minItemWidth);
            ViewHelper.setAlpha(this.activity.blurLayout, 1.0f - (percentage / 2));
            // With a percentage of 0.5, the rotation is -(int)(1 - 180), which is 179 degrees.
            ViewHelper.setRotation((ImageView) this.activity.findViewById(R.id.setupClose), -((int) (1.0f - (360.0f * percentage))));
        }
    }

    @Override
    public boolean overScrollBy(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6,
                                int arg7, int arg8, boolean arg9) {
        return true;
    }
}
