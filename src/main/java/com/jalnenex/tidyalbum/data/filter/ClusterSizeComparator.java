/*
 * Orders photo lists by size for SmartFilter, largest list first, so the first element after
 * sorting is the biggest cluster.
 */
package com.jalnenex.tidyalbum.data.filter;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.Comparator;
import java.util.List;

public class ClusterSizeComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        // The raw Comparator casts both arguments to List, so sorting anything other than lists
        // throws ClassCastException.
        return compareBySize((List) object1,
                (List) object2);
    }

    /**
     * Larger lists first. Equal sizes return 0; a null argument returns 1.
     */
    public int compareBySize(List<Photo> gdiv1, List<Photo> gdiv2) {
        if (gdiv1 == null || gdiv2 == null)
            return 1;
        if(gdiv1.size() > gdiv2.size())
            return -1;
        else if (gdiv1.size() < gdiv2.size())
            return 1;
        else
            return 0;
    }
}
