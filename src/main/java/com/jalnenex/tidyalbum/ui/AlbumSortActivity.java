/*
 * Lets the user pick one of six sort orders for an album, marks the chosen row with an icon and
 * writes the choice back when the screen is left. onCreate reads the album's saved code from its
 * location field. applySavedSortType maps that code to an index, and selectSortType turns an index
 * back into a code while showing the matching icon; a tapped row reaches it through setSortType
 * and the row's tag. Back saves the code under the album id and returns it to the caller. The icon
 * fields and albumNo are left for a subclass to assign.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

public class AlbumSortActivity extends Activity {

    private String sortType = "";
    Long albumNo;
    private AlbumItem album;
    ImageView sortTypeIcon1;
    ImageView sortTypeIcon2;
    ImageView sortTypeIcon3;
    ImageView sortTypeIcon4;
    ImageView sortTypeIcon5;
    ImageView sortTypeIcon6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        // albumNo must already be set when this runs; the subclass loads it from the launching
        // intent before calling this onCreate.
        album = dataSource.getPhotoById(albumNo);
        sortType = album.location;
    }

    void applySavedSortType() {
        selectSortType(sortTypeToIndex(sortType));
    }

    @Override
    protected void onStart() {
        super.onStart();
        openAlbumsIfRequired();
    }

    void openAlbumsIfRequired() {
        AlbumDataSource source = AlbumDataManager.getInstance();
        if (source.needsSync()) {
            openAlbums();
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this)
                .withShowProgress(true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    public void setSortType(View v) {
        // The row's tag must hold a number as text. A tag of "3" selects index 3, while a
        // non-numeric tag makes parseInt throw NumberFormatException.
        int index = Integer.parseInt(v.getTag().toString());
        selectSortType(index);
    }

    public void selectSortType(int index) {
        // Hiding all six first leaves exactly one marker visible for indexes 1 to 6. Any other
        // index leaves none visible and clears sortType to empty.
        hideAllSortIcons();
        switch (index) {
            case 1:
                sortType = "taa";
                sortTypeIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                sortType = "tad";
                sortTypeIcon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                sortType = "tca";
                sortTypeIcon3.setVisibility(View.VISIBLE);
                break;
            case 4:
                sortType = "tcd";
                sortTypeIcon4.setVisibility(View.VISIBLE);
                break;
            case 5:
                sortType = "fna";
                sortTypeIcon5.setVisibility(View.VISIBLE);
                break;
            case 6:
                sortType = "fnd";
                sortTypeIcon6.setVisibility(View.VISIBLE);
                break;
            default:
                sortType = "";
                break;
        }
    }

    private void hideAllSortIcons() {
        sortTypeIcon1.setVisibility(View.INVISIBLE);
        sortTypeIcon2.setVisibility(View.INVISIBLE);
        sortTypeIcon3.setVisibility(View.INVISIBLE);
        sortTypeIcon4.setVisibility(View.INVISIBLE);
        sortTypeIcon5.setVisibility(View.INVISIBLE);
        sortTypeIcon6.setVisibility(View.INVISIBLE);
    }

    private int sortTypeToIndex(String sortType) {
        // Unknown, empty or null codes fall back to index 1. An album with no saved code therefore
        // shows the first option, and leaving the screen would store "taa".
        int index = 1;
        if ("taa".equals(sortType)) {
            index = 1;
        } else if ("tad".equals(sortType)) {
            index = 2;
        } else if ("tca".equals(sortType)) {
            index = 3;
        } else if ("tcd".equals(sortType)) {
            index = 4;
        } else if ("fna".equals(sortType)) {
            index = 5;
        } else if ("fnd".equals(sortType)) {
            index = 6;
        }
        return index;
    }

    public void saveSortTypeAndFinish() {
        AlbumDataSource source = AlbumDataManager.getInstance();
        // A fresh item carries just the album id and the chosen code in location.
        AlbumItem item = new AlbumItem();
        item.id = albumNo;
        item.location = sortType;
        source.updatePhoto(item);
        Intent returnIntent = new Intent();
        // The caller gets the same code under the "sortType" extra with RESULT_OK, even when the
        // selection was never changed.
        returnIntent.putExtra("sortType", sortType);
        setResult(RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back saves and finishes instead of the default back handling and reports the key as
        // consumed; every other key goes to the base Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSortTypeAndFinish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
