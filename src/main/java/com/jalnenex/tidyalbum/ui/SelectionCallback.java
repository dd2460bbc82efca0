/*
 * Host hooks for drag selection; a getAlbumId result of 0 for a row and view id means no album and
 * stops that touch's handling.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

public interface SelectionCallback {
    long getAlbumId( int groupPosition, int index );
    boolean isSelected( long id );
    void updateRange( long pressedAlbumId, long albumId, boolean selected );
    void onItemClick( View v, int position, MediaEntry item );
}
