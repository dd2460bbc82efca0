/*
 * Lists photos to choose from, taken either from an album by id or from the roll data source's
 * selection at positionNo. setUpViews sets the context and inflater, calls AppUiHelper.setupWindow
 * and loads the photos, showing emptyView when none come back. Each onStart checks whether album
 * data needs a sync and opens the albums screen if so. Leaving with back reports RESULT_CANCELED.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.common.ui.views.BounceListView;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

public class SelectKeyPhotoActivity
    extends Activity
{

    Context mContext;
    LayoutInflater inflater;
    RelativeLayout emptyView;
    BounceListView photoList;
    RollDataStore photoSource;

    ArrayList<MediaEntry> photos = null;
    /**
     * Defaults to 0, so with no positionNo extra and no usable albumNo the selection at position 0
     * is loaded.
     */
    int positionNo;
    Long albumNo;
    OnEventCallback adapterListener = new SelectKeyPhotoItemListener(this);

    void setUpViews() {
        // Must come first, since the setupWindow call and the adapter in loadPhotos both use
        // mContext.
        mContext = this;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AppUiHelper.setupWindow(mContext);

        loadPhotos();
    }

    @Override
    protected void onStart() {
        super.onStart();

        openAlbumsIfReady();
    }

    void openAlbumsIfReady() {
        if (AlbumDataManager.getInstance().needsSync()) {
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this)
            .withShowProgress(true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .start();
    }

    private void loadPhotos() {
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        // Example: for albumNo 7 an item of type "lda" loads the items for id 1, "ldf" loads those
        // for id 2, and any other type loads those for 7 itself. An id with no item leaves photos
        // null, and the empty view is shown.
        if (albumNo != null && albumNo > 0) {
            AlbumItem photoItem = dataSource.getPhotoById(albumNo);

            if (photoItem != null) {
                // The literal comes first so a null type falls through to the else branch without
                // an exception.
                if ("lda".equals(photoItem.type)) {
                    photos = dataSource.getItemsFor(1L);
                }
                else if ("ldf".equals(photoItem.type)) {
                    photos = dataSource.getItemsFor(2L);
                }
                else {
                    photos = dataSource.getItemsFor(albumNo);
                }
            }
        }
        else if (positionNo >= 0) {
            // Reached when albumNo is null, zero or negative and positionNo is not negative. A
            // negative positionNo in that case leaves photos null.
            photos = toPhotoItems(photoSource.getSelectedPhotos(positionNo));
        }

        // A null list and an empty list both show emptyView and set no adapter.
        if (photos != null && photos.size() > 0) {
            AlbumPhotoGridAdapter adapter = new AlbumPhotoGridAdapter(mContext, R.layout.album_list_item_4column, photos, adapterListener);
            photoList.setAdapter(adapter);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<MediaEntry> toPhotoItems(List<Photo> selectedPhotos) {
        ArrayList<MediaEntry> items = new ArrayList<MediaEntry>();

        for (Photo p : selectedPhotos) {
            MediaEntry e = new MediaEntry();
            // Copies each Photo's id into albumName and its url into path. Other MediaEntry fields
            // keep whatever the constructor gives them.
            e.albumName = p.id;
            e.path = p.url;
            items.add(e);
        }

        return items;
    }

    public void closeWithResult() {
        // Sets an empty intent with RESULT_CANCELED before finish, so the caller receives that
        // result whenever this path runs.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithResult();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
