/*
 * Binds SelectAlbumActivity to its layout and moves its sync check off the main thread. onCreate
 * registers this activity with its own OnViewChangedNotifier and reads the swipePosition extra,
 * then runs the base onCreate and sets the layout. Setting the layout fires onViewChanged, which
 * binds albumGrid, attaches two click listeners and calls setupViews. openRollIfReady hands work
 * to BackgroundExecutor, and openRollUntidy queues work on the main-thread handler.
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

public final class SelectAlbumActivity_
    extends SelectAlbumActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Main-looper handler, so the launch queued by openRollUntidy runs on the UI thread whichever
     * thread asks for it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnable and background task to reach the base implementations.
    static void invokeSuperOpenRollUntidy(SelectAlbumActivity_ activity) {
        activity.superOpenRollUntidy();
    }

    private void superOpenRollUntidy() {
        super.openRollUntidy();
    }

    static void invokeSuperOpenRollIfReady(SelectAlbumActivity_ activity) {
        activity.superOpenRollIfReady();
    }

    private void superOpenRollIfReady() {
        super.openRollIfReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing injectionHelper first makes the registration in init attach to this
        // activity's notifier. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs last so onViewChanged fires only after registration and extras are done. This is
        // also the first caller of setupViews.
        setContentView(R.layout.selectalbum_activity);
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

    public static SelectAlbumIntentBuilder newBuilder(Context context) {
        return new SelectAlbumIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Bound before setupViews below, which puts the adapter on this grid. A layout without
        // selectAlbumGrid leaves the field null.
        this.albumGrid = ((GridView) viewFinder.findViewById(R.id.selectAlbumGrid));
        {
            View view = viewFinder.findViewById(R.id.selectAlbumCloseBtnLayer);
            if (view!= null) {
                // Each listener receives this activity, and its own class decides what it does,
                // not the view it is attached to.
                view.setOnClickListener(new SelectAlbumDoneClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.albumCreateButton);
            if (view!= null) {
                view.setOnClickListener(new SelectAlbumCancelClickListener(this));
            }
        }
        this.setupViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("swipePosition")) {
                // Read as a Serializable and cast to Integer. When the key is absent,
                // swipePosition keeps its earlier value, null on a new instance.
                this.swipePosition = ((Integer) extras_.getSerializable("swipePosition"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes swipePosition from the new intent. Nothing else is reloaded.
        readIntentExtras();
    }

    @Override
    public void openRollUntidy() {
        // Queues the launch on the main looper and returns before the roll screen starts.
        mainHandler.post(new SelectAlbumRefreshRunnable(this));
    }

    @Override
    public void openRollIfReady() {
        // The needsSync check moves off the main thread. If a sync is needed, the launch is posted
        // back through openRollUntidy.
        BackgroundExecutor.execute(new SelectAlbumLoadTask(this, "", 0, ""));
    }
}
