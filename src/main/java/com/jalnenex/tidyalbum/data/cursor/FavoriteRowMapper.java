/*
 * Maps a six-column row into a MediaAsset tagged with type 2. It reads both timestamps at
 * positions 0 and 1, then path, uri, mime type and name from positions 2 to 5.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.MediaAsset;

final class FavoriteRowMapper implements CursorMapper<MediaAsset> {
    @Override
    public MediaAsset mapRow(Cursor cursor) {
        return readFavoriteRow(cursor);
    }

    public MediaAsset readFavoriteRow(Cursor cursor) {
        MediaAsset mediaAsset = new MediaAsset();
        mediaAsset.dateTaken = cursor.getLong(0);
        mediaAsset.dateAdded = cursor.getLong(1);
        mediaAsset.path = cursor.getString(2);
        mediaAsset.uri = cursor.getString(3);
        mediaAsset.mimeType = cursor.getString(4);
        mediaAsset.name = cursor.getString(5);
        mediaAsset.type = 2;
        return mediaAsset;
    }
}
