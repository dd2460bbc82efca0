/*
 * Holds what TimeZoneFilter.groupByTimeWindow returns: filter specs, grouped photo lists,
 * ungrouped photos and untimed photos, all null until filled.
 */
package com.jalnenex.tidyalbum.data.model;

import java.util.ArrayList;
import java.util.List;

public class GroupResult {
	public ArrayList<FilterSpec> filters = null; 
	public ArrayList<List<Photo>> groupedItems = null; 
	public ArrayList<Photo> ungrouped = null;
	public ArrayList<Photo> untimed = null;
	
	public GroupResult() {
		filters = null;
		groupedItems = null;
		ungrouped = null;
		untimed = null;
	}
}
