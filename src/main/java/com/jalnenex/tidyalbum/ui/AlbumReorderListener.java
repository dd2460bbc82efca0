/*
 * Applies a drag-and-drop move to the activity's album list. It then renumbers each album's
 * rotation field by its new place, starting at 1, and passes the whole list to
 * AlbumDataManager.insertPhotos.
 */
package com.jalnenex.tidyalbum.ui;

import java.util.Collections;

import com.jalnenex.common.ui.views.OnItemMovedListener;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

class AlbumReorderListener implements OnItemMovedListener {
    final AlbumsActivity activity;

    AlbumReorderListener(AlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(int prevPosition, int targetPosition) {
        int oldPosition = prevPosition;
        int newPosition = targetPosition;
        // Shift the moved album step by step to its target slot
        while (oldPosition != newPosition) {
            // A target equal to the list size means a drop past the end: the album is removed and
            // appended in one step, e.g. moving index 1 to index 4 in a four-item list.
            if (newPosition == this.activity.albums.size()) {
                this.activity.albums.add(this.activity.albums.remove(oldPosition));
                oldPosition = newPosition;
            } else if (oldPosition < newPosition) {
                // Otherwise adjacent swaps walk the album one slot at a time, so moving index 0 to
                // index 2 swaps 0 with 1, then 1 with 2.
                Collections.swap(this.activity.albums, oldPosition, oldPosition + 1);
                oldPosition++;
            } else if (oldPosition > newPosition) {
                Collections.swap(this.activity.albums, oldPosition, oldPosition - 1);
                oldPosition--;
            }
        }
        // Renumber all albums in their new order, starting at 1
        int id = 1;
        for (AlbumItem item : this.activity.albums) {
            item.rotation = id++;
        }
        AlbumDataManager.getInstance().insertPhotos(this.activity.albums);
    }
}
