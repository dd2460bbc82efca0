/*
 * Callback that receives an item's old index and new index.
 */
package com.jalnenex.common.ui.views;

public interface OnItemMovedListener {
	void onMove(int fromIndex, int toIndex);
}
