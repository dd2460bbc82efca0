package com.jalnenex.tidyalbum.data.filter;

import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.util.GeoUtil;

import java.util.Comparator;

/**
 * Orders cluster stats by distance from the reference location, farther clusters first.
 */
public class ClusterDistanceComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        return compareByDistance((FilterSpec) object1,
                (FilterSpec) object2);
    }

    /**
     * Reads SmartFilter.referenceLat and referenceLng, which must be set before sorting. A null
     * argument returns 1; equal distances return 0.
     */
    public int compareByDistance(FilterSpec d1, FilterSpec d2) {
        if (d1 == null || d2 == null) {
            return 1;
        }

        return Double.compare(GeoUtil.distanceMeters(SmartFilter.referenceLat, SmartFilter.referenceLng, d2.latitude, d2.longitude),
                GeoUtil.distanceMeters(SmartFilter.referenceLat, SmartFilter.referenceLng, d1.latitude, d1.longitude));
    }
}
