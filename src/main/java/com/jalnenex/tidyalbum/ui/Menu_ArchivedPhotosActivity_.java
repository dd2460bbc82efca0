/*
 * Binds Menu_ArchivedPhotosActivity to its layout, reads the reload extra and moves its methods
 * between threads. onCreate fills inflater, archiveManager and reloadOnResume before
 * setContentView fires onViewChanged, which binds the views and calls initViews. The archive
 * reload, the unarchive and the sync check run on BackgroundExecutor. updateEmptyState,
 * onUnarchiveFinished and launchAlbumsActivity post to the main looper, so view updates that
 * follow background work land on the UI thread. Results for request code 2 from the photo viewer
 * are routed to onPhotoViewerResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

public final class Menu_ArchivedPhotosActivity_
    extends Menu_ArchivedPhotosActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-binding listener while onCreate swaps it in; each setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the runnables posted below run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points through which the posted runnables and background tasks reach the superclass implementations.
    static void callUpdateEmptyState(Menu_ArchivedPhotosActivity_ activity) {
        activity.superUpdateEmptyState();
    }

    static void callOnUnarchiveFinished(Menu_ArchivedPhotosActivity_ activity) {
        activity.superOnUnarchiveFinished();
    }

    static void callLaunchAlbumsActivity(Menu_ArchivedPhotosActivity_ activity) {
        activity.superLaunchAlbumsActivity();
    }

    static void callRedirectToAlbumsIfEmpty(Menu_ArchivedPhotosActivity_ activity) {
        activity.superRedirectToAlbumsIfEmpty();
    }

    static void callRefreshArchive(Menu_ArchivedPhotosActivity_ activity) {
        activity.superRefreshArchive();
    }

    static void callPerformUnarchive(Menu_ArchivedPhotosActivity_ activity) {
        activity.superPerformUnarchive();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration during initComponents goes to this activity's own notifier, and the
        // previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come last: it fires onViewChanged, which calls initViews, and that needs
        // archiveManager already assigned.
        setContentView(R.layout.menu_archivedphotos_activity);
    }

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        archiveManager = AlbumGroupStoreInstance.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ArchivedPhotosIntentBuilder createIntent(Context context) {
        return new ArchivedPhotosIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        unarchivePopup = ((Popup) finder.findViewById(R.id.unarchivePopup));
        progressLayout = ((UpdateProgressLayout) finder.findViewById(R.id.progress_layout));
        listView = ((ListView) finder.findViewById(R.id.archivedListView));
        unarchiveButton = ((Button) finder.findViewById(R.id.unarchiveButton));
        unarchiveTitle = ((TextView) finder.findViewById(R.id.unarchivePopupTitle));
        emptyView = ((RelativeLayout) finder.findViewById(R.id.noArchivedPhotos));
        // Click targets are null-checked, so a layout without one just gets no listener; the typed
        // fields above are assigned without checks.
        View view_archivedCloseBtnLayer = finder.findViewById(R.id.archivedCloseBtnLayer);
        if (view_archivedCloseBtnLayer!= null) {
            view_archivedCloseBtnLayer.setOnClickListener(new CloseClickListener(this));
        }
        View view_unarchiveOkButton = finder.findViewById(R.id.unarchiveOkButton);
        if (view_unarchiveOkButton!= null) {
            view_unarchiveOkButton.setOnClickListener(new ArchivedPhotosActionListener(this));
        }
        // initViews starts the first archive load once every field is bound.
        initViews();
    }

    /**
     * Without extras or a reload key, the flag keeps its current value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("reload")) {
            reloadOnResume = extras_.getBoolean("reload");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the reload flag whenever the intent is replaced, such as from onNewIntent;
        // onResume then acts on it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the one openPhotoViewer uses, is handled; other codes get just the
        // superclass call.
        switch (requestCode) {
            case 2:
                onPhotoViewerResult(resultCode, data);
                break;
        }
    }

    @Override
    public void updateEmptyState() {
        // refreshArchive calls this from a worker thread, and its body changes views and adapters.
        mainHandler.post(new ReloadPhotosRunnable(this));
    }

    @Override
    public void onUnarchiveFinished() {
        // Reached from performUnarchive's worker thread; hiding the overlay and possibly finishing
        // must happen on the UI thread.
        mainHandler.post(new UpdatePhotosRunnable(this));
    }

    @Override
    public void launchAlbumsActivity() {
        mainHandler.post(new ClearPhotosRunnable(this));
    }

    @Override
    public void redirectToAlbumsIfEmpty() {
        // onResume returns before needsSync is checked.
        BackgroundExecutor.execute(new ArchivedPhotosLoadTask(this, "", 0, ""));
    }

    @Override
    public void refreshArchive() {
        // initViews triggers this, so the archive reload runs off the UI thread and the list
        // appears once updateEmptyState's post runs.
        BackgroundExecutor.execute(new ArchivedPhotosSyncTask(this, "", 0, ""));
    }

    @Override
    public void performUnarchive() {
        // The reload and the 500 ms pause run on a worker. The overlay shown by
        // startUnarchiveSelected stays up until onUnarchiveFinished's post hides it.
        BackgroundExecutor.execute(new ArchivedPhotosCleanupTask(this, "", 0, ""));
    }

    /**
     * Private bridges to the superclass bodies. Calling the public methods would reach the
     * overrides above and hand the work off again.
     */
    private void superUpdateEmptyState() {
        super.updateEmptyState();
    }

    private void superOnUnarchiveFinished() {
        super.onUnarchiveFinished();
    }

    private void superLaunchAlbumsActivity() {
        super.launchAlbumsActivity();
    }

    private void superRedirectToAlbumsIfEmpty() {
        super.redirectToAlbumsIfEmpty();
    }

    private void superRefreshArchive() {
        super.refreshArchive();
    }

    private void superPerformUnarchive() {
        super.performUnarchive();
    }

}
