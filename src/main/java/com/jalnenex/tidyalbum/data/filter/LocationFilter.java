/*
 * Clusters photos by coordinates in a single pass, then splits the clusters by size. Each located
 * photo joins the first BoundingBox, in creation order, that contains it, and that box is expanded
 * with the point; otherwise the photo starts a new box built with unlimmiedGridSize. Photos
 * without usable coordinates are set aside in the untimed list. Clusters that reach
 * groupThreashold become groups, smaller ones are flattened into ungrouped, and
 * FilteredListInfoExtractUtil builds the summary from the groups.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.util.Log;

import com.jalnenex.tidyalbum.data.model.BoundingBox;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FilteredListInfoExtractUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationFilter {

    /**
     * The result fields are filled after the try block, so an exception still returns whatever was
     * collected up to that point.
     */
    public static GroupResult groupByLocation(ArrayList<Photo> photos, int unlimmiedGridSize, int groupThreashold) {
        GroupResult result = new GroupResult();

        int photosSize = photos.size();
        ArrayList<List<Photo>> matchedList = new ArrayList<>();
        ArrayList<Photo> undivided= new ArrayList<>();
        ArrayList<Photo> uncheckeds = new ArrayList<>();
        try {

            ArrayList<BoundingBox> timeWindowList = new ArrayList<>();
            HashMap<BoundingBox, ArrayList<Photo>> hitClusters = new HashMap<>();

            for(int i = 0; i < photosSize; i++) {
                Photo photo = photos.get(i);

                boolean isUnhit = true;

                double lat = photo.latitude;
                double lon = photo.longitude;

                // Both 0,0 and -1,-1 count as missing coordinates, and such photos go to the
                // untimed list.
                if((lat == 0 && lon == 0) || (lat == -1 && lon == -1)) {
                    uncheckeds.add(photo);
                    continue;
                }

                int clusterIdx = 0;
                // Linear scan in which the first containing box wins, so when boxes overlap the
                // older cluster takes the photo. clusterIdx ends as that box's position.
                for (BoundingBox block : timeWindowList) {
                    if (block.contains(lat, lon)) {
                        isUnhit = false;
                        break;
                    }
                    clusterIdx++;
                }

                if(isUnhit) {
                    // create new cluster
                    BoundingBox block = new BoundingBox(lat, lon, unlimmiedGridSize);
                    ArrayList<Photo> group = new ArrayList<>();
                    group.add(photo);
                    hitClusters.put(block, group);
                    timeWindowList.add(block);

                }
                else {
                    // add to existing cluster
                    BoundingBox block = timeWindowList.get(clusterIdx);
                    // The box is updated with this point before its list is looked up, so later
                    // photos are tested against the box as changed.
                    block.expandTo(lat, lon);
                    ArrayList<Photo> group = hitClusters.get(block);
                    if(group == null) {
                        group = new ArrayList<>();
                        group.add(photo);
                        hitClusters.put(block, group);
                    } else {
                        group.add(photo);
                        hitClusters.put(block, group);
                    }
                }
            }

            // Iterating timeWindowList keeps clusters in creation order. Example: with threshold
            // 3, clusters of 5 and 2 give one group of 5 plus 2 ungrouped photos. A threshold of 0
            // or 1 keeps every cluster as a group.
            for (BoundingBox block : timeWindowList) {
                ArrayList<Photo> group = hitClusters.get(block);
                if(group.size() >= groupThreashold) {
                    matchedList.add(group);
                } else {
                    for(Photo photo : group) {
                        undivided.add(photo);
                    }
                }
            }

        } catch(Exception e) {
            Log.e("TALocationZoneFilter", e.getMessage(), e);
        }


        result.filters = FilteredListInfoExtractUtil.buildInfo(2, unlimmiedGridSize, matchedList);
        result.groupedItems = matchedList;
        result.ungrouped = undivided;
        result.untimed = uncheckeds;


        return result;
    }
}
