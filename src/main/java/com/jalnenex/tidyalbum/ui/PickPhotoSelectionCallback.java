/*
 * Connects grid taps and range drags on the pick-album screen to the activity's adapter selection,
 * keyed by photo id. Each change updates the adapter first, then the visible check state, then the
 * activity's selection count.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.model.MediaEntry;

class PickPhotoSelectionCallback implements SelectionCallback {

	final Intent_ProcessPickAlbumActivity activity;

	PickPhotoSelectionCallback(final Intent_ProcessPickAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final View v, final int adjustedPos, final MediaEntry p) {
		// Taps are ignored while scrollEnabled is set; otherwise the action waits until the bounce
		// finishes.
		if (!activity.scrollEnabled) {
			AnimationHelper.bounceItem(v,
					new PickPhotoAnimationListener(this, adjustedPos, p, v));
		}
	}

	final void toggleSelection(final long pos, final AlbumImageView checkBox) {
		if (activity.adapter.isSelected(pos)) {

			setPhotoSelected(pos, checkBox, false);

		} else {

			setPhotoSelected(pos, checkBox, true);

		}
	}

	public void setPhotoSelected(final long pos, final AlbumImageView checkBox,
			final boolean isSelected) {

		if (isSelected) {

			activity.adapter.select(pos);

			// The tapped cell's check state is set directly, so it changes without a full adapter
			// refresh.
			checkBox.setSelectedWithInvalidate(true);

		} else {

			activity.adapter.deselect(pos);

			checkBox.setSelectedWithInvalidate(false);
		}

		activity.updateSelectionCount();
	}

	@Override
	public boolean isSelected(final long pos) {
		return activity.adapter.isSelected(pos);
	}

	@Override
	public long getAlbumId(final int groupIdx, final int positionIdx) {
		MediaEntry p = activity.adapter.getPhotoAt(groupIdx, positionIdx);
		// A missing photo maps to id 0.
		return p == null ? 0 : p.id;
	}

	@Override
	public void updateRange(final long startPos, final long endPos,
			final boolean isSelected) {

		if (isSelected) {
			activity.adapter.selectRange(startPos, endPos);
		} else {
			activity.adapter.deselectRange(startPos, endPos);
		}

		// A range has no single view to refresh, so the whole adapter is redrawn.
		activity.adapter.notifyDataSetChanged();

		activity.updateSelectionCount();

	}

}
