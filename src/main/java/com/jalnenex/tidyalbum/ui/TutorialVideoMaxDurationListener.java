/*
 * On playback completion, raises the activity's pageResumeMs to the given video's duration when
 * larger, so the value only grows.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

class TutorialVideoMaxDurationListener implements MediaPlayer.OnCompletionListener {

    final TutorialActivity activity;
    final VideoView videoView;

    TutorialVideoMaxDurationListener(final TutorialActivity activity, final VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    /**
     * A stored 3000 and a 4500 ms video give 4500; a later 2000 ms video leaves it at 4500.
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Keep the longest video duration seen
        activity.pageResumeMs = videoView.getDuration() > activity.pageResumeMs ? videoView.getDuration() : activity.pageResumeMs;
    }

}
