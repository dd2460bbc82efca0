/*
 * Mutable record for one album entry; the constructor sets id, position, rotation and every date,
 * duration and update field to -1 as an unset marker.
 */
package com.jalnenex.tidyalbum.data.model;

public class AlbumItem {
	public long id;
    public String thumbnail, type, location, address,
    			country;
    public String description, title, mimeType;
    public long dateAdded, dateModified, duration;
    public String dateTaken;    
    public int rotation;
    
    public String bucketName, albumPath, displayName, thumbnailPath;
    public int position;
    public long lastUpdated;

    
    public AlbumItem() {
    	id = -1; 
    	dateAdded = -1; 
    	position = -1;
    	dateModified = -1; 
    	duration = -1;
    	rotation = -1;
    	lastUpdated = -1;
    }
}
