/*
 * Feeds the tutorial view pager one page per entry in pageLayoutIds, inflating each on demand,
 * recording it in the activity's pageViews by position and starting its video; destroyed pages are
 * removed from the container and from pageViews.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Supplies the tutorial pages to the view pager. */
class TutorialPagerAdapter extends PagerAdapter {

  final TutorialActivity activity;

  TutorialPagerAdapter(TutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return createPage(container, position);
  }

  public View createPage(ViewGroup container, int position) {
    int layout = activity.pageLayoutIds[position];
    View view = activity.inflater.inflate(layout, null, false);
    activity.pageViews.put(position, view);
    activity.playPageVideo(position);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The last page's video is not stopped when that page leaves the pager.
    if (position != activity.lastPageIndex) {
      activity.stopPageVideo((View) object);
    }
    container.removeView((View) object);
    activity.pageViews.remove(position);
  }

  @Override
  public int getCount() {
    return activity.pageLayoutIds.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // Pages match by identity, since createPage returns the same view it adds to the container.
    return view == o;
  }
}
