/*
 * Mutable record for one media file; id, rotation, both dates, fileSize, lastModified and
 * timestamp start at -1 as an unset marker, while the strings stay null.
 */
package com.jalnenex.tidyalbum.data.model;

public class MediaEntry {
  public long id;
  public String title;
  public String path;
  public String mediaUri;
  public String thumbPath;
  public long dateAdded, dateTaken, fileSize, lastModified;
  public int rotation;
  public String albumName;
  public long timestamp;
  
  public MediaEntry() {
	  id = -1L;
	  rotation = -1;
	  dateAdded = -1L;
	  dateTaken = -1L;
	  fileSize = -1L;
	  lastModified = -1L;
	  timestamp = -1L;
  }
}
