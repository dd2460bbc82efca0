/*
 * Click listener that cancels its share bottom layer on every click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

class PhotoShareCancelClickListener implements View.OnClickListener {

    final PhotoShareBottomLayer_ layer;

    PhotoShareCancelClickListener(PhotoShareBottomLayer_ layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        this.layer.cancel();
    }
}
