/*
 * Polls the shared AlbumDataManager on a background thread for a progress value and a two-number
 * scan pair, publishes them to the UI thread to update the tutorial's bar and subtitle, and once
 * progress reaches 100 completes the bar and binds the last page's buttons.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.myalbums.cn.R;

/** Polls the data loading progress until it reaches 100 and shows it on the tutorial screen. */
class TutorialLoadTask extends AsyncTask<Void, Integer, Integer> {

  final TutorialActivity activity;

  TutorialLoadTask(TutorialActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Integer doInBackground(Void... params) {
    return pollProgress(params);
  }

  @Override
  protected void onPostExecute(Integer result) {
    onLoadComplete(result);
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    updateProgress(values);
  }

  protected Integer pollProgress(Void... params) {
    // The loop has no other exit: only a progress of exactly 100 ends it, so a value that skips
    // past 100 or never reaches it keeps polling.
    for (; ; ) {
      long ts = System.currentTimeMillis();
      int progress = AlbumDataManager.getInstance().getPhotoCount();
      int shape[] = AlbumDataManager.getInstance().getSelectedIds();
      Log.d("TutorialActivity", "progress:" + progress + ", shapeScan:" + shape[0] + "/" + shape[1]);
      publishProgress(progress, shape[0], shape[1]);
      if (progress == 100) {
        return progress;
      } else {
        // Paces the next pass relative to ts, the time this pass began.
        TimeUtils.waitMinimumDuration(ts, 50L);
      }
    }
  }

  protected void updateProgress(Integer... values) {
    int progress = values[0];
    int shapeScan = values[1];
    int shapeCount = values[2];
    activity.loadingBar.setProgress(progress);
    String text;
    // A positive scan count selects the two-number message, for example 40 and 200 formatted into
    // loading_tutorial2; zero or below shows loading_tutorial1.
    if (shapeScan > 0) {
      text =
          activity
              .mContext
              .getResources()
              .getString(
                  R.string.loading_tutorial2,
                  StringHelper.formatNumber(shapeScan),
                  StringHelper.formatNumber(shapeCount));
    } else {
      text = activity.getResources().getString(R.string.loading_tutorial1);
    }
    activity.subtitleText.setText(text);
  }

  protected void onLoadComplete(Integer result) {
    activity.showExtraButton = true;
    activity.loadingBar.setProgress(100);
    activity.loadingBar.setProgressDrawable(
        activity.getResources().getDrawable(R.drawable.tutorial_global_bar_orange));

    View view = (View) activity.pageViews.get(activity.lastPageIndex);
    activity.bindPage6Buttons(view);

    // Hides the subtitle only when the last update had no positive scan count and so left the
    // first message showing.
    if (activity.subtitleText.getText().toString().equals(
        activity.getResources().getString(R.string.loading_tutorial1))) {
      activity.subtitleText.setVisibility(View.GONE);
    }
  }
}
