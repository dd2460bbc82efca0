/*
 * On completion, raises the activity's introResumeMs to the intro video's duration if that is
 * larger, so the value never decreases.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

class TutorialAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final TutorialActivity activity;

    TutorialAudioCompletionListener(final TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // A stored 5000 with an 8000 duration gives 8000; a stored 9000 stays 9000.
        activity.introResumeMs = activity.introVideo.getDuration() > activity.introResumeMs ? activity.introVideo.getDuration() : activity.introResumeMs;
    }

}
