/*
 * Click listener that cancels its move bottom layer on every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoMoveCancelClickListener implements View.OnClickListener {

    final PhotoMoveBottomLayer_ layer;

    PhotoMoveCancelClickListener(PhotoMoveBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        this.layer.cancel();
    }
}
