/*
 * Fetches a card's two title lines off the main thread and writes them into the row's text views
 * once they are ready. The views are held through weak references, and each view's tag must still
 * equal the card position. This check matters because the list recycles rows, so a view may
 * already be showing another card. After loading, the group's hash is marked in loadedLocations,
 * so bindCardTitles later reads the titles directly instead of starting another task.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.util.StringHelper;

import java.lang.ref.WeakReference;

class LocationLoadTask extends AsyncTask<Object, Void, String[]> {
    final RollCardAdapter adapter;

    private int position;
    private WeakReference<TextView> titleRef;
    private WeakReference<TextView> subtitleRef;

    LocationLoadTask(RollCardAdapter _adapter, int _position, TextView title, TextView subtitle) {
        adapter = _adapter;
        position = _position;
        titleRef = new WeakReference<TextView>(title);
        subtitleRef = new WeakReference<TextView>(subtitle);
    }

    @Override
    protected String[] doInBackground(Object... datas) {
        return loadLocationInfo(datas);
    }

    @Override
    protected void onPostExecute(String[] titles) {
        showLocationInfo(titles);
    }

    protected String[] loadLocationInfo(Object... params) {
        String[] values = adapter.cards.getGroupSubtitle(adapter.mContext, position);
        FilterSpec group = adapter.getCard(position);
        // If the group is null the mark stays unset, so the next bind of this card starts another
        // task.
        if (group != null) adapter.loadedLocations.put(group.hash, true);
        return values;
    }

    protected void showLocationInfo(String[] titles) {
        if (titleRef == null || subtitleRef == null) return;
        TextView title = titleRef.get();
        TextView subtitle = subtitleRef.get();
        if (title != null && subtitle != null && title.getTag().equals(position) && subtitle.getTag().equals(position)) {
            if (StringHelper.isEmpty(titles[0])) {
                title.setVisibility(View.GONE);
            } else {
                adapter.setTitleText(position, title, titles[0]);
                title.setVisibility(View.VISIBLE);

            }
            adapter.setTitleText(position, subtitle, titles[1]);
        }
    }
}
