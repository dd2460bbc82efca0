/*
 * Base row adapter that groups a photo list into rows of getColumn() photos and keeps a set of
 * selected photo ids. setPhotos must be called first, because it sets the list, the selection set
 * and the map from cell view id to column. Range selection works by finding two ids in list order
 * and adding or removing everything between them. The visible-range, thumbnail and scroll hooks do
 * nothing here.
 */
package com.jalnenex.tidyalbum.ui;

import android.util.Log;
import android.util.SparseIntArray;
import android.widget.BaseAdapter;

import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class PhotoGridListAdapter extends BaseAdapter {

	protected List<MediaEntry> photos;
	private HashSet<Long> selectedIds;
	/**
	 * Maps each cell view id to its column, 0 to 3, for getPhotoAt.
	 */
	private SparseIntArray columnIndexById;

	/**
	 * Each call replaces the list and starts with an empty selection.
	 */
	protected void setPhotos(List<MediaEntry> photos) {
		this.photos = photos;
		selectedIds = new HashSet<Long>();
		columnIndexById = new SparseIntArray();
		columnIndexById.put(R.id.photoImage1, 0);
		columnIndexById.put(R.id.photoImage2, 1);
		columnIndexById.put(R.id.photoImage3, 2);
		columnIndexById.put(R.id.photoImage4, 3);
	}

	protected abstract void setListener(DragSelectTouchListener listener);

	protected abstract int getColumn();

	@Override
	public int getCount() {
		int column = getColumn();
		// Rounds up. For example, 10 photos in 4 columns give 2 + 1 = 3 rows.
		int count = photos.size() / column;
		if (photos.size() % column != 0) {
			count += 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected int getPhotoCount() {
		return photos != null ? photos.size() : 0;
	}

	/**
	 * The flat index is row*column plus the column found for the view id. An index past the end is
	 * clamped to the last photo, so the list must not be empty.
	 */
	protected MediaEntry getPhotoAt(int index, int photoImageId) {
		int column = getColumn();
		int itemIndex = column * index
				+ columnIndexById.get(photoImageId);
		if (itemIndex >= photos.size()) {
			itemIndex = photos.size() - 1;
		}
		return photos.get(itemIndex);
	}

	protected boolean isSelected(long photoId) {
		return selectedIds.contains(photoId);
	}

	protected void select(long photoId) {
		selectedIds.add(photoId);
	}

	protected void deselect(long photoId) {
		selectedIds.remove(photoId);
	}

	protected void selectAll(boolean isSelected) {
		if (isSelected) {
			for (MediaEntry photo: photos) {
				selectedIds.add(photo.id);
			}
		} else {
			selectedIds.clear();
		}
	}

	protected void selectRange(long startId, long endId) {
		for (long id : getIdsBetween(startId, endId))
		{
			selectedIds.add(id);
		}
	}

	protected void deselectRange(long startId, long endId) {
		for (long id : getIdsBetween(startId, endId))
		{
			selectedIds.remove(id);
		}
	}

	/**
	 * Makes one pass that records where each id sits and stops once both are found. The range is
	 * taken in either order: ids at indices 7 and 3 give ids 3 to 7, which is five ids. If either
	 * id is absent, the result is empty.
	 */
	private List<Long> getIdsBetween(long startId, long endId)
	{
		int startIdx = -1;
		int endIdx = -1;
		for (int i = 0; i < photos.size(); i++) {
			MediaEntry photo = photos.get(i);
			if (startId == photo.id) {
				startIdx = i;
			}
			if (endId == photo.id) {
				endIdx = i;
			}
			if (startIdx != -1 && endIdx != -1){
				break;
			}
		}

		Log.d(PhotoGridListAdapter.class.getSimpleName(), //
				"getIdListBetweenPhotoIds." //
						+ "startId:" + startId + ",startIndex:" + startIdx //
						+ ",endId:" + endId + ",endIndex:" + endIdx);

		if (startIdx == -1 || endIdx == -1) {
			return new ArrayList<>();
		}
		int start = Math.min(startIdx, endIdx);
		int end = Math.max(startIdx, endIdx);

		List<Long> idList = new ArrayList<>();
		for (int i = start; i <= end; i++) {
			idList.add(photos.get(i).id);
		}

		return idList;
	}

	/**
	 * Returns the live set, so changes a caller makes to it change the selection.
	 */
	protected HashSet<Long> getSelectedIds() {
		return selectedIds;
	}

	protected int getSelectedCount() {
		return selectedIds.size();
	}

	protected void setVisibleRange(int firstVisible, int lastVisible)
	{

	}

	protected void loadVisibleThumbnails()
	{

	}

	public void setScrollState(int scrollState)
	{

	}
}
