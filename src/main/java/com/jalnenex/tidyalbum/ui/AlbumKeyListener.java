/*
 * Key listener for title editing: an Enter key-down finishes the edit through the activity and
 * hides the soft keyboard using the title edit icon's window token.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AlbumKeyListener
        implements View.OnKeyListener {

    AlbumKeyListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Enter ends title editing and closes the soft keyboard.
        if (i == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finishTitleEdit();
            ((InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.titleEditIcon.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so other handling still receives every key,
        // Enter included.
        return false;
    }

    final AlbumActivity activity;
}
