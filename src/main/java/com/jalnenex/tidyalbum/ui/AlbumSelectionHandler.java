/*
 * Routes taps and range selections on album thumbnails into the owning AlbumActivity's state. A
 * tap is handled one of three ways. In edit mode it only re-enables actions. In normal mode it
 * bounces the thumbnail and then opens the photo. In select mode it bounces and then hands the
 * entry and view to AlbumImageAnimationEndListener. Every selection change goes through the
 * activity's listAdapter and is followed by updateSelectionBar, so the bar reflects the adapter's
 * new state.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

class AlbumSelectionHandler implements SelectionCallback {
    final AlbumActivity activity;

    AlbumSelectionHandler(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, MediaEntry entry) {
        // Edit mode swallows the tap and only sets actionsEnabled back, so a later normal tap can
        // open a photo again.
        if(activity.editMode) {
            activity.actionsEnabled = true;
            return;
        }
        if(!activity.selectMode) {
            // actionsEnabled is cleared before the 50 ms bounce, so a second tap cannot open the
            // photo twice.
            if(activity.actionsEnabled) {
                activity.actionsEnabled = false;
                AnimationHelper.bounceThumbTimed(view, 50L, new AlbumAnimationEndListener(this, position));
            }
            return;
        } else {
            AnimationHelper.bounceThumbTimed(view, 50L, new AlbumImageAnimationEndListener(this, entry, view));
            return;
        }
    }

    /**
     * Flips the stored state for albumId: a selected id is deselected, and any other id is
     * selected.
     */
    final void toggleSelection(long albumId, AlbumImageView view) {
        boolean isSelected = activity.listAdapter.isSelected(albumId);
        if(isSelected) {
            setItemSelected(albumId, view, false);
        } else {
            setItemSelected(albumId, view, true);
        }
    }

    /**
     * The adapter is changed before updateSelectionBar runs, so the bar is refreshed from the new
     * selection.
     */
    public void setItemSelected(long albumId, AlbumImageView view, boolean selected) {
        if(selected) {
            activity.listAdapter.select(albumId);
            view.setSelectedWithInvalidate(true);
        } else {
            activity.listAdapter.deselect(albumId);
            view.setSelectedWithInvalidate(false);
        }
        activity.updateSelectionBar();
    }

    @Override
    public boolean isSelected(long entryId) {
        return activity.listAdapter.isSelected(entryId);
    }

    @Override
    public long getAlbumId(int startPosition, int x) {
        MediaEntry entry = activity.listAdapter.getPhotoAt(startPosition, x);
        return entry == null ? 0 : entry.id;
    }

    @Override
    public void updateRange(long startPosition, long endPosition, boolean isSelected) {
        if(isSelected) {
            activity.listAdapter.selectRange(startPosition, endPosition);
        } else {
            activity.listAdapter.deselectRange(startPosition, endPosition);
        }
        // notifyDataSetChanged redraws every visible cell, because a range can cover thumbnails
        // other than the touched one.
        activity.listAdapter.notifyDataSetChanged();
        activity.updateSelectionBar();
    }
}
