/*
 * Key listener that returns false for every key, so no key event is consumed and the view's normal
 * key handling runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.KeyEvent;
import android.view.View;

class MemoKeyListener implements View.OnKeyListener {
    final AlbumPhotoActivity activity;

    MemoKeyListener(AlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
