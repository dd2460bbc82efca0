/*
 * Fills every field of a Photo from one cursor row of twenty-six columns, positions 0 to 25, and
 * mapRow delegates to readMediaStorePhoto. Id sits at 0 and latitude and longitude at 4 and 5, the
 * same positions PhotoLocationMapper reads, so both mappers work over rows of this layout.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.Photo;

final class MediaStorePhotoMapper implements CursorMapper<Photo> {
    @Override
    public Photo mapRow(Cursor cursor) {
        return readMediaStorePhoto(cursor);
    }

    public Photo readMediaStorePhoto(Cursor cursor) {
        // columns are read in order, starting at index 0
        int idx = 0;
        Photo photo = new Photo();
        photo.id = cursor.getString(idx++);
        photo.title = cursor.getString(idx++);
        photo.originalPath = cursor.getString(idx++);
        photo.filePath = cursor.getString(idx++);
        photo.latitude = cursor.getDouble(idx++);
        photo.longitude = cursor.getDouble(idx++);
        photo.url = cursor.getString(idx++);
        photo.orientation = cursor.getInt(idx++);
        photo.description = cursor.getString(idx++);
        photo.timestamp = cursor.getLong(idx++);
        photo.addedTime = cursor.getLong(idx++);
        photo.modifiedTime = cursor.getLong(idx++);
        photo.fileSize = cursor.getLong(idx++);
        photo.lastModified = cursor.getLong(idx++);
        photo.width = cursor.getInt(idx++);
        photo.height = cursor.getInt(idx++);
        photo.size = cursor.getInt(idx++);
        photo.mimeType = cursor.getString(idx++);
        photo.type = cursor.getString(idx++);
        photo.sourceKind = cursor.getString(idx++);
        photo.contentUri = cursor.getString(idx++);
        photo.albumName = cursor.getString(idx++);
        photo.thumbPath = cursor.getString(idx++);
        photo.bucketPath = cursor.getString(idx++);
        photo.cameraModel = cursor.getString(idx++);
        photo.cameraMaker = cursor.getString(idx++);
        return photo;
    }
}
