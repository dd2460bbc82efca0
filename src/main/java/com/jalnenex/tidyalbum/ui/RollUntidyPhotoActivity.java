/*
 * A full-screen pager over the photos of one roll card group. From here the user can toggle
 * selection, move the current photo to an album, or delete or archive it. setupViews builds the
 * pager. Each removal reloads the roll data, rebuilds the pager at a clamped position and ends in
 * onPhotoMoved, which closes the screen when the group becomes empty. The idle flag guards
 * album-picker launches and the sync check in onStart, and finish reports what changed through
 * result codes 2, 3 or RESULT_OK.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class RollUntidyPhotoActivity extends Activity {

    /**
     * cardPosition picks the group for getGroupPhotos and the selection calls. cardIndex and
     * swipeIndex are passed only to loadRollData. photoPosition is the current photo in photoList.
     */
    int cardPosition;
    int swipeIndex;
    int cardIndex;
    int photoPosition;

    RollDataStore albumManager;

    ImageView photoView;
    ViewPager photoPager;
    ViewGroup topLayerView, bottomLayerView;
    TextView pageCounter;
    ImageView selectButton;
    RelativeLayout bottomBar;
    UpdateProgressLayout progressLayer;
    PhotoDeleteBottomLayer bottomLayer;
    Popup popup;

    private RollPhotoPagerAdapter pagerAdapter;

    Context mContext;
    ArrayList<Photo> photoList;
    DisplayImageOptions imageCache;
    ImageLoader imageLoader;

    /**
     * idle is false while the album picker is open or a removal runs. It blocks a second picker
     * launch and stops finishIfNeeded from closing the screen.
     */
    private boolean idle = true;
    private boolean dataChanged = false;
    private boolean movedToAlbum = false;

    float focusX, focusY;
    RectF scaleRect;

    /* =============================================
        LifeCycle Methods
     ============================================= */

    void setupViews() {
        mContext = this;
        bottomLayer.showArchiveDeleteMode();
        bottomLayer.setBottomLayerCallback(new OverlayToggler(this));

        imageCache = PhotoViewImageLoader.createDisplayOptions();
        imageLoader = ImageLoader.getInstance();
        photoList = (ArrayList<Photo>) albumManager.getGroupPhotos(cardPosition);
        photoPager.setOffscreenPageLimit(1);
        photoPager.setPageMargin(DensityUtil.dpToPx(25));
        photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        setupPager();
    }

    /**
     * Called again after each removal, so a new adapter is built over the refreshed photoList. The
     * pager jumps to photoPosition without animation.
     */
    private void setupPager()
    {
        pagerAdapter = new RollPhotoPagerAdapter(this, mContext);
        photoPager.setAdapter(pagerAdapter);
        photoPager.setCurrentItem(photoPosition, false);
        updateTitleAndSelect(photoPosition);
        showLayers();
        loadPhoto(photoPosition, true);
    }

    final void clearPhoto() {
        if (photoView != null) photoView.setImageDrawable(null);
    }

    /**
     * Passes the pager, page position and url to PhotoViewImageLoader. A non-null bitmap is then
     * shown through cachePhoto.
     */
    void loadPhoto(int position, boolean canScaleToLarge) {
        String photoUrl = photoList.get(position).url;
        Bitmap photoBitmap = PhotoViewImageLoader.loadLargeImage(photoPager, position, photoUrl, canScaleToLarge, 0.8f);
        if(photoBitmap != null) {
            cachePhoto(photoUrl, photoBitmap);
        }
    }

    void cachePhoto(String url,Bitmap photoBitmap){
        PhotoViewImageLoader.displayLargeImage(photoPager, url, photoBitmap);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the album data needs a sync, every start closes the activity unless idle is false.
        checkAlbumState();
    }

    void checkAlbumState() {
        if (AlbumDataManager.getInstance().needsSync()) {
            finishIfNeeded();
        }
    }

    void finishIfNeeded() {
        if (idle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list, clears the loader cache and cleans the view tree before releasing
        // application memory.
        photoList = null;
        PhotoViewImageLoader.clearCache();

        ViewCleaner.clean(getWindow().getDecorView());
        TidyAlbumApplication.releaseMemory();
    }

    @Override
    public void finish() {
        // Result precedence: a moved or removed last photo gives code 2 with cardPosition, any
        // other change gives 3, and otherwise RESULT_OK.
        if(movedToAlbum){
            Intent intent = new Intent();
            intent.putExtra("cardPosition", cardPosition);
            setResult(2, intent);
        } else if (dataChanged) {
            setResult(3);
        } else {
            setResult(RESULT_OK);
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    /* =============================================
        UI Methods
     ============================================= */

    private void showLayers() {
        AnimationHelper.slideToZeroDelayed(mContext, topLayerView, true);
        AnimationHelper.slideToZero(mContext, bottomLayerView, true);
    }

    final void updateTitleAndSelect(int position) {
        int size = photoList.size();
        // Index 0 of 5 photos gives the numbers 1 and 5 joined by a slash. The select button
        // mirrors the stored selection for that position.
        String pageCount = StringHelper.formatNumber(position + 1) + "/" + StringHelper.formatNumber(size);
        pageCounter.setText(pageCount);
        boolean selected = albumManager.isPhotoSelected(cardPosition, position);
        selectButton.setImageResource(selected ? R.drawable.roll_photo_btn_select_on : R.drawable.roll_photo_btn_select_off);
    }

    /**
     * Toggles the selection of photoPosition in albumManager and sets dataChanged, so finish
     * reports code 3.
     */
    void btnSelect() {
        boolean toSelect = !albumManager.isPhotoSelected(cardPosition, photoPosition);
        albumManager.setPhotoSelected(cardPosition, photoPosition, toSelect);
        selectButton.setImageResource(toSelect ? R.drawable.roll_photo_btn_select_on : R.drawable.roll_photo_btn_select_off);
        dataChanged = true;
    }

    /* =============================================
        Business Methods
     ============================================= */

    void onPhotoMoved(boolean removeLastPhoto) {
        progressLayer.hide();
        hideBottomLayer();
        if (removeLastPhoto) {
            movedToAlbum = true;
            finish();
        } else {
            setupPager();
            Log.d("ROLL_UNTIDY_PHOTO", "afterMovingPhoto. photoList.size:" + photoList.size() + ", photoPosition:" + photoPosition);
        }
    }

    /**
     * removeLastPhoto has to be computed before the removal. After reloading the roll data, the
     * list is fetched again and photoPosition is clamped: with 3 photos at position 2, one removal
     * leaves position 1. When the last photo went, the list is not fetched again because the
     * screen finishes.
     */
    private void updateAfterRemove(boolean removeLastPhoto) {
        dataChanged = true;
        albumManager.loadRollData(cardIndex, swipeIndex);
        if (!removeLastPhoto) {
            photoList = (ArrayList<Photo>) albumManager.getGroupPhotos(cardPosition);
            if (photoPosition >= photoList.size()) {
                photoPosition = photoList.size() - 1;
            }
        }
    }

    /**
     * Uses request code 0. idle returns to true in the result handlers.
     */
    void startSelectAlbum() {
        if (idle) {
            idle = false;
            SelectAlbumActivity_.newBuilder(mContext)
                    .setSwipePosition(cardPosition)
                    .startForResult(0);
            overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        }
    }

    /**
     * data must be non-null for both handled codes. Code 11 reads swipePosition from the extras
     * and opens album creation with request code 1 for that photo's url. A missing photo ends
     * early with idle restored.
     */
    void onAlbumCreateResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bundle exBundle = data.getExtras();
            if (exBundle != null) {
                long albumNo = exBundle.getLong("albumNo");
                moveToAlbum(albumNo);
            }
        } else if (resultCode == 11) {                    // add new album
            Bundle exBundle = data.getExtras();
            if (exBundle != null) {
                Integer swipePosition = (Integer)exBundle.get("swipePosition");
                Photo photo = albumManager.getPhoto(swipePosition, photoPosition);
                if(photo == null){
                    idle = true;
                    return;
                }
                String photoPath = photo.url;
                AlbumCreateActivity_.builder(mContext)
                        .setSwipePosition(swipePosition)
                        .setAlbumName("")
                        .setMsId(photoPath)
                        .launchForResult(1);
            }
        }
        idle = true;
    }

    void onSelectAlbumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                long albumNo = bundle.getLong("albumNo");
                moveToAlbum(albumNo);
            }
        }
        idle = true;
    }

    void moveToAlbum(long albumNo) {
        // The progress layer is shown before the move, which runs synchronously.
        progressLayer.show(R.string.global_loading_move);
        movePhoto(albumNo);
    }

    // move current photo only
    void movePhoto(long albumNo) {
        // Everything runs on the calling thread, including the 500 ms sleep. idle is restored
        // before onPhotoMoved.
        idle = false;
        boolean removeLastPhoto = photoList.size() == 1;
        albumManager.moveSinglePhotoToAlbum(cardPosition, photoPosition, albumNo);
        updateAfterRemove(removeLastPhoto);
        SystemClock.sleep(500);
        idle = true;
        onPhotoMoved(removeLastPhoto);
    }

    /* =================================================
        Callback Methods
     ================================================= */

    public void showBottomLayer() {
        bottomLayer.show();
    }

    public void hideBottomLayer() {
        bottomLayer.hide();
    }

    public void showPopup() {
        popup.show();
    }

    public void deletePhoto() {
        popup.hide();
        progressLayer.show(R.string.global_loading_delete);
        doDelete();
    }

    /**
     * Same sequence as movePhoto, but the photo is removed by passing a one-photo list to
     * removeAlbums.
     */
    public void doDelete() {
        idle = false;
        boolean removeLastPhoto = photoList.size() == 1;
        Photo photo = photoList.get(photoPosition);
        ArrayList<Photo> photoSet = new ArrayList<Photo>();
        photoSet.add(photo);
        AlbumDataManager.getInstance().removeAlbums(photoSet, null);
        updateAfterRemove(removeLastPhoto);
        SystemClock.sleep(500);
        idle = true;
        onPhotoMoved(removeLastPhoto);                                      // [hide progressLayer]
    }

    public void archivePhoto() {
        popup.hide();
        progressLayer.show(R.string.global_loading_archive);
        doArchive();
    }

    /**
     * Same sequence again, with the one-photo list passed to deleteAlbumList.
     */
    public void doArchive() {
        idle = false;
        boolean removeLastPhoto = photoList.size() == 1;
        Photo photo = photoList.get(photoPosition);
        ArrayList<Photo> archivedPhotoSet = new ArrayList<Photo>();
        archivedPhotoSet.add(photo);
        AlbumDataManager.getInstance().deleteAlbumList(archivedPhotoSet, null);
        updateAfterRemove(removeLastPhoto);
        SystemClock.sleep(500);
        idle = true;
        onPhotoMoved(removeLastPhoto);
    }

    public void onScaleBegin(View v) {
        Log.d("PHOTOVIEW", "DO SCALE BEGIN");
        // photoView stays hidden until the scale ends.
        photoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the focus point and rect in fields for LoadPhotoTask, tags photoView with the current
     * position and loads that photo's url into the scaled view v.
     */
    public void onScaleEnd(View v, float focusX, float focusY, RectF scaleRect) {
        Log.d("PHOTOVIEW", "DO SCALE END");
        Photo photo = photoList.get(photoPosition);
        if (photo != null) {
            this.focusX = focusX;
            this.focusY = focusY;
            this.scaleRect = scaleRect;
            photoView.setTag(photoPosition);
            LoadPhotoTask loadPhotoTask = new LoadPhotoTask(this, (ImageView)v);
            loadPhotoTask.execute(new String[]{photo.url});
        }
    }

    /**
     * Back first hides the popup or the bottom layer, whichever ViewUtils.hideFirstVisible finds
     * visible. Only when neither was hidden does the screen finish. Back is always reported as
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealt = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ViewUtils.hideFirstVisible(popup, bottomLayer)) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            dealt = true;
        } else {
            dealt = super.onKeyDown(keyCode, event);
        }
        return dealt;
    }

}
