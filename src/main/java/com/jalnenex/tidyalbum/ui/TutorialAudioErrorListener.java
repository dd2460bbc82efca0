/*
 * On any media error, shows the intro error view; returning true marks the error handled, so no
 * completion callback follows.
 */
package com.jalnenex.tidyalbum.ui;

import android.media.MediaPlayer;

class TutorialAudioErrorListener implements MediaPlayer.OnErrorListener {

    final TutorialActivity activity;

    TutorialAudioErrorListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showIntroError();
        return true;
    }

}
