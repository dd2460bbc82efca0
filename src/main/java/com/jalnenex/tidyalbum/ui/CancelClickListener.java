/*
 * Forwards any click to cancel() on the given PhotoDeleteBottomLayer_, whichever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoDeleteBottomLayer_ layer;

    CancelClickListener(PhotoDeleteBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        layer.cancel();
    }
}
