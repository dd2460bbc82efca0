/*
 * Repeating task that scrolls a DraggableGridView's parent scroll view while the grid's
 * scrollingUp or scrollingDown flag is set, and redraws the dragged child under the pointer. Each
 * run moves scrollStartY by grid.padding, clamped to 0..measuredHeight. It then re-posts itself on
 * grid.handler every 10 ms until that handler drops it.
 */
package com.jalnenex.common.ui.views;

import android.view.View;

class AutoScrollRunnable implements Runnable {

    final DraggableGridView grid;

    AutoScrollRunnable(DraggableGridView grid) {
        this.grid = grid;
    }

    public void run() {
        if (this.grid.scrollingUp) {
            grid.scrollStartY -= grid.padding;
            if (grid.scrollStartY < 0)
                grid.scrollStartY = 0;
            grid.parentScrollView.smoothScrollTo(0, grid.scrollStartY);
        } else if (this.grid.scrollingDown) {
            grid.scrollStartY += grid.padding;
            if (grid.scrollStartY > DraggableGridView.measuredHeight)
                grid.scrollStartY = DraggableGridView.measuredHeight;
            grid.parentScrollView.scrollTo(0, grid.scrollStartY);
        }
        if (grid.dragIndex != -1) {
            int x = grid.touchDownX;
            // The dragged child is drawn at 1.5 times the cell size. For example, with cellHeight
            // 100, scrollStartY 200 and lastRawY 500, y = 200 + 500 - 75 - 75 = 550, and the
            // bottom edge is 700.
            int y = grid.scrollStartY + grid.lastRawY - DraggableGridView.cellHeight * 3 / 4;
            x -= DraggableGridView.cellWidth * 3 / 4;
            y -= DraggableGridView.cellHeight * 3 / 4;
            View child = grid.getChildAt(this.grid.dragIndex);
            child.layout(x, y, x + DraggableGridView.cellWidth * 3 / 2, y + DraggableGridView.cellHeight * 3 / 2);
        }
        // Runs again even when neither flag is set, so the loop continues until it is removed from
        // the handler.
        grid.handler.postDelayed(this, 10);
    }
}
