/*
 * Splits photos into clusters by timestamp in a single pass. Each photo's lastModified, divided by
 * 1000, is checked against the TimeWindows created so far, and the first window that contains it
 * takes the photo. If none does, a new window is opened at that time with a width argument of 6.
 * Every cluster becomes a group in creation order, whatever its size, and
 * FilteredListInfoExtractUtil builds the date summary.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.util.Log;

import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.TimeWindow;
import com.jalnenex.tidyalbum.util.FilteredListInfoExtractUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeFilter {

    public static GroupResult groupByTime(ArrayList<Photo> photos) {
        GroupResult result = new GroupResult();

        int photosSize = photos.size();
        ArrayList<List<Photo>> matchedList = new ArrayList<>();
        ArrayList<Photo> undivided= new ArrayList<>();
        ArrayList<Photo> uncheckeds = new ArrayList<>();
        try {
            ArrayList<TimeWindow> timeWindowList = new ArrayList<>();
            HashMap<TimeWindow, ArrayList<Photo>> hitClusters = new HashMap<>();

            for(int i = 0; i < photosSize; i++) {
                Photo photo = photos.get(i);

                boolean isUnhit = true;
                // Integer division drops the remainder, so any lastModified below 1000 gives 0 and
                // the photo is treated as untimed.
                long time = photo.lastModified / 1000L;

                if(time == 0) {
                    // photos without a timestamp
                    uncheckeds.add(photo);
                    continue;
                }

                int clusterIdx = 0;
                // Unlike the location version, a matched window is not modified here, so each
                // window's range comes only from the photo that opened it.
                for (TimeWindow tw : timeWindowList) {
                    if (tw.contains(time)) {
                        isUnhit = false;
                        break;
                    }
                    clusterIdx++;
                }

                if(isUnhit) {
                    // create new cluster
                    TimeWindow tw = new TimeWindow(time, 6);
                    ArrayList<Photo> group = new ArrayList<>();
                    group.add(photo);
                    hitClusters.put(tw, group);
                    timeWindowList.add(tw);

                } else {
                    // add to existing cluster
                    TimeWindow tw = timeWindowList.get(clusterIdx);
                    ArrayList<Photo> group = hitClusters.get(tw);
                    if(group == null) {
                        group = new ArrayList<>();
                        group.add(photo);
                        hitClusters.put(tw, group);
                    } else {
                        group.add(photo);
                        hitClusters.put(tw, group);
                    }
                }
            }

            for (TimeWindow tw : timeWindowList) {
                ArrayList<Photo> group = hitClusters.get(tw);
                // No size threshold applies here, so the ungrouped list in the result stays empty.
                matchedList.add(group);
            }

        } catch(Exception e) {
            Log.e("TAArchievePhotoFilter", e.getMessage(), e);
        }

        // The result fields are set after the try block, so even after an exception the lists
        // filled up to the failure are returned.
        result.filters = FilteredListInfoExtractUtil.buildDateInfo(1, 6, matchedList);
        result.groupedItems = matchedList;
        result.ungrouped = undivided;
        result.untimed = uncheckeds;

        return result;
    }
}
