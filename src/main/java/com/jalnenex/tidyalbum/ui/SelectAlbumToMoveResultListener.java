/*
 * Event callback that finishes SelectAlbumToMoveActivity with RESULT_OK and only the chosen
 * album's id, then logs the action and sets a fade-in, slide-down closing animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.myalbums.cn.R;

class SelectAlbumToMoveResultListener implements OnEventCallback {
    final SelectAlbumToMoveActivity activity;

    SelectAlbumToMoveResultListener(SelectAlbumToMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int action, Object data) {
        // A data value that is not an AlbumItem fails the cast with ClassCastException.
        final com.jalnenex.tidyalbum.data.model.AlbumItem album = (com.jalnenex.tidyalbum.data.model.AlbumItem)data;
        final Intent intent = new Intent();
        intent.putExtra("albumNo", album.id);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        Log.d("TD", "-----------------------------------" + action);
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }
}
