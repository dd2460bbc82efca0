/*
 * Pager adapter with one page per entry of memoriesByType that caches the inflated page views in
 * the activity's imageViews by position. A page is inflated, and its texts filled for image 0,
 * only when no cached view exists. Destroying a page removes it from the cache, so going back to
 * it inflates it again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

import com.myalbums.cn.R;
import android.support.v4.view.PagerAdapter;

// 大图适配器
class RollTidyMemoriesPagerAdapter extends PagerAdapter {

    RollTidyMemoriesPagerAdapter(RollTidyMemoriesActivity activity) {
        super();
        this.activity = activity;
    }

    public Object instantiateItem(ViewGroup container, int i) {
        return createPage(container, i);
    }

    public int getCount() {
        return activity.memoriesByType.size();
    }

    public View createPage(ViewGroup container, int position) {
        View rootview = (View) activity.imageViews.get(position);
        if (rootview == null) {
            rootview = activity.inflater.inflate(R.layout.rolltidymemories_pager_item, container, false);
            activity.imageViews.put(position, rootview);
            activity.refreshTexts(position, 0);
        }
        // -1, -1 is MATCH_PARENT for both the width and the height of the added page.
        container.addView(rootview, -1, -1);
        return rootview;
    }

    public void destroyItem(ViewGroup container, int position, Object obj) {
        activity.imageViews.remove(position);
        container.removeView((View) obj);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    final RollTidyMemoriesActivity activity;
}
