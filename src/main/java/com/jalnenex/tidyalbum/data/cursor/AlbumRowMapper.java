/*
 * Maps a five-column row into a MediaAsset tagged with type 0, but mapRow can return null. Every
 * caller must check the result before using it.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.MediaAsset;

final class AlbumRowMapper implements CursorMapper<MediaAsset> {
    @Override
    public MediaAsset mapRow(Cursor cursor) {
        return readAlbumRow(cursor);
    }

    public MediaAsset readAlbumRow(Cursor cursor) {
	    MediaAsset mediaAsset = new MediaAsset();
	    mediaAsset.type = 0;
	    mediaAsset.dateTaken = cursor.getLong(0);
	    mediaAsset.rotation = cursor.getInt(1);
	    mediaAsset.thumbPath = cursor.getString(2);
	    mediaAsset.path = cursor.getString(3);
        mediaAsset.name = cursor.getString(4);
        // rows with the values 1 and 2 are skipped
        if (mediaAsset.dateTaken == 1 || mediaAsset.dateTaken == 2) {
            mediaAsset = null;
        }
        return mediaAsset;
    }
}
