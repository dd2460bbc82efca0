/*
 * Describes one filter entry. The four factories set kind to 0, 1, 2 or 3 and store the given
 * index. Only createQuery fills query and hash; the others leave hash 0 and query null.
 */
package com.jalnenex.tidyalbum.data.model;

import com.jalnenex.tidyalbum.util.StringHelper;

public class FilterSpec {
  public int index;
  public int kind;
  public int hash;
  public String query;
  public double latitude,longitude;
  public long startTime, endTime, durationMillis;
  public int sortOrder, sortKey;
  
  public FilterSpec() {
	// default values
	index = 0;
	latitude = 0;
	longitude = 0;
	startTime = 0;
	endTime = 0;
	durationMillis = 0L;
  }

  public static FilterSpec createAll(int index) {
    FilterSpec spec = new FilterSpec();
    spec.kind = 0;
    spec.index = index;
    return spec;
  }

  public static FilterSpec createRecent(int index) {
    FilterSpec spec = new FilterSpec();
    spec.kind = 1;
    spec.index = index;
    return spec;
  }

  public static FilterSpec createUntidy(int index) {
    FilterSpec spec = new FilterSpec();
    spec.kind = 2;
    spec.index = index;
    return spec;
  }

  public static FilterSpec createQuery(String query, int index) {
    FilterSpec spec = new FilterSpec();
    spec.kind = 3;
    // hash is derived from the query text by StringHelper.letterColumnToIndex.
    spec.hash = StringHelper.letterColumnToIndex(query);
    spec.index = index;
    spec.query = query;
    return spec;
  }
}
