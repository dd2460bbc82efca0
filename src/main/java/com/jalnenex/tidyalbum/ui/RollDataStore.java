/*
 * Loads photos from the album data source into a list of group descriptions and a parallel list of
 * per-group photo lists. It then tracks which photo ids are selected in each group and applies
 * moves or archiving to that selection. loadRollData must run first, because it sets the data
 * source and the lists by picking one of five grouping modes from the filter type. selectedIds is
 * rebuilt from photoLists, so it holds one set per photo list, and group positions index all three
 * lists alike. Labels for each group's card are built from the group's kind.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.Log;

import com.jalnenex.tidyalbum.util.PlaceNameResolver;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeLabelFormatter;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RollDataStore {
    /**
     * Group descriptions read by position; size() counts these, not photoLists.
     */
    private List<com.jalnenex.tidyalbum.data.model.FilterSpec> groups;
    private List<List<com.jalnenex.tidyalbum.data.model.Photo>> photoLists;
    /**
     * One set of selected photo ids per photo list, in the same order; loadRollData rebuilds it so
     * every loaded photo starts selected.
     */
    private List<Set<String>> selectedIds;

    /**
     * Set by loadRollData and nulled by clear(); moveToArchive, moveToAlbum and
     * moveSinglePhotoToAlbum call it, so they need a load first.
     */
    private com.jalnenex.tidyalbum.data.AlbumDataSource dataSource;

    /**
     * True when either list is missing or empty; isPhotoListEmpty checks only photoLists.
     */
    public boolean isDataEmpty() {
        return groups == null || photoLists == null || groups.isEmpty() || photoLists.isEmpty();
    }

    public void clear() {
        dataSource = null;
        groups = null;
        photoLists = null;
        selectedIds = null;

        Log.d("RollUntidyPhotos", "CLEAR DATA");
    }

    boolean isPhotoListEmpty() {
        return photoLists == null || photoLists.isEmpty();
    }

    /**
     * filterType picks the grouping: 0 puts all photos in one group, 4 gives smart groups from
     * getRoll(10), 1 gives time groups, 2 gives location groups and 3 gives folder groups. For
     * types 1 and 2, filterProgress indexes an AppConfig step array and must be within its bounds.
     */
    void loadRollData(int filterType, int filterProgress) {
        long time = System.currentTimeMillis();

        // Starts from nulled lists and selection so nothing from an earlier load survives.
        clear();
        dataSource = com.jalnenex.tidyalbum.data.AlbumDataManager.getInstance();
        if(filterType == 0) {
            loadAllPhotos(dataSource.getAllAlbums());
        } else if(filterType == 4) {
            loadSmartGroups(dataSource.getRoll(10));
        } else if(filterType == 1) {
            // Example: filterProgress 2 passes sampleSizes[2] to getAlbum as the time distance.
            int timeDistance = com.jalnenex.tidyalbum.AppConfig.sampleSizes[filterProgress];
            com.jalnenex.tidyalbum.data.model.GroupResult rollItem = dataSource.getAlbum(timeDistance);
            loadTimeGroups(rollItem);
        } else if(filterType == 2) {
            final String lastSendId = com.jalnenex.tidyalbum.data.AlbumDataManager.getInstance().getLastSendId();
            // A last-send id of "i", in any letter case, switches to the imperial distance steps;
            // any other value, including null, uses distanceSteps.
            final boolean isUSA = "i".equalsIgnoreCase(lastSendId);
            final int distance = isUSA?
                    com.jalnenex.tidyalbum.AppConfig.distanceStepsImperial[filterProgress]
                    : com.jalnenex.tidyalbum.AppConfig.distanceSteps[filterProgress];
            loadLocationGroups(dataSource.getPhotoRoll(distance));
        } else if(filterType == 3) {
            loadFolderGroups(dataSource.getAlbumsByDate());
        }

        // Runs after the loaders so the selection matches the freshly loaded lists.
        rebuildSelectedIds();
        Log.d("RollUntidyPhotos", "LOAD ROLL DATA. during time:" + (System.currentTimeMillis() - time));
    }

    /**
     * Builds one set per photo list holding every id in that list, so each loaded photo starts
     * selected. Duplicate ids within a list collapse into one entry, which makes the set smaller
     * than the list.
     */
    private void rebuildSelectedIds() {
        selectedIds = new ArrayList<>();
        for(List<com.jalnenex.tidyalbum.data.model.Photo> list : photoLists) {
            Set<String> set = new HashSet<>();
            selectedIds.add(set);
            for(com.jalnenex.tidyalbum.data.model.Photo p : list) {
                set.add(p.id);
            }
        }
    }

    private void loadAllPhotos(List<com.jalnenex.tidyalbum.data.model.Photo> photos) {
        groups = new ArrayList<>();
        photoLists = new ArrayList<>();

        // An empty album yields no group at all, so size() is 0 rather than one empty group.
        if(!photos.isEmpty()) {
            groups.add(com.jalnenex.tidyalbum.data.model.FilterSpec.createAll(photos.size()));
            photoLists.add(photos);
        }

        Log.d("RollUntidyPhotos", "[load roll data - ALL] groups:" + groups.size());
    }

    private void loadSmartGroups(com.jalnenex.tidyalbum.data.model.GroupResult rollItem) {
        // The lists are taken from rollItem itself, so the extra group appended below is also
        // added to rollItem.filters and rollItem.groupedItems.
        groups = rollItem.filters;
        photoLists = rollItem.groupedItems;

        // Photos left in untimed go into one trailing group built by createRecent with their
        // count.
        if(!rollItem.untimed.isEmpty()) {
            groups.add(com.jalnenex.tidyalbum.data.model.FilterSpec.createRecent(rollItem.untimed.size()));
            photoLists.add(rollItem.untimed);
        }

        Log.d("RollUntidyPhotos", "[load roll data - SMART] groups:" + groups.size());
    }

    private void loadTimeGroups(com.jalnenex.tidyalbum.data.model.GroupResult rollItem) {
        groups = rollItem.filters;
        photoLists = rollItem.groupedItems;

        if(!rollItem.untimed.isEmpty()) {
            groups.add(com.jalnenex.tidyalbum.data.model.FilterSpec.createRecent(rollItem.untimed.size()));
            photoLists.add(rollItem.untimed);
        }

        Log.d("RollUntidyPhotos", "[load roll data - TIME] groups:" + groups.size());
    }

    private void loadLocationGroups(com.jalnenex.tidyalbum.data.model.GroupResult rollItem) {
        groups = rollItem.filters;
        photoLists = rollItem.groupedItems;

        if(!rollItem.untimed.isEmpty()) {
            // Here the leftover photos get a createUntidy group instead of createRecent.
            groups.add(com.jalnenex.tidyalbum.data.model.FilterSpec.createUntidy(rollItem.untimed.size()));
            photoLists.add(rollItem.untimed);
        }

        Log.d("RollUntidyPhotos", "[load roll data - LOCATION] groups:" + groups.size());
    }

    private void loadFolderGroups(Map<String, List<com.jalnenex.tidyalbum.data.model.Photo>> map) {
        groups = new ArrayList<>();
        photoLists = new ArrayList<>();

        // A null map leaves both lists empty and skips the log. Otherwise groups follow the map's
        // key iteration order, one per key, each built by createQuery from the key and the size of
        // its list.
        if(map != null) {
            final List<String> keys = new ArrayList<>(map.keySet());
            for(String key : keys) {
                groups.add(com.jalnenex.tidyalbum.data.model.FilterSpec.createQuery(key, map.get(key).size()));
                photoLists.add(map.get(key));
            }

            Log.d("RollUntidyPhotos", "[load roll data - FOLDER] groups:" + groups.size());
        }
    }

    /**
     * Returns null only when no lists are loaded; an out-of-range position throws.
     */
    public com.jalnenex.tidyalbum.data.model.FilterSpec getGroup(int position) {
        return groups == null? null : groups.get(position);
    }

    public com.jalnenex.tidyalbum.data.model.Photo getPhoto(int groupNo, int photoNo) {
        return photoLists == null? null : photoLists.get(groupNo).get(photoNo);
    }

    /**
     * Unlike getGroup and getPhoto, this reads photoLists without a null check, so it needs loaded
     * data; an empty group gives null.
     */
    public com.jalnenex.tidyalbum.data.model.Photo getFirstPhoto(int groupNo) {
        List<com.jalnenex.tidyalbum.data.model.Photo> photos = photoLists.get(groupNo);
        return photos.isEmpty()? null : photos.get(0);
    }

    public List<com.jalnenex.tidyalbum.data.model.Photo> getGroupPhotos(int groupNo) {
        return photoLists.get(groupNo);
    }

    public int size() {
        return groups == null? 0 : groups.size();
    }

    /**
     * The total is the group's index field, not the photo list's size; isGroupFullySelected and
     * moveSinglePhotoToAlbum compare against it.
     */
    public int getGroupTotal(int groupNo) {
        return groups.get(groupNo).index;
    }

    String[] getGroupSubtitle(Context context, int groupNo) {
        return buildGroupLabels(context, groupNo, false);
    }

    /**
     * Prefers the second label when it is non-empty, else the first, else "". Example: {"A", "B"}
     * gives "B"; {"A", ""} gives "A".
     */
    String getGroupTitle(Context context, int groupNo) {
        String[] titles = buildGroupLabels(context, groupNo, true);
        return StringHelper.isEmpty(titles[0]) && StringHelper.isEmpty(titles[1])?
                "" : !StringHelper.isEmpty(titles[1]) ? titles[1] : titles[0];
    }

    /**
     * Builds the pair of label strings for a group's card, depending on the group's kind.
     */
    private String[] buildGroupLabels(Context context, int groupNo, boolean forTitle) {
        com.jalnenex.tidyalbum.data.model.FilterSpec group = getGroup(groupNo);
        // Both a missing group and an unmatched kind give a two-element array of nulls.
        if(group == null) {
            return new String[2];
        }

        // Kind 0 has empty labels for the title; for the subtitle, the second entry is the
        // filter_all_cardtitle string.
        if(group.kind == 0) {
            return forTitle?
                    new String[] {"", ""} : new String[]{"", context.getResources().getString(R.string.filter_all_cardtitle)};
        } else if(group.kind == 4) {
            // Kinds 4 and 1 both go to TimeLabelFormatter with the group's sort key and start
            // time, differing only in the kind passed.
            return TimeLabelFormatter.getTimeLabel(context, group.kind, group.sortKey, group.startTime, forTitle);
        } else if(group.kind == 1) {
            return TimeLabelFormatter.getTimeLabel(context, group.kind, group.sortKey, group.startTime, forTitle);
        } if(group.kind == 2) {
            // Kind 2 builds its labels from the group's latitude and longitude.
            return PlaceNameResolver.getLocationInfo(context, group.kind, group.sortKey, group.latitude, group.longitude, forTitle);
        } else if(group.kind == 3) {
            // Kind 3 returns the group's query as the second label for both title and subtitle.
            return new String[] {"", group.query};
        }

        return new String[2];
    }

    /**
     * Walks the group's photos in list order and keeps those whose id is in the group's selected
     * set. The result therefore follows list order, and a repeated id yields each photo that
     * carries it.
     */
    List<com.jalnenex.tidyalbum.data.model.Photo> getSelectedPhotos(int groupNo) {
        List<com.jalnenex.tidyalbum.data.model.Photo> photos = photoLists.get(groupNo);
        List<com.jalnenex.tidyalbum.data.model.Photo> ids = new ArrayList<>();
        for (com.jalnenex.tidyalbum.data.model.Photo p : photos) {
            if (selectedIds.get(groupNo).contains(p.id)) {
                ids.add(p);
            }
        }
        return ids;
    }

    boolean isGroupFullySelected(int groupNo) {
        // Needs at least one selected id and a selected-id count equal to getGroupTotal. Example:
        // with a total of 5, five selected ids make the group full and four do not.
        return hasSelection(groupNo) && selectedIds.get(groupNo).size() == getGroupTotal(groupNo);
    }

    boolean hasSelection(int groupNo) {
        return !selectedIds.get(groupNo).isEmpty();
    }

    int getSelectedCount(int groupNo) {
        return selectedIds.get(groupNo).size();
    }

    /**
     * Adds or removes the id of every photo in the group, so afterwards hasSelection matches
     * selected unless the group is empty.
     */
    void setGroupSelected(int groupNo, boolean selected) {
        List<com.jalnenex.tidyalbum.data.model.Photo> photos = photoLists.get(groupNo);
        for(com.jalnenex.tidyalbum.data.model.Photo p : photos) {
            if(selected) {
                selectedIds.get(groupNo).add(p.id);
            } else {
                selectedIds.get(groupNo).remove(p.id);
            }
        }
    }

    /**
     * Resolves the position to an id first, so selection follows the photo's id, not its position;
     * every photo sharing that id changes together.
     */
    void setPhotoSelected(int groupNo, int photoNo, boolean selected) {
        String photoId = getPhotoId(groupNo, photoNo);
        if(selected) {
            selectedIds.get(groupNo).add(photoId);
        } else {
            selectedIds.get(groupNo).remove(photoId);
        }
    }

    boolean isPhotoSelected(int groupNo, int photoNo) {
        String photoId = getPhotoId(groupNo, photoNo);
        return selectedIds.get(groupNo).contains(photoId);
    }

    String getPhotoId(int groupNo, int photoNo) {
        return photoLists.get(groupNo).get(photoNo).id;
    }

    /**
     * Sends the selected photos to deleteAlbumList with a null second argument and returns how
     * many were sent. With no selection the data source isn't called and 0 is returned; the lists
     * and selection sets are left unchanged either way.
     */
    int moveToArchive(int groupNo) {
        List<com.jalnenex.tidyalbum.data.model.Photo> selectedPhotos = getSelectedPhotos(groupNo);
        if (!selectedPhotos.isEmpty()) {
            Log.d("RollUntidyPhotos", "movePhotoToArchive. count:" + selectedPhotos.size());
            dataSource.deleteAlbumList(selectedPhotos, null);
            return selectedPhotos.size();
        }

        return 0;
    }

    /**
     * Same flow as moveToArchive, but saves the selected photos into albumNo through saveAlbums.
     */
    int moveToAlbum(int groupNo, long albumNo) {
        List<com.jalnenex.tidyalbum.data.model.Photo> selectedPhotos = getSelectedPhotos(groupNo);
        if (selectedPhotos.isEmpty()) {
            return 0;
        }

        Log.d("RollUntidyPhotos", "movePhotoToAlbum. count:" + selectedPhotos.size());
        dataSource.saveAlbums(selectedPhotos, albumNo);
        return selectedPhotos.size();
    }

    /**
     * Moves one photo by position, regardless of selection. The result is computed before saving
     * and is true only when getGroupTotal for the group is 1, the size of the single-photo list.
     */
    boolean moveSinglePhotoToAlbum(int groupNo, int photoNo, long albumNo) {
        com.jalnenex.tidyalbum.data.model.Photo photo = photoLists.get(groupNo).get(photoNo);
        if(photo != null) {
            List<com.jalnenex.tidyalbum.data.model.Photo> photos = new ArrayList<>();
            photos.add(photo);

            boolean moved = (getGroupTotal(groupNo) == photos.size());

            dataSource.saveAlbums(photos, albumNo);
            return moved;
        }

        return false;
    }
}
