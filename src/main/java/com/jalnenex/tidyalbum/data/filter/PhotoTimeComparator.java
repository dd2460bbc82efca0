/*
 * Orders photos by ascending timestamp; SmartFilter sorts each list with it before bucketing
 * photos into location zones or time windows.
 */
package com.jalnenex.tidyalbum.data.filter;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.Comparator;

public class PhotoTimeComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        return compareByTime((Photo) object1,
                (Photo) object2);
    }

    /**
     * Earliest timestamp first. Equal timestamps return 0, and a null argument returns 1.
     */
    public int compareByTime(Photo gdiv1, Photo gdiv2) {
        if (gdiv1 == null || gdiv2 == null)
            return 1;
        // Ties return 0, and Collections.sort is stable, so photos with equal timestamps keep
        // their input order.
        if(gdiv1.timestamp < gdiv2.timestamp)
            return -1;
        else if(gdiv1.timestamp > gdiv2.timestamp)
            return 1;
        else
            return 0;
    }
}
