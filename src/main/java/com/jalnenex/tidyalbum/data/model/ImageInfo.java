/*
 * Image size and file details; width and height start at -1 as unset, and sourceKind defaults to
 * "bs".
 */
package com.jalnenex.tidyalbum.data.model;

public class ImageInfo {
	public int width, height, orientation;
	public String path, mimeType;
	public String name;
	public String sourceKind;
	
	public ImageInfo() {
		width = -1; height = -1;
		sourceKind = "bs";
	}
}
