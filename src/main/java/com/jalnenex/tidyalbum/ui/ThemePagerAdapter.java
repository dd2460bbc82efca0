/*
 * Feeds a two-page theme pager: page 0 inflates a sample layout, and page 1 inflates the default
 * layout, whose choose button sends an idea mail through ThemeIdeaClickListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.myalbums.cn.R;

class ThemePagerAdapter extends PagerAdapter {
    final Menu_ThemeActivity activity;
    private LayoutInflater inflater;

    public ThemePagerAdapter(final Menu_ThemeActivity activity , Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two positions that instantiateItem handles.
        return 2;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View newLayout = null;
        Log.d("DEVLOG", "position changed ------------ : " + position);
        if (position == 0) {
            newLayout = (RelativeLayout) inflater.inflate(R.layout.menu_theme_viewpager_item1, null);
        } else if (position == 1) {
            newLayout = (RelativeLayout) inflater.inflate(R.layout.menu_theme_viewpager_item_default, null);
            ((Button) newLayout.findViewById(R.id.chooseButton)).setOnClickListener(new ThemeIdeaClickListener(this));
        }
        // Positions other than 0 and 1 inflate nothing, so null is returned and no view is added.
        if (newLayout != null) {
            container.addView(newLayout, position);
        }
        return newLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the inflated view itself as
        // the page key.
        return arg0 == arg1;
    }
}
