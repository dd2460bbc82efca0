/*
 * Binds SelectAlbumToMoveActivity to its layout and moves its sync check off the main thread.
 * onCreate registers this activity with its own OnViewChangedNotifier, reads the albumNo extra,
 * runs the base onCreate and then sets the layout. Setting the layout fires onViewChanged, which
 * binds albumGrid, attaches the close listener and calls setUpViews. openAlbumsIfReady goes to
 * BackgroundExecutor, and openAlbums queues its launch on the main looper.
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
import android.widget.GridView;

import com.myalbums.cn.R;

public final class SelectAlbumToMoveActivity_
    extends SelectAlbumToMoveActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Main-looper handler, so the albums launch runs on the UI thread even when openAlbums is
     * called from another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnable and background task to reach the base implementations.
    static void invokeSuperOpenAlbums(SelectAlbumToMoveActivity_ activity) {
        activity.superOpenAlbums();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    static void invokeSuperOpenAlbumsIfReady(SelectAlbumToMoveActivity_ activity) {
        activity.superOpenAlbumsIfReady();
    }

    private void superOpenAlbumsIfReady() {
        super.openAlbumsIfReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injectionHelper current while init registers this activity, then the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Last step, because inflating the layout is what fires onViewChanged and so setUpViews.
        setContentView(R.layout.selectalbumtomove_activity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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

    public static SelectAlbumToMoveLauncher newBuilder(Context context) {
        return new SelectAlbumToMoveLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Must be bound before setUpViews below, whose adapter is set on this grid.
        this.albumGrid = ((GridView) viewFinder.findViewById(R.id.selectAlbumGrid));
        {
            View view = viewFinder.findViewById(R.id.selectAlbumCloseLayer);
            if (view!= null) {
                // Attached only if the close layer exists in the layout. The listener receives
                // this activity.
                view.setOnClickListener(new SelectAlbumToMoveClickListener(this));
            }
        }
        this.setUpViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("albumNo")) {
                // Read as a Serializable and cast to Long. When the key is absent, albumNo keeps
                // its earlier value, null on a new instance.
                this.albumNo = ((Long) extras_.getSerializable("albumNo"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps albumNo in step with a replacement intent. The adapter already built is not
        // rebuilt here.
        readIntentExtras();
    }

    @Override
    public void openAlbums() {
        // Queues the launch and returns at once, so the caller continues before the albums screen
        // starts.
        mainHandler.post(new SelectAlbumToMoveRunnable(this));
    }

    @Override
    public void openAlbumsIfReady() {
        // The needsSync check runs on BackgroundExecutor. The launch returns to the main thread
        // through openAlbums.
        BackgroundExecutor.execute(new SelectAlbumToMoveTask(this, "", 0, ""));
    }
}
