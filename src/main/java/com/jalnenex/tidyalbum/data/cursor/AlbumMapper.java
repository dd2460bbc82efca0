/*
 * Converts one cursor row into an AlbumItem by reading twenty fixed column positions, 0 through
 * 19, and mapRow simply delegates to readAlbum. The query that feeds the cursor must select its
 * columns in exactly this order, because no column is looked up by name.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class AlbumMapper implements CursorMapper<AlbumItem> {
    @Override
    public AlbumItem mapRow(Cursor cursor) {
        return readAlbum(cursor);
    }

    /**
     * The cursor getter is chosen per position: 0, 1, 14, 15 and 16 are read as long, 13 and 19 as
     * int, and the rest as strings. Reordering the projection therefore shifts every later field.
     */
    public AlbumItem readAlbum(Cursor cursor) {
        AlbumItem item = new AlbumItem();
        item.id = cursor.getLong(0);
        item.dateAdded = cursor.getLong(1);
        item.displayName = cursor.getString(2);
        item.title = cursor.getString(3);
        item.description = cursor.getString(4);
        item.mimeType = cursor.getString(5);
        item.type = cursor.getString(6);
        item.dateTaken = cursor.getString(7);
        item.location = cursor.getString(8);
        item.address = cursor.getString(9);
        item.country = cursor.getString(10);
        item.bucketName = cursor.getString(11);
        item.albumPath = cursor.getString(12);
        item.position = cursor.getInt(13);
        item.dateModified = cursor.getLong(14);
        item.duration = cursor.getLong(15);
        item.lastUpdated = cursor.getLong(16);
        item.thumbnail = cursor.getString(17);
        item.thumbnailPath = cursor.getString(18);
        item.rotation = cursor.getInt(19);
        return item;
    }
}
