/*
 * Maps a five-column row into a MediaAsset tagged with type 1. That tag separates it from assets
 * built by AlbumRowMapper (type 0) and FavoriteRowMapper (type 2).
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.MediaAsset;

final class AlbumPhotoRowMapper implements CursorMapper<MediaAsset> {
    @Override
    public MediaAsset mapRow(Cursor cursor) {
        return readAlbumPhotoRow(cursor);
    }

    public MediaAsset readAlbumPhotoRow(Cursor cursor) {
	    MediaAsset mediaAsset = new MediaAsset();
	    mediaAsset.dateAdded = cursor.getLong(0);
	    mediaAsset.dateTaken = cursor.getLong(1);
        mediaAsset.uri = cursor.getString(2);
	    // mimeType is set directly rather than read, since only positions 0 to 4 are read.
	    mediaAsset.mimeType = "";
	    mediaAsset.path = cursor.getString(3);
	    mediaAsset.name = cursor.getString(4);
	    mediaAsset.type = 1;
        return mediaAsset;
    }
}
