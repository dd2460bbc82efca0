/*
 * Binds Menu_ArchivedPhotoActivity to its layout and moves its methods onto the right threads.
 * onCreate reads the intent extras and the archive store before the layout is set, so the fields
 * initViews needs are filled by the time setContentView triggers onViewChanged. Methods that touch
 * views are overridden to post to the main looper. Loading, unarchiving, deleting and
 * share-history lookups are overridden to run on BackgroundExecutor. Because the superclass calls
 * these methods virtually, a background body that calls a view method, such as performUnarchive
 * calling onUnarchiveComplete, is sent back to the UI thread automatically.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.myalbums.cn.R;

import java.util.List;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

public final class Menu_ArchivedPhotoActivity_
    extends Menu_ArchivedPhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity's view-binding listener. It is only installed while onCreate swaps it
     * in, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points through which the posted runnables and background tasks reach the superclass implementations.
    static void callLaunchAlbumsActivity(Menu_ArchivedPhotoActivity_ activity) {
        activity.superLaunchAlbumsActivity();
    }

    static void callShowPhoto(Menu_ArchivedPhotoActivity_ activity, int position, boolean transition) {
        activity.superShowPhoto(position, transition);
    }

    static void callRecordShareHistory(Menu_ArchivedPhotoActivity_ activity, String sendActivity) {
        activity.superRecordShareHistory(sendActivity);
    }

    static void callSetPhotoBitmap(Menu_ArchivedPhotoActivity_ activity, String url, Bitmap bitmap) {
        activity.superSetPhotoBitmap(url, bitmap);
    }

    static void callShowShareTargets(Menu_ArchivedPhotoActivity_ activity, List targets) {
        activity.superShowShareTargets(targets);
    }

    static void callOnUnarchiveComplete(Menu_ArchivedPhotoActivity_ activity, boolean lastPhoto) {
        activity.superOnUnarchiveComplete(lastPhoto);
    }

    static void callShareCurrentPhoto(Menu_ArchivedPhotoActivity_ activity) {
        activity.superShareCurrentPhoto();
    }

    static void callPerformUnarchive(Menu_ArchivedPhotoActivity_ activity) {
        activity.superPerformUnarchive();
    }

    static void callShowShareOptions(Menu_ArchivedPhotoActivity_ activity) {
        activity.superShowShareOptions();
    }

    static void callRefreshShareHistory(Menu_ArchivedPhotoActivity_ activity) {
        activity.superRefreshShareHistory();
    }

    static void callRedirectToAlbumsIfEmpty(Menu_ArchivedPhotoActivity_ activity) {
        activity.superRedirectToAlbumsIfEmpty();
    }

    static void callDeleteCurrentPhoto(Menu_ArchivedPhotoActivity_ activity) {
        activity.superDeleteCurrentPhoto();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the listener registered during initComponents land on this
        // activity's own notifier; the previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView must come last: it fires onViewChanged, which calls initViews, and that
        // needs groupPosition, photoPosition and archiveManager already set.
        setContentView(R.layout.menu_archivedphoto_activity);
    }

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        archiveManager = AlbumGroupStoreInstance.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is inflated lets onViewChanged find the views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a launcher for this activity; the archived-photos list sets the group and photo
     * positions on it.
     */
    public static ArchivedPhotoLauncher createIntent(Context context) {
        return new ArchivedPhotoLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The typed fields are assigned without checks, while each click target below is
        // null-checked, so a layout without that view just gets no listener.
        photoPager = ((ViewPager) finder.findViewById(R.id.photoViewPager));
        progressLayout = ((UpdateProgressLayout) finder.findViewById(R.id.progress_layout));
        scaledImageView = ((ImageView) finder.findViewById(R.id.scaledImage));
        shareLayer = ((PhotoShareBottomLayer) finder.findViewById(R.id.layout_popup_share));
        deletePopup = ((Popup) finder.findViewById(R.id.layout_popup_photodelete));
        topEditLayer = ((ViewGroup) finder.findViewById(R.id.editTopLayer));
        bottomEditLayer = ((ViewGroup) finder.findViewById(R.id.editBottomLayer));
        View view_infoButton = finder.findViewById(R.id.infoButton);
        if (view_infoButton!= null) {
            view_infoButton.setOnClickListener(new ArchivedPhotoClickListener(this));
        }
        View view_photoDeleteOkButton = finder.findViewById(R.id.photoDeleteOkButton);
        if (view_photoDeleteOkButton!= null) {
            view_photoDeleteOkButton.setOnClickListener(new ArchivedPhotoActionListener(this));
        }
        View view_unarchiveButton = finder.findViewById(R.id.unarchiveButton);
        if (view_unarchiveButton!= null) {
            view_unarchiveButton.setOnClickListener(new ArchivedPhotoMenuListener(this));
        }
        View view_deleteButton = finder.findViewById(R.id.deleteButton);
        if (view_deleteButton!= null) {
            view_deleteButton.setOnClickListener(new ArchivedPhotoToolListener(this));
        }
        View view_upButton = finder.findViewById(R.id.upButton);
        if (view_upButton!= null) {
            view_upButton.setOnClickListener(new ArchivedPhotoBarListener(this));
        }
        View view_shareButton = finder.findViewById(R.id.shareButton);
        if (view_shareButton!= null) {
            view_shareButton.setOnClickListener(new ArchivedPhotoBackListener(this));
        }
        View view_layout_photo_send = finder.findViewById(R.id.layout_photo_send);
        if (view_layout_photo_send!= null) {
            view_layout_photo_send.setOnClickListener(new ArchivedPhotoDoneListener(this));
        }
        // initViews runs last, once every field above is bound.
        initViews();
    }

    /**
     * If there are no extras, or a key is missing, the position keeps its current value, which is
     * 0 for a fresh instance.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("photoPosition")) {
            photoPosition = extras_.getInt("photoPosition");
        }
        if (extras_.containsKey("groupPosition")) {
            groupPosition = extras_.getInt("groupPosition");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onUnarchiveComplete(boolean lastPhoto) {
        mainHandler.post(new SetVisibleRunnable(this, lastPhoto));
    }

    @Override
    public void setPhotoBitmap(String url, Bitmap bitmap) {
        mainHandler.post(new ShowBitmapRunnable(this, url, bitmap));
    }

    @Override
    public void showShareTargets(List<String> targets) {
        mainHandler.post(new ApplyPhotosRunnable(this, targets));
    }

    @Override
    public void launchAlbumsActivity() {
        mainHandler.post(new RefreshRunnable(this));
    }

    @Override
    public void shareCurrentPhoto() {
        mainHandler.post(new ReloadRunnable(this));
    }

    @Override
    public void showPhoto(int position, boolean transition) {
        BackgroundExecutor.execute(new SetArchivedTask(this, "", 0, "", position, transition));
    }

    @Override
    public void performUnarchive() {
        BackgroundExecutor.execute(new LoadPhotosTask(this, "", 0, ""));
    }

    @Override
    public void showShareOptions() {
        BackgroundExecutor.execute(new SyncPhotosTask(this, "", 0, ""));
    }

    @Override
    public void refreshShareHistory() {
        BackgroundExecutor.execute(new UpdatePhotosTask(this, "", 0, ""));
    }

    @Override
    public void redirectToAlbumsIfEmpty() {
        BackgroundExecutor.execute(new CleanupPhotosTask(this, "", 0, ""));
    }

    @Override
    public void recordShareHistory(String sendActivity) {
        BackgroundExecutor.execute(new NamedPhotosTask(this, "", 0, "", sendActivity));
    }

    @Override
    public void deleteCurrentPhoto() {
        BackgroundExecutor.execute(new FinishPhotosTask(this, "", 0, ""));
    }

    /**
     * Private bridges to the superclass bodies. Calling the public methods instead would reach the
     * overrides above and hand the work off again.
     */
    private void superLaunchAlbumsActivity() {
        super.launchAlbumsActivity();
    }

    private void superShowPhoto(int position, boolean transition) {
        super.showPhoto(position, transition);
    }

    private void superRecordShareHistory(String sendActivity) {
        super.recordShareHistory(sendActivity);
    }

    private void superSetPhotoBitmap(String url, Bitmap bitmap) {
        super.setPhotoBitmap(url, bitmap);
    }

    private void superShowShareTargets(List targets) {
        super.showShareTargets(targets);
    }

    private void superOnUnarchiveComplete(boolean lastPhoto) {
        super.onUnarchiveComplete(lastPhoto);
    }

    private void superShareCurrentPhoto() {
        super.shareCurrentPhoto();
    }

    private void superPerformUnarchive() {
        super.performUnarchive();
    }

    private void superShowShareOptions() {
        super.showShareOptions();
    }

    private void superRefreshShareHistory() {
        super.refreshShareHistory();
    }

    private void superRedirectToAlbumsIfEmpty() {
        super.redirectToAlbumsIfEmpty();
    }

    private void superDeleteCurrentPhoto() {
        super.deleteCurrentPhoto();
    }

}
