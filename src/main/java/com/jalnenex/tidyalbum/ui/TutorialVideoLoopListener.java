/*
 * Restarts the given video view each time it completes, so it plays over and over; the activity
 * reference is not read.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

class TutorialVideoLoopListener implements MediaPlayer.OnCompletionListener {

    final TutorialActivity activity;
    final VideoView videoView;

    TutorialVideoLoopListener(final TutorialActivity activity, final VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.start();
    }
}
