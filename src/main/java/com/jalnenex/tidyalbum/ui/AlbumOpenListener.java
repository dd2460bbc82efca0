/*
 * Turns search-result taps into launches of the album screen, flagged as a search call, with
 * request code 30 and a fade transition.
 */
package com.jalnenex.tidyalbum.ui;

import com.myalbums.cn.R;

class AlbumOpenListener implements SearchResultListener {

    private final Menu_SearchActivity activity;

    AlbumOpenListener(Menu_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumOpened(Long albumId) {
        AlbumActivity_.newLauncher(activity.mContext)
                .setAlbumId(albumId)
                .setSearchCall(true)
                .launchForResult(30);
        // Called right after the launch so that the fade animations apply to this activity start.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onPhotoOpened(Long albumId, Long photoId) {
        // Same launch as onAlbumOpened, but the photo id is also set on the launcher.
        AlbumActivity_.newLauncher(activity.mContext)
                .setAlbumId(albumId)
                .setPhotoId(photoId)
                .setSearchCall(true)
                .launchForResult(30);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
