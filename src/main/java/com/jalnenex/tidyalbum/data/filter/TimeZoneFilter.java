/*
 * Buckets photos into TimeWindow objects by timestamp and splits the buckets into groups and
 * leftovers. Each photo joins the first window, in creation order, that contains its time in
 * seconds; otherwise it opens a new window anchored at its own time. For granularity 10 or 9 a
 * match also widens the window, so later photos can chain onto it. Windows with at least
 * itemThresholdInGroup photos become groups and the rest are flattened into ungrouped. FilterSpec
 * entries are then built from the groups.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.util.Log;

import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.TimeWindow;
import com.jalnenex.tidyalbum.util.FilteredListInfoExtractUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TimeZoneFilter {
	
		private static final String TAG = "TATimeZoneFilter";

    public static GroupResult groupByTimeWindow(ArrayList<Photo> source, int granularity, int itemThresholdInGroup) {
        int MIN_GROUP_SIZE = itemThresholdInGroup;

        GroupResult result = new GroupResult();

        int photoCount = source.size();

        ArrayList groupedList = new ArrayList();
        ArrayList ungroupedList = new ArrayList();
        ArrayList untimedList = new ArrayList();

        try {
            ArrayList recordTimeZoneList = new ArrayList<TimeWindow>();
            HashMap recordTimeZone = new HashMap<TimeWindow, ArrayList<Photo>>();

            for (int i = 0; i < photoCount; i++) {
                Photo photo = source.get(i);
                // Milliseconds are cut to seconds by integer division, so the Photo default of -1
                // and any value from 0 to 999 become 0 and go to untimed.
                long timestamp = photo.timestamp / 1000;
                if (timestamp == 0L) {
                    untimedList.add(photo);
                    continue;
                }

                TimeWindow windowRecordTime = null;
                boolean found = false;
                int recordIndex = 0;
                // A linear scan over every window made so far; the first containing window wins,
                // even if a later one also contains the time.
                Iterator iter = recordTimeZoneList.iterator();
                while (iter.hasNext()) {
                    windowRecordTime = (TimeWindow) iter.next();
                    if (windowRecordTime.contains(timestamp)) {
                        found = true;
                        break;
                    }
                    recordIndex++;
                }

                if (found) {
                    windowRecordTime = (TimeWindow) recordTimeZoneList.get(recordIndex);

                    // Widening mutates start and end of a window that is already a map key;
                    // TimeWindow does not override equals or hashCode, so keys match by identity
                    // and lookups still work.
                    if (granularity == 10 || granularity == 9)
                        windowRecordTime.extend(timestamp);

                    // Existing zone(hour group)
                    ArrayList<Photo> bucketRecord = (ArrayList<Photo>) recordTimeZone.get(windowRecordTime);
                    if (bucketRecord == null) {
                        ArrayList<Photo> bucketNew = new ArrayList<Photo>();
                        bucketNew.add(photo);
                        recordTimeZone.put(windowRecordTime, bucketNew);
                    } else {
                        bucketRecord.add(photo);
                        recordTimeZone.put(windowRecordTime, bucketRecord);
                    }
                } else {
                    // New zone(hour group)
                    windowRecordTime = new TimeWindow(timestamp, granularity);
                    ArrayList<Photo> bucketNew = new ArrayList<Photo>();
                    bucketNew.add(photo);
                    recordTimeZone.put(windowRecordTime, bucketNew);
                    recordTimeZoneList.add(windowRecordTime);
                }
            }

            // Iterating the list rather than the map keeps groups in the order their windows were
            // created.
            for (TimeWindow zone : (ArrayList<TimeWindow>) recordTimeZoneList) {
                ArrayList<Photo> timeRecorders = (ArrayList<Photo>) recordTimeZone.get(zone);
                // Example with itemThresholdInGroup 3: a window of 2 photos puts both photos into
                // ungrouped, while one of 3 becomes a group.
                if (timeRecorders.size() >= MIN_GROUP_SIZE)
                    groupedList.add(timeRecorders);
                else {
                    for (Photo photoRecord : timeRecorders) {
                        ungroupedList.add(photoRecord);
                    }
                }
            }

        } catch (Exception e) {
            // After an exception the lists keep whatever was added before it, and the result is
            // still built from them.
            Log.e(TAG, e.getMessage(), e);
        }

        ArrayList<FilterSpec> filters = FilteredListInfoExtractUtil.buildInfo(
        		1, 
        		granularity, groupedList);

        result.filters = filters;
        result.groupedItems = groupedList;		// images that merged as some groups
        result.ungrouped = ungroupedList;		// images that belong to less group
        result.untimed = untimedList;			// images with no time

        return result;
    }

}
