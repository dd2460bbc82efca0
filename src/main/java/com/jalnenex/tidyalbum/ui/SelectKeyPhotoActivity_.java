/*
 * Binds SelectKeyPhotoActivity to its layout, supplies its intent extras and data source, and
 * moves its sync check off the main thread. onCreate registers this activity with its own
 * OnViewChangedNotifier, then reads albumNo and positionNo and sets photoSource before the base
 * onCreate runs. Setting the layout then fires onViewChanged, which binds the list and empty view,
 * attaches the close listener and calls setUpViews to load the photos. openAlbumsIfReady goes to
 * BackgroundExecutor, and openAlbums queues the albums launch on the main looper.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceListView;
import com.myalbums.cn.R;

public final class SelectKeyPhotoActivity_
    extends SelectKeyPhotoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Main-looper handler, so the albums launch runs on the UI thread whichever thread calls
     * openAlbums.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnable and background task to reach the base implementations.
    static void invokeSuperOpenAlbums(SelectKeyPhotoActivity_ activity) {
        activity.superOpenAlbums();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    static void invokeSuperOpenAlbumsIfReady(SelectKeyPhotoActivity_ activity) {
        activity.superOpenAlbumsIfReady();
    }

    private void superOpenAlbumsIfReady() {
        super.openAlbumsIfReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps injectionHelper current while init registers this activity. The notifier in place
        // before is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs last, because inflating the layout triggers onViewChanged and so the photo loading
        // in setUpViews.
        setContentView(R.layout.selectkeyphoto_activity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Set in init, before the layout triggers setUpViews, because loadPhotos reads from
        // photoSource when albumNo is not usable.
        photoSource = RollDataManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    public static SelectKeyPhotoLauncher newBuilder(Context context) {
        return new SelectKeyPhotoLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // loadPhotos uses both fields through setUpViews below. A layout missing either id leaves
        // that field null when loading runs.
        this.photoList = ((BounceListView) viewFinder.findViewById(R.id.selectkeyPhotoGrid));
        this.emptyView = ((RelativeLayout) viewFinder.findViewById(R.id.emptyLayout));
        {
            View view = viewFinder.findViewById(R.id.selectPhotoCloseLayer);
            if (view!= null) {
                view.setOnClickListener(new SelectKeyPhotoClickListener(this));
            }
        }
        this.setUpViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("albumNo")) {
                // albumNo arrives as a Serializable Long and positionNo as a plain int. A missing
                // key keeps the field's current value, null and 0 on a new instance.
                this.albumNo = ((Long) extras_.getSerializable("albumNo"));
            }
            if (extras_.containsKey("positionNo")) {
                this.positionNo = extras_.getInt("positionNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes both fields from the new intent. Photos already loaded are not reloaded here.
        readIntentExtras();
    }

    @Override
    public void openAlbums() {
        // Queues the launch on the main looper and returns before the albums screen starts.
        mainHandler.post(new SelectKeyPhotoRunnable(this));
    }

    @Override
    public void openAlbumsIfReady() {
        // The needsSync check runs on BackgroundExecutor. The launch returns to the main thread
        // through openAlbums.
        BackgroundExecutor.execute(new SelectKeyPhotoTask(this, "", 0, ""));
    }
}
