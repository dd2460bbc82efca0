/*
 * Event callback that returns the chosen album to whoever started SelectAlbumActivity. It sends
 * the album's id and title plus the activity's swipe position in a RESULT_OK intent, finishes the
 * activity and sets the closing animation.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.myalbums.cn.R;

class SelectAlbumResultListener implements OnEventCallback {
    final SelectAlbumActivity activity;

    SelectAlbumResultListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int action, Object data) {
        // data must be an AlbumItem; the action is only logged.
        final com.jalnenex.tidyalbum.data.model.AlbumItem album = (com.jalnenex.tidyalbum.data.model.AlbumItem)data;
        Intent intent = new Intent();
        intent.putExtra("albumNo", album.id);
        intent.putExtra("newAlbumTitle", album.title);
        intent.putExtra("swipePosition", this.activity.swipePosition);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        Log.d("TD", "-----------------------------------"+action);
        // The transition is set after finish() so it applies to this closing.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }
}
