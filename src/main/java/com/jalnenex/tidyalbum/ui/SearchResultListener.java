/*
 * Callbacks that search rows use to open an album or a photo.
 */
package com.jalnenex.tidyalbum.ui;

public interface SearchResultListener {
    public void onAlbumOpened(Long albumId);

    public void onPhotoOpened(Long albumId, Long photoId);

}
