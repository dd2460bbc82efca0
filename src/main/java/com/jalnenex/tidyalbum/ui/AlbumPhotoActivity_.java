/*
 * A subclass of AlbumPhotoActivity that binds the layout's views and click handlers to the base
 * activity's fields, and moves a set of its methods onto other threads. onCreate first swaps in
 * this instance's view-change notifier, registers itself and sets photoSource. Only then does the
 * base onCreate run, after which the layout is inflated. Each setContentView variant fires
 * onViewChanged, which looks up the views, attaches listeners and finally calls the base
 * initViews. One group of overridden methods posts a task to a main-looper Handler, and another
 * hands a task to BackgroundExecutor. The static accessor pairs let such tasks, given this
 * activity, run the base-class bodies, which Java otherwise reaches only through super inside this
 * class.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

import java.util.List;

public final class AlbumPhotoActivity_ extends AlbumPhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it the current one just long enough for
     * init_ to register this activity on it, and the setContentView overrides fire it so that
     * onViewChanged runs after each inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler bound to the main looper, so runnables posted here run on the UI thread even when
     * the overriding method is called from a background task. A call made on the main thread is
     * also deferred to a later pass of the message loop instead of running inline.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables and background tasks to reach the base implementations.
    static void invokeSuperMoveToAlbum(AlbumPhotoActivity_ activity, Long newAlbumNo) {
        activity.superMoveToAlbum(newAlbumNo);
    }

    /**
     * Private wrapper so that super.moveToAlbum runs the base body. Calling moveToAlbum on the
     * activity would instead dispatch to the override below and queue yet another background task.
     * The remaining pairs follow the same pattern for their methods.
     */
    private void superMoveToAlbum(Long newAlbumNo) {
        super.moveToAlbum(newAlbumNo);
    }

    static void invokeSuperCacheBitmap(AlbumPhotoActivity_ activity, String imageUri, Bitmap bitmap) {
        activity.superCacheBitmap(imageUri, bitmap);
    }

    private void superCacheBitmap(String imageUri, Bitmap bitmap) {
        super.cacheBitmap(imageUri, bitmap);
    }

    static void invokeSuperToggleBars(AlbumPhotoActivity_ activity) {
        activity.superToggleBars();
    }

    private void superToggleBars() {
        super.toggleBars();
    }

    static void invokeSuperAfterApply(AlbumPhotoActivity_ activity) {
        activity.superAfterApply();
    }

    private void superAfterApply() {
        super.afterApply();
    }

    static void invokeSuperShowShareLayer(AlbumPhotoActivity_ activity) {
        activity.superShowShareLayer();
    }

    private void superShowShareLayer() {
        super.showShareLayer();
    }

    static void invokeSuperRefreshShareIcons(AlbumPhotoActivity_ activity) {
        activity.superRefreshShareIcons();
    }

    private void superRefreshShareIcons() {
        super.refreshShareIcons();
    }

    static void invokeSuperAfterRemove(AlbumPhotoActivity_ activity) {
        activity.superAfterRemove();
    }

    private void superAfterRemove() {
        super.afterRemove();
    }

    static void invokeSuperAfterMove(AlbumPhotoActivity_ activity) {
        activity.superAfterMove();
    }

    private void superAfterMove() {
        super.afterMove();
    }

    static void invokeSuperShowShareIcons(AlbumPhotoActivity_ activity, List<String> appNames) {
        activity.superShowShareIcons(appNames);
    }

    private void superShowShareIcons(List<String> appNames) {
        super.showShareIcons(appNames);
    }

    static void invokeSuperLoadPhotoBitmap(AlbumPhotoActivity_ activity, int albumPos, boolean fromDir) {
        activity.superLoadPhotoBitmap(albumPos, fromDir);
    }

    private void superLoadPhotoBitmap(int albumPos, boolean fromDir) {
        super.loadPhotoBitmap(albumPos, fromDir);
    }

    static void invokeSuperAfterArchive(AlbumPhotoActivity_ activity) {
        activity.superAfterArchive();
    }

    private void superAfterArchive() {
        super.afterArchive();
    }

    static void invokeSuperAfterDelete(AlbumPhotoActivity_ activity) {
        activity.superAfterDelete();
    }

    private void superAfterDelete() {
        super.afterDelete();
    }

    static void invokeSuperRecordShare(AlbumPhotoActivity_ activity, String appName) {
        activity.superRecordShare(appName);
    }

    private void superRecordShare(String appName) {
        super.recordShare(appName);
    }

    static void invokeSuperRedirectIfNoAccount(AlbumPhotoActivity_ activity) {
        activity.superRedirectIfNoAccount();
    }

    private void superRedirectIfNoAccount() {
        super.redirectIfNoAccount();
    }

    static void invokeSuperRemoveFromAlbum(AlbumPhotoActivity_ activity) {
        activity.superRemoveFromAlbum();
    }

    private void superRemoveFromAlbum() {
        super.removeFromAlbum();
    }

    static void invokeSuperShareCurrentPhoto(AlbumPhotoActivity_ activity) {
        activity.superShareCurrentPhoto();
    }

    private void superShareCurrentPhoto() {
        super.shareCurrentPhoto();
    }

    static void invokeSuperDeletePhoto(AlbumPhotoActivity_ activity) {
        activity.superDeletePhoto();
    }

    private void superDeletePhoto() {
        super.deletePhoto();
    }

    static void invokeSuperOpenAlbumsActivity(AlbumPhotoActivity_ activity) {
        activity.superOpenAlbumsActivity();
    }

    private void superOpenAlbumsActivity() {
        super.openAlbumsActivity();
    }

    static void invokeSuperArchivePhoto(AlbumPhotoActivity_ activity) {
        activity.superArchivePhoto();
    }

    private void superArchivePhoto() {
        super.archivePhoto();
    }

    static void invokeSuperApplyPhoto(AlbumPhotoActivity_ activity) {
        activity.superApplyPhoto();
    }

    private void superApplyPhoto() {
        super.applyPhoto();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one and keeps the one it replaced, so
        // the registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // photoSource is already set by init_ when the base onCreate runs; the view fields are
        // only assigned later, when a setContentView call fires the notifier.
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so registrations made after this point no longer go to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the override below, which fires onViewChangedNotifier_ and so
        // calls onViewChanged once the views exist.
        setContentView(R.layout.albumphoto_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The singleton is looked up before super.onCreate, so photoSource is available to the
        // base class from its own onCreate onwards.
        photoSource = AlbumHolderSingleton.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call lets findViewById in onViewChanged see the newly inflated
        // hierarchy; the other two variants do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Plain pass-through to the Activity lookup, satisfying HasViews; onViewChanged receives
        // this activity as hasViews.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes whatever the lookup returns, cast to its declared type. An id absent
        // from the inflated layout leaves the field null, and a view of another class makes the
        // cast throw ClassCastException.
        removeButton = ((ImageView) hasViews.findViewById(R.id.deletePhotoButton));
        memoScroll = ((BounceScrollView) hasViews.findViewById(R.id.memoViewScroller));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.editBottomLayer));
        shareLayer = ((PhotoShareBottomLayer) hasViews.findViewById(R.id.layout_popup_share));
        photoImage = ((ImageView) hasViews.findViewById(R.id.scaledImage));
        titleView = ((TextView) hasViews.findViewById(R.id.albumTitle));
        favoriteButton = ((ImageView) hasViews.findViewById(R.id.favoriteButton));
        progressLayout = ((UpdateProgressLayout) hasViews.findViewById(R.id.progress_layout));
        deleteLayer = ((PhotoDeleteBottomLayer) hasViews.findViewById(R.id.layout_popup_delete));
        applyPopup = ((Popup) hasViews.findViewById(R.id.layout_popup_keyphoto));
        memoButton = ((ImageView) hasViews.findViewById(R.id.memoButton));
        memoText = ((TextView) hasViews.findViewById(R.id.memoText));
        archivePopup = ((Popup) hasViews.findViewById(R.id.layout_popup_untidy_archive));
        memoEditLayout = ((RelativeLayout) hasViews.findViewById(R.id.memoEditLayerTitle));
        deletePopup = ((Popup) hasViews.findViewById(R.id.layout_popup_photodelete));
        topBar = ((RelativeLayout) hasViews.findViewById(R.id.editTopLayer));
        moveLayer = ((PhotoMoveBottomLayer) hasViews.findViewById(R.id.layout_popup_move));
        memoDisplayLayout = ((RelativeLayout) hasViews.findViewById(R.id.memoEditLayerBottom));
        memoEdit = ((EditText) hasViews.findViewById(R.id.memoTextEdit));
        memoPanel = ((FrameLayout) hasViews.findViewById(R.id.memoLayoutLayer));
        memoViewLayout = ((RelativeLayout) hasViews.findViewById(R.id.memoEditLayout));
        // A listener is attached only when its view was found, so a layout lacking one of these
        // ids skips that binding instead of failing. Each listener is constructed with this
        // activity.
        View view = hasViews.findViewById(R.id.memoText);
        if (view!= null) {
            view.setOnClickListener(new AlbumPhotoBackClickListener(this));
        }
        View deletePhotoFromPhone = hasViews.findViewById(R.id.deletePhotoFromPhone);
        if (deletePhotoFromPhone!= null) {
            deletePhotoFromPhone.setOnClickListener(new PhotoSaveClickListener(this));
        }
        View applyPhoto = hasViews.findViewById(R.id.layout_function_keyphoto);
        if (applyPhoto!= null) {
            applyPhoto.setOnClickListener(new ActivityDeleteClickListener(this));
        }
        View addToAlbum = hasViews.findViewById(R.id.layout_function_setas);
        if (addToAlbum!= null) {
            addToAlbum.setOnClickListener(new ActivityEditClickListener(this));
        }
        View favorite = hasViews.findViewById(R.id.favoriteButton);
        if (favorite!= null) {
            favorite.setOnClickListener(new ActivityInfoClickListener(this));
        }
        View untidyArchive = hasViews.findViewById(R.id.deletePhotoUntidyArchive);
        if (untidyArchive!= null) {
            untidyArchive.setOnClickListener(new ActivityFavoriteClickListener(this));
        }
        View share = hasViews.findViewById(R.id.sharePhotoButton);
        if (share!= null) {
            share.setOnClickListener(new ActivityBackClickListener(this));
        }
        View movePhoto = hasViews.findViewById(R.id.layout_function_moveto);
        if (movePhoto!= null) {
            movePhoto.setOnClickListener(new ActivityMoreClickListener(this));
        }
        View editPhoto = hasViews.findViewById(R.id.editPhotoButton);
        if (editPhoto!= null) {
            editPhoto.setOnClickListener(new ActivityCopyClickListener(this));
        }
        View memoButton = hasViews.findViewById(R.id.memoButton);
        if (memoButton!= null) {
            memoButton.setOnClickListener(new PhotoPrevClickListener(this));
        }
        View untidyPhoto = hasViews.findViewById(R.id.untidyPhotoButton);
        if (untidyPhoto!= null) {
            untidyPhoto.setOnClickListener(new PhotoNextClickListener(this));
        }
        View photoDeleteOkButton = hasViews.findViewById(R.id.photoDeleteOkButton);
        if (photoDeleteOkButton!= null) {
            photoDeleteOkButton.setOnClickListener(new PhotoEditClickListener(this));
        }
        View movePhotoButton = hasViews.findViewById(R.id.movePhotoButton);
        if (movePhotoButton!= null) {
            movePhotoButton.setOnClickListener(new PhotoDeleteClickListener(this));
        }
        View memoDoneBtn = hasViews.findViewById(R.id.memoDoneBtn);
        if (memoDoneBtn!= null) {
            memoDoneBtn.setOnClickListener(new PhotoFavoriteClickListener(this));
        }
        View deletePhotoButton = hasViews.findViewById(R.id.deletePhotoButton);
        if (deletePhotoButton!= null) {
            deletePhotoButton.setOnClickListener(new PhotoInfoClickListener(this));
        }
        View upButton = hasViews.findViewById(R.id.upButton);
        if (upButton!= null) {
            upButton.setOnClickListener(new PhotoRotateClickListener(this));
        }
        View memoEditDoneBtn = hasViews.findViewById(R.id.memoEditDoneBtn);
        if (memoEditDoneBtn!= null) {
            memoEditDoneBtn.setOnClickListener(new PhotoSetClickListener(this));
        }
        View infoButton = hasViews.findViewById(R.id.infoButton);
        if (infoButton!= null) {
            infoButton.setOnClickListener(new PhotoMoveClickListener(this));
        }
        View shareLayout = hasViews.findViewById(R.id.layout_photo_send);
        if (shareLayout!= null) {
            shareLayout.setOnClickListener(new PhotoCopyClickListener(this));
        }
        View keyphotoOkButton = hasViews.findViewById(R.id.keyphotoOkButton);
        if (keyphotoOkButton!= null) {
            keyphotoOkButton.setOnClickListener(new PhotoAddClickListener(this));
        }
        View untidyArchiveButton = hasViews.findViewById(R.id.archivePhotoButton);
        if (untidyArchiveButton!= null) {
            untidyArchiveButton.setOnClickListener(new PhotoTagClickListener(this));
        }
        // Base initialisation runs last, after every view field and click listener above is in
        // place.
        super.initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. Request code 2 is then passed to onAlbumSelected
        // with the result code and intent; any other code gets no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                onAlbumSelected(resultCode, data);
                break;
        }
    }

    @Override
    public void afterArchive() {
        // Replaces the base body with a runnable queued on mainHandler that receives this
        // activity; it can reach the base afterArchive through invokeSuperAfterArchive.
        // cacheBitmap through afterMove below use the same main-thread pattern.
        mainHandler.post(new ActivityRefreshTask(this));
    }

    @Override
    public void cacheBitmap(String imageUri, Bitmap bitmap) {
        // The URI and bitmap are handed to the runnable, so they reach the main thread along with
        // it.
        mainHandler.post(new ActivityBitmapTask(this, imageUri, bitmap));
    }

    @Override
    public void afterDelete() {
        // When the base class calls one of these methods itself, Java dispatches to the override,
        // so that call is queued too rather than run inline.
        mainHandler.post(new ActivityReloadTask(this));
    }

    @Override
    public void showShareIcons(List<String> appNames) {
        // The list of app names is passed to the runnable as given.
        mainHandler.post(new ActivityPhotoListTask(this, appNames));
    }

    @Override
    public void openAlbumsActivity() {
        mainHandler.post(new ActivityUpdateTask(this));
    }

    @Override
    public void afterApply() {
        mainHandler.post(new ActivityDeleteTask(this));
    }

    @Override
    public void shareCurrentPhoto() {
        mainHandler.post(new ActivityScanTask(this));
    }

    @Override
    public void toggleBars() {
        mainHandler.post(new ActivityCleanupTask(this));
    }

    @Override
    public void afterRemove() {
        mainHandler.post(new ActivityLoadTask(this));
    }

    @Override
    public void afterMove() {
        mainHandler.post(new ActivityMoveTask(this));
    }

    @Override
    public void archivePhoto() {
        // Instead of running on the caller's thread, the work is handed to BackgroundExecutor.
        // Every method from here to refreshShareIcons does the same with a task built from this
        // activity.
        BackgroundExecutor.execute(new ActivityArchiveTask(this, "", 0, ""));
    }

    @Override
    public void applyPhoto() {
        BackgroundExecutor.execute(new ActivityApplyTask(this, "", 0, ""));
    }

    @Override
    public void moveToAlbum(final Long newAlbumNo) {
        // The album number is passed into the task, so it is available when the task runs on the
        // executor.
        BackgroundExecutor.execute(new ActivityAlbumTask(this, "", 0, "", newAlbumNo));
    }

    @Override
    public void loadPhotoBitmap(final int albumPos, final boolean fromDir) {
        // The position and the fromDir flag travel with the task for the same reason.
        BackgroundExecutor.execute(new ActivityPositionTask(this, "", 0, "", albumPos, fromDir));
    }

    @Override
    public void showShareLayer() {
        BackgroundExecutor.execute(new ActivityFinishTask(this, "", 0, ""));
    }

    @Override
    public void removeFromAlbum() {
        BackgroundExecutor.execute(new ActivitySaveTask(this, "", 0, ""));
    }

    @Override
    public void deletePhoto() {
        BackgroundExecutor.execute(new ActivityShareTask(this, "", 0, ""));
    }

    @Override
    public void redirectIfNoAccount() {
        BackgroundExecutor.execute(new ActivityRestoreTask(this, "", 0, ""));
    }

    @Override
    public void recordShare(final String appName) {
        // appName travels with the task, matching the single parameter of the base recordShare.
        BackgroundExecutor.execute(new ActivityRenameTask(this, "", 0, "", appName));
    }

    @Override
    public void refreshShareIcons() {
        BackgroundExecutor.execute(new ActivityHideTask(this, "", 0, ""));
    }

}
