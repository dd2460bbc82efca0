/*
 * Holds the package, activity name and message of one share target.
 */
package com.jalnenex.tidyalbum.ui;

class ShareTarget {

	String packageName;
	String activityName;
	String message;
}
