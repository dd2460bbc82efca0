/*
 * Turns a list of media entries into a new list of Photo items, one per entry in the same order,
 * copying the album name into the id and the path into the url.
 */
package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.ArrayList;

public class ItemListConverter {

    /**
     * Converts media entries to photo items.
     */
    public static ArrayList<Photo> convertToItems(ArrayList<MediaEntry> entryArray) {
        ArrayList<Photo> itemArray = new ArrayList<>();
        // A null list throws here; an empty list yields an empty result.
        for(MediaEntry entry : entryArray) {
            Photo item = new Photo();
            item.id = entry.albumName;
            item.url = entry.path;
            itemArray.add(item);
        }
        return itemArray;
    }
}
