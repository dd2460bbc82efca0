/*
 * On playback completion, raises the activity's pageResumeMs to the given video's duration when
 * that is larger, keeping the maximum seen across completions.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

class TutorialVideoDurationListener implements MediaPlayer.OnCompletionListener {

    final TutorialActivity activity;
    final VideoView videoView;

    TutorialVideoDurationListener(final TutorialActivity activity, final VideoView videoView) {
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
