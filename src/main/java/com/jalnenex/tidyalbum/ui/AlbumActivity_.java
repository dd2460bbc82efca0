package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.myalbums.cn.R;

import java.util.List;

public final class AlbumActivity_
    extends AlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. It collects this activity's view-changed listener during
     * onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so posts from background tasks land on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate so the intent extras and albumModel are already set when the
        // superclass's onCreate reads them.
        prepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so registrations made after this point go back to it.
        // setContentView runs after the restore and still reaches this activity, because the
        // listener is held by viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.album_activity);
    }

    private void prepare(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this moment, which is viewInjector while
        // onCreate has it swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Set before super.onCreate so the superclass can use the model during its own onCreate.
        albumModel = AlbumHolderSingleton.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each content change re-runs onViewChanged.
        // That rebinds all view fields and listeners and calls initViews again.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Returns a launcher bound to the given context for building and starting this activity.
     */
    public static AlbumActivityLauncher newLauncher(Context context) {
        return new AlbumActivityLauncher(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // findViewById returns null for an id that is not in the current layout, so any of these
        // fields can be null after a layout change.
        progressLayout = ((UpdateProgressLayout) viewFinder.findViewById(R.id.progress_layout));
        moveBottomLayer = ((PhotoMoveBottomLayer) viewFinder.findViewById(R.id.layout_popup_move));
        viewType4Button = ((ImageButton) viewFinder.findViewById(R.id.viewType4));
        activityLayout = ((ViewGroup) viewFinder.findViewById(R.id.activityLayout));
        allSelectText = ((TextView) viewFinder.findViewById(R.id.allSelectText));
        settingDoneButtonsLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_settingdone));
        keyPhotoBgLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_keyphoto_bg));
        buttonsLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons));
        tapToChangeButton = ((Button) viewFinder.findViewById(R.id.tapToChange));
        viewType3Button = ((ImageButton) viewFinder.findViewById(R.id.viewType3));
        settingDoneLayer = ((RelativeLayout) viewFinder.findViewById(R.id.settingDoneLayer));
        albumTitleTop = ((TextView) viewFinder.findViewById(R.id.albumTitleTop));
        bottomButtonsLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_bottom));
        albumDeleteButton = ((RelativeLayout) viewFinder.findViewById(R.id.albumDeleteButton));
        keyPhotoBlurBgBottom = ((ImageView) viewFinder.findViewById(R.id.keyPhotoBlurBGBottom));
        albumKeyPhotoBg = ((ImageView) viewFinder.findViewById(R.id.albumKeyPhotoBG));
        keyPhotoLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_keyphoto));
        albumTitleButton = ((ImageView) viewFinder.findViewById(R.id.albumTitleButton));
        albumInfoText = ((TextView) viewFinder.findViewById(R.id.albumInfoText));
        albumThumb = ((ImageView) viewFinder.findViewById(R.id.albumThumb));
        removeButton = ((ImageView) viewFinder.findViewById(R.id.removeButton));
        viewTypeDynamicButton = ((ImageButton) viewFinder.findViewById(R.id.viewTypeDynamic));
        albumDeletePopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_album_delete));
        overBlurLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_overblur));
        albumSettingButtonOver = ((Button) viewFinder.findViewById(R.id.albumSettingButtonOver));
        emptyLayout = ((RelativeLayout) viewFinder.findViewById(R.id.emptyLayout));
        albumThumbBg = ((ImageView) viewFinder.findViewById(R.id.albumThumbBG));
        untidyArchivePopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_untidy_archive));
        noImageDesc = ((TextView) viewFinder.findViewById(R.id.noimagedesc));
        albumImage = ((RelativeLayout) viewFinder.findViewById(R.id.albumImage));
        albumInfoLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_albuminfo));
        editLayer = ((LinearLayout) viewFinder.findViewById(R.id.layout_editlayer));
        keyPhotoBlurBg = ((ImageView) viewFinder.findViewById(R.id.keyPhotoBlurBG));
        deleteBottomLayer = ((PhotoDeleteBottomLayer) viewFinder.findViewById(R.id.layout_popup_delete));
        photoSelectedCount = ((TextView) viewFinder.findViewById(R.id.photoSelectedCount));
        moveButton = ((ImageView) viewFinder.findViewById(R.id.moveButton));
        albumTitleEditMode = ((EditText) viewFinder.findViewById(R.id.albumTitleEditMode));
        selectPhotosCancelButtonLayer = ((RelativeLayout) viewFinder.findViewById(R.id.selectPhotosCancelButtonLayer));
        sortArrowText = ((TextView) viewFinder.findViewById(R.id.sortArrowText));
        albumTitle = ((TextView) viewFinder.findViewById(R.id.albumTitle));
        dummyButtonsLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_dummy));
        albumGrid = ((SelectableListView) viewFinder.findViewById(R.id.albumGrid));
        closeAlbumButtonLayer = ((RelativeLayout) viewFinder.findViewById(R.id.closeAlbumButtonLayer));
        createMoveResultPopup = ((PhotosCreateMoveResultPopup) viewFinder.findViewById(R.id.layout_popup_album_createmove));
        selectPhotosButtonLayer = ((RelativeLayout) viewFinder.findViewById(R.id.selectPhotosButtonLayer));
        albumSettingButton = ((Button) viewFinder.findViewById(R.id.albumSettingButton));
        photoDeletePopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_photodelete));
        albumDeleteUntidyArchivePopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_album_delete_untidy_archive));
        photosDeleteAllPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_photos_delete_all));
        shareButton = ((ImageView) viewFinder.findViewById(R.id.shareButton));
        shareBottomLayer = ((PhotoShareBottomLayer) viewFinder.findViewById(R.id.layout_popup_share));
        albumScrollerLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_albumscroller));
        Object o;
        // A listener is attached only when the view exists. A layout without a given id leaves
        // that click unhandled instead of failing.
        o = viewFinder.findViewById(R.id.settingDoneLayer);
        if (o!= null) {
            ((View) o).setOnClickListener(new RollTidyAlbumClickListener(this));
        }
        o = viewFinder.findViewById(R.id.archiveButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumFilterClick(this));
        }
        o = viewFinder.findViewById(R.id.layout_function_create);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumZoomClick(this));
        }
        o = viewFinder.findViewById(R.id.sortArrowText);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumMenuClick(this));
        }
        o = viewFinder.findViewById(R.id.layout_photo_send);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumActivityDrawClickListener(this));
        }
        o = viewFinder.findViewById(R.id.layout_popup_delete);
        if (o!= null) {
            ((View) o).setOnClickListener(new DeleteLayerClickListener(this));
        }
        o = viewFinder.findViewById(R.id.layout_function_moveto);
        if (o!= null) {
            ((View) o).setOnClickListener(new MoveToClickListener(this));
        }
        o = viewFinder.findViewById(R.id.albumThumb);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumThumbClickListener(this));
        }
        o = viewFinder.findViewById(R.id.albumSettingButtonOver);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumActivityEditModeClickListener(this));
        }
        o = viewFinder.findViewById(R.id.tapToChange);
        if (o!= null) {
            ((View) o).setOnClickListener(new TapToChangeClickListener(this));
        }
        o = viewFinder.findViewById(R.id.untidyButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new UntidyClickListener(this));
        }
        o = viewFinder.findViewById(R.id.archivePhotoButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumClickListener(this));
        }
        o = viewFinder.findViewById(R.id.albumTitleButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumActivityClickListener(this));
        }
        o = viewFinder.findViewById(R.id.layout_function_favorite);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumClickListener2(this));
        }
        o = viewFinder.findViewById(R.id.viewType3);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumOpenClick(this));
        }
        o = viewFinder.findViewById(R.id.deletePhotoUntidyArchive);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumSelectAllClick(this));
        }
        o = viewFinder.findViewById(R.id.photoDeleteAllOkButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumDeleteClick(this));
        }
        o = viewFinder.findViewById(R.id.albumTitleTop);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumShareClick(this));
        }
        o = viewFinder.findViewById(R.id.closeAlbumButtonLayer);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumSortClick(this));
        }
        o = viewFinder.findViewById(R.id.selectPhotosCancelButtonLayer);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumRenameClick(this));
        }
        o = viewFinder.findViewById(R.id.photoDeleteOkButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumMoveClick(this));
        }
        o = viewFinder.findViewById(R.id.moveButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumCopyClick(this));
        }
        o = viewFinder.findViewById(R.id.albumDeleteButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumUndoClick(this));
        }
        o = viewFinder.findViewById(R.id.shareButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumRedoClick(this));
        }
        o = viewFinder.findViewById(R.id.viewType4);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumCancelClick(this));
        }
        o = viewFinder.findViewById(R.id.deletePhotoFromPhone);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumLockClick(this));
        }
        o = viewFinder.findViewById(R.id.deleteOkButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumInfoClick(this));
        }
        o = viewFinder.findViewById(R.id.removeButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumEditClick(this));
        }
        o = viewFinder.findViewById(R.id.allSelectText);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumPhotoClick(this));
        }
        o = viewFinder.findViewById(R.id.untidyPhotoButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumExportClick(this));
        }
        o = viewFinder.findViewById(R.id.selectPhotosButtonLayer);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumRotateClick(this));
        }
        o = viewFinder.findViewById(R.id.layout_popup_move);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumSearchClick(this));
        }
        o = viewFinder.findViewById(R.id.viewTypeDynamic);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumRefreshClick(this));
        }
        o = viewFinder.findViewById(R.id.deleteButton);
        if (o!= null) {
            ((View) o).setOnClickListener(new AlbumSettingsClick(this));
        }
        // Called last, so every view field and click listener above is already bound when it runs.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Keys are checked first, so a field keeps its earlier value when its extra is absent.
            // getBoolean's false default is never what is applied here.
            if (extras.containsKey("isSearchCall")) {
                photoChanged = (extras.getBoolean("isSearchCall"));
            }
            if (extras.containsKey("photoId")) {
                // getSerializable is cast to Long. An extra of another type throws
                // ClassCastException, and an extra stored as null leaves keyPhotoId null.
                keyPhotoId = ((java.lang.Long)extras.getSerializable("photoId"));
            }
            if (extras.containsKey("albumId")) {
                albumId = ((java.lang.Long)extras.getSerializable("albumId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent. Only keys present in it overwrite the fields, and
        // values from the old intent stay for missing keys.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 0 to 4 are dispatched, and any other code is ignored after super has
        // handled it. The caller must start each activity with the matching code.
        switch (requestCode) {
            case 0:
                onKeyPhotoResult(resultCode, data);
                break;
            case 1:
                onSortResult(resultCode, data);
                break;
            case 2:
                onMoveResult(resultCode, data);
                break;
            case 3:
                onCreateMoveResult(resultCode, data);
                break;
            case 4:
                onPhotoResult(resultCode, data);
                break;
        }
    }

    @Override
    public void shareSelectedPhotos() {
        // Posting to the main-looper handler runs the work on the UI thread after the current call
        // returns, even when the caller is already on the UI thread. Posted tasks run in the order
        // they were posted.
        handler.post(new AlbumRefreshTask(this));
    }
    @Override
    public void finishMoveResult() {
        handler.post(new AlbumReloadTask(this));
    }
    @Override
    public void finishRemove() {
        handler.post(new AlbumScrollTask(this));
    }
    @Override
    public void setUpViews() {
        handler.post(new AlbumSyncTask(this));
    }
    @Override
    public void refreshLayout() {
        handler.post(new AlbumUpdateTask(this));
    }
    @Override
    public void openAlbumsAndFinish() {
        handler.post(new AlbumCleanupTask(this));
    }
    @Override
    public void fillShareIcons(List<String> shareIcons) {
        handler.post(new AlbumItemsTask(this, shareIcons));
    }
    @Override
    public void finishAfterChange() {
        handler.post(new AlbumRestoreTask(this));
    }
    @Override
    public void openPhotoDetail(int position) {
        handler.post(new AlbumPositionTask(this, position));
    }
    @Override
    public void showCreateMoveResult(int count, String name) {
        handler.post(new AlbumMessageTask(this, count, name));
    }
    @Override
    public void finishMove() {
        handler.post(new AlbumFinishTask(this));
    }
    @Override
    public void showPhotoCover(MediaEntry entry) {
        handler.post(new AlbumPhotoTask(this, entry));
    }
    @Override
    public void resumeCheckSelection() {
        // "LOAD" is the serial key, so every background call that passes it runs one at a time, in
        // the order submitted. Two reloads or deletes therefore never overlap on the model.
        BackgroundExecutor.execute(new ResumeCheckSelectionTask(this, "", 0, "LOAD"));
    }
    @Override
    public void reloadPhotos() {
        BackgroundExecutor.execute(new ReloadPhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void deletePhotosFromAlbum() {
        BackgroundExecutor.execute(new DeletePhotosFromAlbumTask(this, "", 0, "LOAD"));
    }
    @Override
    public void moveSelectedPhotos() {
        BackgroundExecutor.execute(new MoveSelectedPhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void moveToAlbum(Long albumId) {
        // albumId is passed through to the task unchanged. A null value is not checked here.
        BackgroundExecutor.execute(new AlbumActivityLongTask(this, "", 0, "LOAD", albumId));
    }
    @Override
    public void archiveSelectedPhotos() {
        BackgroundExecutor.execute(new ArchiveSelectedPhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void createAndMove(Long index, String title) {
        // index and title are handed to the background task as given. Any check on them happens
        // inside the task.
        BackgroundExecutor.execute(new AlbumActivityLongStringTask(this, "", 0, "LOAD", index, title));
    }
    @Override
    public void showShareLayer(int position) {
        BackgroundExecutor.execute(new AlbumActivityIntTask(this, "", 0, "LOAD", position));
    }
    @Override
    public void refreshShareIcons() {
        BackgroundExecutor.execute(new RefreshShareIconsTask(this, "", 0, "LOAD"));
    }
    @Override
    public void archivePhotos() {
        BackgroundExecutor.execute(new ArchivePhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void deletePhotos() {
        BackgroundExecutor.execute(new DeletePhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void removeFromAlbum() {
        BackgroundExecutor.execute(new RemoveFromAlbumTask(this, "", 0, "LOAD"));
    }
    @Override
    public void deleteSelectedPhotos() {
        BackgroundExecutor.execute(new DeleteSelectedPhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void removeSelectedPhotos() {
        BackgroundExecutor.execute(new RemoveSelectedPhotosTask(this, "", 0, "LOAD"));
    }
    @Override
    public void reloadModel() {
        BackgroundExecutor.execute(new ReloadModelTask(this, "", 0, "LOAD"));
    }
    @Override
    public void recycleBitmap(Bitmap target) {
        // The empty id and empty serial put this task outside the "LOAD" queue. It can run at the
        // same time as a load task, and it cannot be cancelled by id.
        BackgroundExecutor.execute(new AlbumActivityBitmapTask(this, "", 0, "", target));
    }
    @Override
    public void setKeyPhoto(String path) {
        BackgroundExecutor.execute(new AlbumActivityStringTask(this, "", 0, "LOAD", path));
    }
    @Override
    public void checkMultiSelect() {
        BackgroundExecutor.execute(new CheckMultiSelectTask(this, "", 0, "LOAD"));
    }
    @Override
    public void setMultiSelectFlag(OverlayGuide guide) {
        BackgroundExecutor.execute(new AlbumActivityDataTask(this, "", 0, "LOAD", guide));
    }
    @Override
    public void removeShareHistory(String path) {
        BackgroundExecutor.execute(new AlbumActivityNamedTask(this, "", 0, "LOAD", path));
    }

}
