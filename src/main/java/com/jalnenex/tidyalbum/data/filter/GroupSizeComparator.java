/*
 * Orders ValueEntry objects by count, larger first. As a raw Comparator it casts both arguments,
 * so any other type throws ClassCastException.
 */
package com.jalnenex.tidyalbum.data.filter;

import com.jalnenex.tidyalbum.data.model.ValueEntry;

import java.util.Comparator;

public class GroupSizeComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareBySize((ValueEntry) o1, (ValueEntry) o2);
    }

    // larger groups first
    public int compareBySize(ValueEntry obj1, ValueEntry obj2)
    {
        if(obj1.count == obj2.count)
            return 0;
        if(obj1.count > obj2.count)
            return -1;
        return 1;
    }
}
