/*
 * Mutable record for one photo; numeric fields set by the constructor start at -1 as an unset
 * marker, including latitude and longitude at -1.0.
 */
package com.jalnenex.tidyalbum.data.model;

public class Photo {
	public String id;
	public String title, description, url;
	public String thumbPath;
	public String filePath; 
	public String originalPath;
	public String contentUri;
	public String bucketPath;
	public String albumName;
	public String mimeType;
	public String sourceKind;
	public double latitude, longitude;
	public long timestamp;
	public long addedTime, modifiedTime;
	public long lastModified;
	public long fileSize;
	public int width, height;
	public int orientation, size;
	public String type;
	public String cameraMaker, cameraModel;

	public Photo() {
		latitude = -1.0;
		longitude = -1.0;
		// TimeZoneFilter treats timestamp as milliseconds and divides by 1000, so this default of
		// -1 becomes 0 there and the photo counts as untimed.
		timestamp = -1L;
		lastModified = -1L;
		addedTime = -1;
		modifiedTime = -1;
		fileSize = -1L;
		width = -1;
		height = -1;
		size = -1;
		cameraMaker = null;
		cameraModel = null;
	}
}
