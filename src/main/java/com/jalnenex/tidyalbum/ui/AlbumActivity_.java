/*
 * Extends AlbumActivity so that its view fields and click handlers are bound from the
 * album_activity layout, and so that a set of its action methods return right away and do their
 * work later. Some actions are posted to the main thread and the others are queued on the
 * BackgroundExecutor. During onCreate the activity installs its own view-change notifier and
 * registers itself with it. It then reads the intent extras, gets the album holder and sets the
 * layout, which fires onViewChanged to look up every view, attach listeners and finally run
 * initSizes. Each overridden action only builds a task object holding this activity and its
 * arguments. The static invokeSuper accessors are the only route from outside this class to the
 * base implementations, because calling the public method would land on the override here and
 * schedule again.
 */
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
     * Collects the listeners registered while it is the current notifier. That is how prepare's
     * static registration of this activity lands here rather than on whatever notifier was current
     * before onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity is constructed, so runnables posted by the
     * UI-facing overrides run on the main thread even when a background task is the caller.
     * Posting also means the work happens after the caller returns, never inline.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables and background tasks to reach the base implementations.
    static void invokeSuperShareSelectedPhotos(AlbumActivity_ activity) {
        // Static and package-visible, so code in this package holding an AlbumActivity_ can reach
        // the base behaviour. The same accessor-plus-private-wrapper pair repeats for every
        // scheduled method below.
        activity.superShareSelectedPhotos();
    }

    /**
     * super.shareSelectedPhotos() can only be written inside this subclass, so this private
     * wrapper exists for the static accessor to call. Calling activity.shareSelectedPhotos() from
     * outside would hit the override below and post yet another runnable.
     */
    private void superShareSelectedPhotos() {
        super.shareSelectedPhotos();
    }

    static void invokeSuperFinishMoveResult(AlbumActivity_ activity) {
        activity.superFinishMoveResult();
    }

    private void superFinishMoveResult() {
        super.finishMoveResult();
    }

    static void invokeSuperFinishRemove(AlbumActivity_ activity) {
        activity.superFinishRemove();
    }

    private void superFinishRemove() {
        super.finishRemove();
    }

    static void invokeSuperSetUpViews(AlbumActivity_ activity) {
        activity.superSetUpViews();
    }

    private void superSetUpViews() {
        super.setUpViews();
    }

    static void invokeSuperRefreshLayout(AlbumActivity_ activity) {
        activity.superRefreshLayout();
    }

    private void superRefreshLayout() {
        super.refreshLayout();
    }

    static void invokeSuperOpenAlbumsAndFinish(AlbumActivity_ activity) {
        activity.superOpenAlbumsAndFinish();
    }

    private void superOpenAlbumsAndFinish() {
        super.openAlbumsAndFinish();
    }

    /**
     * The list reference goes through both hops unchanged. A null list reaches the base
     * fillShareIcons as is, because neither hop checks it.
     */
    static void invokeSuperFillShareIcons(AlbumActivity_ activity, List<String> shareIcons) {
        activity.superFillShareIcons(shareIcons);
    }

    private void superFillShareIcons(List<String> shareIcons) {
        super.fillShareIcons(shareIcons);
    }

    static void invokeSuperFinishAfterChange(AlbumActivity_ activity) {
        activity.superFinishAfterChange();
    }

    private void superFinishAfterChange() {
        super.finishAfterChange();
    }

    static void invokeSuperOpenPhotoDetail(AlbumActivity_ activity, int position) {
        activity.superOpenPhotoDetail(position);
    }

    private void superOpenPhotoDetail(int position) {
        super.openPhotoDetail(position);
    }

    /**
     * Both arguments pass straight through in the same order, count first and then name, with no
     * checks on either.
     */
    static void invokeSuperShowCreateMoveResult(AlbumActivity_ activity, int count, String name) {
        activity.superShowCreateMoveResult(count, name);
    }

    private void superShowCreateMoveResult(int count, String name) {
        super.showCreateMoveResult(count, name);
    }

    static void invokeSuperFinishMove(AlbumActivity_ activity) {
        activity.superFinishMove();
    }

    private void superFinishMove() {
        super.finishMove();
    }

    static void invokeSuperShowPhotoCover(AlbumActivity_ activity, MediaEntry entry) {
        activity.superShowPhotoCover(entry);
    }

    private void superShowPhotoCover(MediaEntry entry) {
        super.showPhotoCover(entry);
    }

    static void invokeSuperResumeCheckSelection(AlbumActivity_ activity) {
        activity.superResumeCheckSelection();
    }

    private void superResumeCheckSelection() {
        super.resumeCheckSelection();
    }

    static void invokeSuperReloadPhotos(AlbumActivity_ activity) {
        activity.superReloadPhotos();
    }

    private void superReloadPhotos() {
        super.reloadPhotos();
    }

    static void invokeSuperDeletePhotosFromAlbum(AlbumActivity_ activity) {
        activity.superDeletePhotosFromAlbum();
    }

    private void superDeletePhotosFromAlbum() {
        super.deletePhotosFromAlbum();
    }

    static void invokeSuperMoveSelectedPhotos(AlbumActivity_ activity) {
        activity.superMoveSelectedPhotos();
    }

    private void superMoveSelectedPhotos() {
        super.moveSelectedPhotos();
    }

    static void invokeSuperMoveToAlbum(AlbumActivity_ activity, Long albumId) {
        activity.superMoveToAlbum(albumId);
    }

    /**
     * A null albumId is handed to the base moveToAlbum unchanged; nothing on this path unboxes or
     * checks it.
     */
    private void superMoveToAlbum(Long albumId) {
        super.moveToAlbum(albumId);
    }

    static void invokeSuperArchiveSelectedPhotos(AlbumActivity_ activity) {
        activity.superArchiveSelectedPhotos();
    }

    private void superArchiveSelectedPhotos() {
        super.archiveSelectedPhotos();
    }

    static void invokeSuperCreateAndMove(AlbumActivity_ activity, Long index, String title) {
        activity.superCreateAndMove(index, title);
    }

    /**
     * index and title reach the base createAndMove exactly as the caller gave them.
     */
    private void superCreateAndMove(Long index, String title) {
        super.createAndMove(index, title);
    }

    static void invokeSuperShowShareLayer(AlbumActivity_ activity, int position) {
        activity.superShowShareLayer(position);
    }

    private void superShowShareLayer(int position) {
        super.showShareLayer(position);
    }

    static void invokeSuperRefreshShareIcons(AlbumActivity_ activity) {
        activity.superRefreshShareIcons();
    }

    private void superRefreshShareIcons() {
        super.refreshShareIcons();
    }

    static void invokeSuperArchivePhotos(AlbumActivity_ activity) {
        activity.superArchivePhotos();
    }

    private void superArchivePhotos() {
        super.archivePhotos();
    }

    static void invokeSuperDeletePhotos(AlbumActivity_ activity) {
        activity.superDeletePhotos();
    }

    private void superDeletePhotos() {
        super.deletePhotos();
    }

    static void invokeSuperRemoveFromAlbum(AlbumActivity_ activity) {
        activity.superRemoveFromAlbum();
    }

    private void superRemoveFromAlbum() {
        super.removeFromAlbum();
    }

    static void invokeSuperDeleteSelectedPhotos(AlbumActivity_ activity) {
        activity.superDeleteSelectedPhotos();
    }

    private void superDeleteSelectedPhotos() {
        super.deleteSelectedPhotos();
    }

    static void invokeSuperRemoveSelectedPhotos(AlbumActivity_ activity) {
        activity.superRemoveSelectedPhotos();
    }

    private void superRemoveSelectedPhotos() {
        super.removeSelectedPhotos();
    }

    static void invokeSuperReloadModel(AlbumActivity_ activity) {
        activity.superReloadModel();
    }

    private void superReloadModel() {
        super.reloadModel();
    }

    static void invokeSuperRecycleBitmap(AlbumActivity_ activity, Bitmap target) {
        activity.superRecycleBitmap(target);
    }

    /**
     * The bitmap reference is handed through unchanged, with no check for null.
     */
    private void superRecycleBitmap(Bitmap target) {
        super.recycleBitmap(target);
    }

    static void invokeSuperSetKeyPhoto(AlbumActivity_ activity, String path) {
        activity.superSetKeyPhoto(path);
    }

    private void superSetKeyPhoto(String path) {
        super.setKeyPhoto(path);
    }

    static void invokeSuperCheckMultiSelect(AlbumActivity_ activity) {
        activity.superCheckMultiSelect();
    }

    private void superCheckMultiSelect() {
        super.checkMultiSelect();
    }

    static void invokeSuperSetMultiSelectFlag(AlbumActivity_ activity, OverlayGuide guide) {
        activity.superSetMultiSelectFlag(guide);
    }

    private void superSetMultiSelectFlag(OverlayGuide guide) {
        super.setMultiSelectFlag(guide);
    }

    static void invokeSuperRemoveShareHistory(AlbumActivity_ activity, String path) {
        activity.superRemoveShareHistory(path);
    }

    private void superRemoveShareHistory(String path) {
        super.removeShareHistory(path);
    }

    /**
     * Supplies the lookup that onViewChanged calls through HasViews. It defers to the activity's
     * own findViewById, so every lookup searches the window's current content.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Order matters here. replaceNotifier must run before prepare, because
     * registerOnViewChangedListener attaches to whichever notifier is current at that moment.
     * Swapping the old notifier back after super.onCreate keeps later registrations from other
     * views out of viewInjector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate so the intent extras and albumHolder are already set when the
        // superclass's onCreate reads them.
        prepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after super.onCreate is what first runs onViewChanged. Any base
        // onCreate code that reads the view fields therefore runs before they hold the views found
        // here.
        setContentView(R.layout.album_activity);
    }

    /**
     * Relies on being called while viewInjector is the current notifier; called at any other time,
     * the registration would reach a different notifier.
     */
    private void prepare(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        albumHolder = AlbumHolderSingleton.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each content change re-runs onViewChanged.
        // That rebinds all view fields and listeners and calls initSizes again.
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

    public static AlbumActivityLauncher newLauncher(Context context) {
        return new AlbumActivityLauncher(context);
    }

    /**
     * Runs on every content change. Each field is reassigned from the current view tree, so an id
     * missing from the layout leaves that field null. A view whose class differs from the cast
     * throws ClassCastException. Several ids, such as settingDoneLayer, both fill a field and
     * receive a click listener further down.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        progressLayout = ((UpdateProgressLayout) viewFinder.findViewById(R.id.progress_layout));
        moveLayer = ((PhotoMoveBottomLayer) viewFinder.findViewById(R.id.layout_popup_move));
        fourColumnsButton = ((ImageButton) viewFinder.findViewById(R.id.viewType4));
        rootView = ((ViewGroup) viewFinder.findViewById(R.id.activityLayout));
        selectAllText = ((TextView) viewFinder.findViewById(R.id.allSelectText));
        editBar = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_settingdone));
        coverOverlay = ((RelativeLayout) viewFinder.findViewById(R.id.layout_keyphoto_bg));
        bottomBar = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons));
        keyPhotoButton = ((Button) viewFinder.findViewById(R.id.tapToChange));
        threeColumnsButton = ((ImageButton) viewFinder.findViewById(R.id.viewType3));
        topBar = ((RelativeLayout) viewFinder.findViewById(R.id.settingDoneLayer));
        floatingTitle = ((TextView) viewFinder.findViewById(R.id.albumTitleTop));
        selectBottomBar = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_bottom));
        titleEditLayout = ((RelativeLayout) viewFinder.findViewById(R.id.albumDeleteButton));
        rightShadow = ((ImageView) viewFinder.findViewById(R.id.keyPhotoBlurBGBottom));
        coverBackground = ((ImageView) viewFinder.findViewById(R.id.albumKeyPhotoBG));
        coverLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_keyphoto));
        titleEditIcon = ((ImageView) viewFinder.findViewById(R.id.albumTitleButton));
        albumInfoText = ((TextView) viewFinder.findViewById(R.id.albumInfoText));
        keyPhotoView = ((ImageView) viewFinder.findViewById(R.id.albumThumb));
        removeButton = ((ImageView) viewFinder.findViewById(R.id.removeButton));
        collageButton = ((ImageButton) viewFinder.findViewById(R.id.viewTypeDynamic));
        deleteAlbumPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_album_delete));
        headerContainer = ((RelativeLayout) viewFinder.findViewById(R.id.layout_overblur));
        albumInfoButton = ((Button) viewFinder.findViewById(R.id.albumSettingButtonOver));
        emptyLayout = ((RelativeLayout) viewFinder.findViewById(R.id.emptyLayout));
        albumFrameView = ((ImageView) viewFinder.findViewById(R.id.albumThumbBG));
        removePhotosPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_untidy_archive));
        emptyText = ((TextView) viewFinder.findViewById(R.id.noimagedesc));
        titleLayout = ((RelativeLayout) viewFinder.findViewById(R.id.albumImage));
        headerTitleBar = ((RelativeLayout) viewFinder.findViewById(R.id.layout_albuminfo));
        editLayout = ((LinearLayout) viewFinder.findViewById(R.id.layout_editlayer));
        leftShadow = ((ImageView) viewFinder.findViewById(R.id.keyPhotoBlurBG));
        deleteLayer = ((PhotoDeleteBottomLayer) viewFinder.findViewById(R.id.layout_popup_delete));
        selectCountText = ((TextView) viewFinder.findViewById(R.id.photoSelectedCount));
        moveButton = ((ImageView) viewFinder.findViewById(R.id.moveButton));
        titleEdit = ((EditText) viewFinder.findViewById(R.id.albumTitleEditMode));
        selectTitleBar = ((RelativeLayout) viewFinder.findViewById(R.id.selectPhotosCancelButtonLayer));
        sortText = ((TextView) viewFinder.findViewById(R.id.sortArrowText));
        titleText = ((TextView) viewFinder.findViewById(R.id.albumTitle));
        bottomSpacer = ((RelativeLayout) viewFinder.findViewById(R.id.layout_buttons_dummy));
        photoListView = ((SelectableListView) viewFinder.findViewById(R.id.albumGrid));
        headerBar = ((RelativeLayout) viewFinder.findViewById(R.id.closeAlbumButtonLayer));
        createMoveResultPopup = ((PhotosCreateMoveResultPopup) viewFinder.findViewById(R.id.layout_popup_album_createmove));
        albumMenuBar = ((RelativeLayout) viewFinder.findViewById(R.id.selectPhotosButtonLayer));
        sortButton = ((Button) viewFinder.findViewById(R.id.albumSettingButton));
        deletePhotosPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_photodelete));
        deleteOptionPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_album_delete_untidy_archive));
        removeAllPopup = ((Popup) viewFinder.findViewById(R.id.layout_popup_photos_delete_all));
        shareButton = ((ImageView) viewFinder.findViewById(R.id.shareButton));
        shareLayer = ((PhotoShareBottomLayer) viewFinder.findViewById(R.id.layout_popup_share));
        viewTypeLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_albumscroller));
        // Listeners are attached only when the lookup finds a view, so an id absent from the
        // layout is skipped without a NullPointerException. Each listener gets this activity.
        // Because setOnClickListener replaces any earlier listener, a second run of onViewChanged
        // swaps listeners rather than stacking them.
        Object o;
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
        // Called last so it can read any of the fields assigned above. After a later
        // setContentView it runs again against the new views.
        initSizes();
    }

    /**
     * Only keys present in the extras overwrite fields. A missing key leaves its field at the
     * current value, and an intent with no extras changes nothing. For example, an intent carrying
     * only albumId=7L sets albumId to 7 and leaves scrollPhotoId and photoChanged as they were.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("isSearchCall")) {
                // Bundle.getBoolean returns false when the stored value is not a boolean, so a
                // wrongly typed extra sets photoChanged to false rather than throwing.
                photoChanged = (extras.getBoolean("isSearchCall"));
            }
            if (extras.containsKey("photoId")) {
                // getSerializable is cast to Long. An extra of another type throws
                // ClassCastException, and an extra stored as null leaves scrollPhotoId null.
                scrollPhotoId = ((java.lang.Long)extras.getSerializable("photoId"));
            }
            if (extras.containsKey("albumId")) {
                albumId = ((java.lang.Long)extras.getSerializable("albumId"));
            }
        }
    }

    /**
     * Reads the extras after super has stored the new intent, so getIntent inside readIntentExtras
     * returns the new one. Keys the new intent lacks keep the values left by the earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * super runs first, then the request code picks one of five handlers. Codes outside 0 to 4 get
     * only the super call. Each handler receives resultCode and data unchanged, including a null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    /**
     * This and the next eleven overrides each post one task and return at once. Whatever the task
     * does runs later on the main thread, in the order the posts were made. For example,
     * shareSelectedPhotos followed by finishMove runs the AlbumRefreshTask before the
     * AlbumFinishTask.
     */
    @Override
    public void shareSelectedPhotos() {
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
    /**
     * The task is built with the caller's list reference, so this method neither reads nor checks
     * the list.
     */
    @Override
    public void fillShareIcons(List<String> shareIcons) {
        handler.post(new AlbumItemsTask(this, shareIcons));
    }
    @Override
    public void finishAfterChange() {
        handler.post(new AlbumRestoreTask(this));
    }
    /**
     * position is captured in the task when the post is made, so later changes to the caller's
     * variable do not affect it.
     */
    @Override
    public void openPhotoDetail(int position) {
        handler.post(new AlbumPositionTask(this, position));
    }
    /**
     * For example, showCreateMoveResult(3, "Trip") posts a single AlbumMessageTask holding 3 and
     * "Trip" and returns before that task runs.
     */
    @Override
    public void showCreateMoveResult(int count, String name) {
        handler.post(new AlbumMessageTask(this, count, name));
    }
    @Override
    public void finishMove() {
        handler.post(new AlbumFinishTask(this));
    }
    /**
     * entry is captured in the posted task; a null entry is not checked here.
     */
    @Override
    public void showPhotoCover(MediaEntry entry) {
        handler.post(new AlbumPhotoTask(this, entry));
    }
    /**
     * From here on, each override hands a task to BackgroundExecutor with a delay of 0 and returns
     * immediately, so the work runs off the main thread. Tasks sharing the serial "LOAD" run one
     * at a time in submission order. For example, deletePhotos followed by reloadModel finishes
     * the delete before the reload starts.
     */
    @Override
    public void resumeCheckSelection() {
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
    /**
     * Example: moveToAlbum(5L) queues an AlbumActivityLongTask carrying 5 behind any LOAD task
     * already waiting, then returns before the move begins.
     */
    @Override
    public void moveToAlbum(Long albumId) {
        BackgroundExecutor.execute(new AlbumActivityLongTask(this, "", 0, "LOAD", albumId));
    }
    @Override
    public void archiveSelectedPhotos() {
        BackgroundExecutor.execute(new ArchiveSelectedPhotosTask(this, "", 0, "LOAD"));
    }
    /**
     * Both values are stored in the queued task as given. The task runs in the LOAD order like the
     * others, so it starts only after any earlier delete, archive or move has finished.
     */
    @Override
    public void createAndMove(Long index, String title) {
        BackgroundExecutor.execute(new AlbumActivityLongStringTask(this, "", 0, "LOAD", index, title));
    }
    /**
     * position is captured at submit time. If the list changes before this task reaches the front
     * of the LOAD queue, the task still holds the value given here.
     */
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
    /**
     * Because it shares the LOAD serial, a reload requested right after a delete, move or archive
     * sees that operation finished first.
     */
    @Override
    public void reloadModel() {
        BackgroundExecutor.execute(new ReloadModelTask(this, "", 0, "LOAD"));
    }
    /**
     * Unlike its neighbours, this task's serial is not "LOAD". It is not queued behind them and
     * can run while a LOAD task is still in progress.
     */
    @Override
    public void recycleBitmap(Bitmap target) {
        BackgroundExecutor.execute(new AlbumActivityBitmapTask(this, "", 0, "", target));
    }
    /**
     * path is captured in the queued task and handed on without any check, and the task waits its
     * turn on the LOAD serial.
     */
    @Override
    public void setKeyPhoto(String path) {
        BackgroundExecutor.execute(new AlbumActivityStringTask(this, "", 0, "LOAD", path));
    }
    @Override
    public void checkMultiSelect() {
        BackgroundExecutor.execute(new CheckMultiSelectTask(this, "", 0, "LOAD"));
    }
    /**
     * guide is stored in the queued task unchanged, so a null guide reaches the task as is.
     */
    @Override
    public void setMultiSelectFlag(OverlayGuide guide) {
        BackgroundExecutor.execute(new AlbumActivityDataTask(this, "", 0, "LOAD", guide));
    }
    /**
     * Like the others it queues on LOAD, so removing a share history entry waits for any LOAD task
     * already submitted, such as refreshShareIcons.
     */
    @Override
    public void removeShareHistory(String path) {
        BackgroundExecutor.execute(new AlbumActivityNamedTask(this, "", 0, "LOAD", path));
    }

}
