/*
 * Builds a MediaEntry from the current cursor row using twelve fixed positions, 0 to 11, and
 * mapRow delegates to readAlbumPhoto. The caller's projection must list its columns in this order.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.MediaEntry;

final class AlbumPhotoMapper implements CursorMapper<MediaEntry> {
    @Override
    public MediaEntry mapRow(Cursor cursor) {
        return readAlbumPhoto(cursor);
    }

    /**
     * Positions 0, 1, 2, 4, 5 and 6 are read as long, 9 as int, and 3, 7, 8, 10 and 11 as strings.
     */
    public MediaEntry readAlbumPhoto(Cursor cursor) {
        MediaEntry periodPhoto = new MediaEntry();
        periodPhoto.id = cursor.getLong(0);
        periodPhoto.dateAdded = cursor.getLong(1);
        periodPhoto.dateTaken = cursor.getLong(2);
        periodPhoto.albumName = cursor.getString(3);
        periodPhoto.fileSize = cursor.getLong(4);
        periodPhoto.lastModified = cursor.getLong(5);
        periodPhoto.timestamp = cursor.getLong(6);
        periodPhoto.path = cursor.getString(7);
        periodPhoto.title = cursor.getString(8);
        periodPhoto.rotation = cursor.getInt(9);
        periodPhoto.thumbPath = cursor.getString(10);
        periodPhoto.mediaUri = cursor.getString(11);
        return periodPhoto;
    }
}
