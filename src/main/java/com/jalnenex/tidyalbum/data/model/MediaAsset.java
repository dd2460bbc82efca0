/*
 * Mutable record for one media item; type, dateTaken and dateAdded start at -1 to mark them unset.
 */
package com.jalnenex.tidyalbum.data.model;

public class MediaAsset {
  public String uri;
  public String thumbPath;
  public String path;
  public String mimeType;
  public int type;
  public int rotation;
  public String name;
  public long dateTaken;
  public long dateAdded;

  public MediaAsset() {
	type = -1;
	dateTaken = -1L;
	dateAdded = -1L;
  }
}
