/*
 * Handles a tapped photo in the key-photo selection screen by returning an OK result that carries
 * a value from the tapped entry. It then finishes the activity with a fade-in and slide-down
 * transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;

import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.myalbums.cn.R;

class SelectKeyPhotoItemListener implements OnEventCallback {

    final SelectKeyPhotoActivity activity;

    SelectKeyPhotoItemListener(SelectKeyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int position, Object photo) {
        MediaEntry item = activity.photos.get(position);

        Intent data = new Intent();
        data.putExtra("photoId", item.albumName);
        activity.setResult(Activity.RESULT_OK, data);

        activity.finish();
        // Called right after finish so the transition applies to this close.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

}
