/*
 * Builds a Photo that holds only its id and coordinates and leaves every other field at its
 * default.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;
import com.jalnenex.tidyalbum.data.model.Photo;

final class PhotoLocationMapper implements CursorMapper<Photo> {
    @Override
    public Photo mapRow(Cursor cursor) {
        return readPhotoLocation(cursor);
    }

    public Photo readPhotoLocation(Cursor cursor) {
        Photo photo = new Photo();
        // Positions 1 to 3 are not read, but the cursor needs at least six columns, with latitude
        // and longitude at 4 and 5.
        photo.id = cursor.getString(0);
        photo.latitude = cursor.getDouble(4);
        photo.longitude = cursor.getDouble(5);
        return photo;
    }
}
