/*
 * Shows all albums in a grid for choosing one. On each start it checks whether the album data
 * needs a sync and, if so, reopens the roll screen. Views are not bound here: setupViews expects
 * albumGrid to be set already and is called from outside once the layout is in place.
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

public class SelectAlbumActivity
    extends Activity
{

    Context mContext;
    LayoutInflater inflater;
    GridView albumGrid;

    ArrayList<AlbumItem> albums = null;
    Integer swipePosition;

    /**
     * Built with this activity when the instance is constructed, and passed to the adapter in
     * bindAdapter.
     */
    OnEventCallback adapterListener = new SelectAlbumResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * albums must be loaded before the adapter is built from them, so these two calls cannot be
     * swapped.
     */
    void setupViews() {
        loadAlbums();
        bindAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();

        openRollIfReady();
    }

    void openRollIfReady() {
        if (AlbumDataManager.getInstance().needsSync()) {
            openRollUntidy();
        }
    }

    void openRollUntidy() {
        // FLAG_ACTIVITY_CLEAR_TOP means that if the target already exists in this task, the
        // activities above it are finished and it comes to the front.
        RollUntidyActivity_.createHelper(this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    private void loadAlbums() {
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        albums = dataSource.getAllPhotos();
    }

    private void bindAdapter() {
        AlbumGridAdapter adapter = new AlbumGridAdapter(mContext, R.layout.selectalbum_grid_item, albums, adapterListener);
        albumGrid.setAdapter(adapter);
    }

    void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    void finishWithSwipe() {
        Intent intent = new Intent();
        // swipePosition is an Integer, so this call resolves to the Serializable overload and a
        // null value is stored as null instead of being unboxed.
        intent.putExtra("swipePosition", swipePosition);
        // Result code 11 is set before finish so the caller's onActivityResult receives it
        // together with the extra.
        setResult(11, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to closeActivity so its exit animation replaces the default
        // one. No result is set on this path.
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
