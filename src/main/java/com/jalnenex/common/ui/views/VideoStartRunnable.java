/*
 * Runnable that points the given CustomVideoView's MediaPlayer at its video URI and prepares it
 * synchronously, logging any failure instead of throwing it.
 */
package com.jalnenex.common.ui.views;

import android.util.Log;

class VideoStartRunnable implements Runnable {

    final CustomVideoView videoView;

    VideoStartRunnable(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    public void run() {
        try {
            Log.d("CustomVideoView", "------------PLAY VIDEO--------------");
            videoView.mediaPlayer.setDataSource(videoView.mContext, videoView.videoUri);
            videoView.mediaPlayer.prepare();
        }
        catch (Exception e) {
            Log.e("CustomVideoView", e.getMessage(), e);
        }
    }
}
