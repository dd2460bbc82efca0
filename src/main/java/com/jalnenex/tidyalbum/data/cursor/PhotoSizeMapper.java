/*
 * Maps a seven-column row into an ImageInfo holding path, name, mime type, pixel size, orientation
 * and source kind, with mapRow delegating to readPhotoSize.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.ImageInfo;

final class PhotoSizeMapper implements CursorMapper<ImageInfo> {
    @Override
    public ImageInfo mapRow(Cursor cursor) {
        return readPhotoSize(cursor);
    }

    public ImageInfo readPhotoSize(Cursor cursor) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.path = cursor.getString(0);
        imageInfo.name = cursor.getString(1);
        imageInfo.mimeType = cursor.getString(2);
        // Width, height and orientation at positions 3 to 5 are read as ints, and the other
        // positions as strings.
        imageInfo.width = cursor.getInt(3);
        imageInfo.height = cursor.getInt(4);
        imageInfo.orientation = cursor.getInt(5);
        imageInfo.sourceKind = cursor.getString(6);
        return imageInfo;
    }
}
