/*
 * Runs view setup on the UI thread after an empty background step. Spacers come first, then the
 * layout type and the grid. Next comes select mode when isMulti is "y", or album info otherwise,
 * including when isMulti is null. The description toast comes last.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.AsyncTask;

class InitViewsTask extends AsyncTask<Void, Void, Void> {

    final Intent_ProcessPickAlbumActivity activity;

    public InitViewsTask(Intent_ProcessPickAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.addHeaderSpacer();
        activity.addFooterSpacer();

        activity.resolveLayoutType();
        activity.setupGrid();

        if ("y".equals(activity.isMulti))
            activity.enterSelectMode();
        else
            activity.showAlbumInfo();

        activity.showDescriptionToast();
    }

}
