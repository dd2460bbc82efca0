/*
 * Caches the current roll from the AlbumDataManager singleton as two parallel lists: one
 * FilterSpec per group, and one photo list per group. Index idx in either list refers to the same
 * group. reload() must run before any indexed accessor, because until then both lists are null and
 * get() throws; size() and hasNoItems() handle the null case. The delete and archive calls gather
 * photos from a group's list and pass them to the data source's removeAlbums or updateAlbumList,
 * always with null as the second argument.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeLabelFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Store for albums.
 */
public class AlbumGroupStore {
    private AlbumDataSource albumManager;
    /**
     * Parallel to groupItems: both come from the same GroupResult and are replaced together.
     */
    private List<FilterSpec> groups;
    private List<List<Photo>> groupItems;

    public void clear() {
        albumManager = null;
        groups = null;
        groupItems = null;
    }

    void reload() {
        // Clearing first means that if getCurrentRoll throws, groups and groupItems stay null
        // rather than still pointing at the previous roll.
        clear();
        albumManager = AlbumDataManager.getInstance();
        final GroupResult result = albumManager.getCurrentRoll();
        groups = result.filters;
        groupItems = result.groupedItems;
    }

    boolean hasNoItems() {
        return groupItems == null || groupItems.isEmpty();
    }

    public FilterSpec getGroup(int idx) {
        return groups.get(idx);
    }

    public List<Photo> getItems(int idx) {
        return groupItems.get(idx);
    }

    public int getGroupSize(int idx) {
        // Returns the FilterSpec's index field, not the length of getItems(idx).
        return groups.get(idx).index;
    }

    String getTitle(Context context, int idx) {
        String[] res = getTitleParts(context, idx);
        String title;
        // Example: parts {"", "May"} give "May", while {"Today", "May"} give "Today May".
        if (StringHelper.isEmpty(res[0])) {
            title = res[1];
        } else {
            title = res[0] + " " + res[1];
        }
        return title;
    }

    /**
     * Create a title that has 2 parts, timeLabel and sublabel.
     */
    String[] getTitleParts(Context context, int idx) {
        FilterSpec grp = getGroup(idx);
        return TimeLabelFormatter.getTimeLabel(context, grp.kind, grp.sortKey,
                grp.startTime, false);
    }

    public int size() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Delete entire group of photos.
     */
    public void deleteGroup(int idx) {
        List<Photo> groupItem = getItems(idx);
        // Empty groups are skipped, so the data source is never called with an empty list.
        if (!groupItem.isEmpty())
            albumManager.removeAlbums(groupItem, null);
    }

    public void deleteSelected(int idx, Set<Integer> selected) {
        List<Photo> deleteItems = collectSelected(idx, selected);
        if (!deleteItems.isEmpty()) {
            albumManager.removeAlbums(deleteItems, null);
        }
    }

    /**
     * Archive entire group of photos.
     */
    public void archiveGroup(int idx) {
        List<Photo> groupItem = getItems(idx);
        if (!groupItem.isEmpty())
            albumManager.updateAlbumList(groupItem, null);
    }

    /**
     * Archive selected items
     */
    public void archiveSelected(int idx, Set<Integer> selected) {
        List<Photo> items = collectSelected(idx, selected);
        if (!items.isEmpty()) {
            albumManager.updateAlbumList(items, null);
        }
    }

    /**
     * Archive the specified item.
     *
     * @param idx:   group index
     * @param index: postion index of current group
     */
    public void archiveItem(int idx, int index) {
        List<Photo> groupItem = getItems(idx);
        // Positions at or past the group size, and null entries, are ignored without error.
        if (index < groupItem.size() && groupItem.get(index) != null) {
            List<Photo> a = new ArrayList<Photo>();
            a.add(groupItem.get(index));
            albumManager.updateAlbumList(a, null);
        }
    }

    private List<Photo> collectSelected(int idx, Set<Integer> selected) {
        List<Photo> groupItem = getItems(idx);
        List<Photo> items = new ArrayList<Photo>();
        for (Integer index : selected) {
            // Selected positions at or beyond the group size are dropped, and the output order
            // follows the Set's iteration order.
            if (index < groupItem.size()) {
                items.add(groupItem.get(index));
            }
        }
        return items;
    }
}
