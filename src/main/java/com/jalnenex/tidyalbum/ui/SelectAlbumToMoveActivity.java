/*
 * Lists all albums in a grid so one can be picked, and passes the albumNo extra to the adapter.
 * Each onStart checks whether album data needs a sync and, if so, opens the albums screen with a
 * progress display. setUpViews needs albumGrid bound beforehand and is called from outside after
 * the layout is set.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class SelectAlbumToMoveActivity
    extends Activity
{

    Context mContext;
    LayoutInflater inflater;
    GridView albumGrid;

    ArrayList<AlbumItem> albums = null;
    /**
     * Null unless supplied as an extra, and handed to the adapter as it is.
     */
    Long albumNo;

    OnEventCallback adapterListener = new SelectAlbumToMoveResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    void setUpViews() {
        loadAlbums();
        bindAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the albums screen opens as soon as the data needs a sync.
        openAlbumsIfReady();
    }

    void openAlbumsIfReady() {
        if (AlbumDataManager.getInstance().needsSync()) {
            openAlbums();
        }
    }

    /**
     * CLEAR_TOP brings an existing albums activity in this task to the front by finishing the
     * activities above it.
     */
    void openAlbums() {
        AlbumsActivity_.intentBuilder(this)
            .withShowProgress(true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .start();
    }

    private void loadAlbums() {
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        albums = dataSource.getAllPhotos();
    }

    private void bindAdapter() {
        // Depends on loadAlbums having run first, since albums starts out null.
        AlbumListAdapter adapter = new AlbumListAdapter(mContext, R.layout.selectalbumtomove_grid_item, albums, albumNo, adapterListener);
        albumGrid.setAdapter(adapter);
    }

    void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so closeActivity's slide-down exit animation replaces the default one.
        // No result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        else {
            boolean result = super.onKeyDown(keyCode, event);
            return result;
        }
    }
}
