/*
 * Creates its MediaPlayer along with the view and keeps the context it was built with. The fields
 * are package-private, so only same-package code can set videoUri or use the player.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface for a MediaPlayer that VideoStartRunnable loads from videoUri.
 */
public class CustomVideoView extends SurfaceView {
    MediaPlayer mediaPlayer = new MediaPlayer();
    Context mContext;
    Uri videoUri;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
}
