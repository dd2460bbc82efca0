/*
 * Sets up the goodies screen. init_ reads the fromAlbums extra before the base onCreate, then the
 * layout is set and onViewChanged attaches a click listener to the close button layer.
 * goToAlbumsIfNeeded is moved to BackgroundExecutor, and the two ways of opening the albums screen
 * are posted to a main-looper handler. The sync check therefore runs off the UI thread while the
 * screen change runs on it. Private super$ methods, reached through the static access$ methods,
 * call the base bodies directly.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.myalbums.cn.R;

public final class Menu_GoodiesActivity_
    extends Menu_GoodiesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();
    /**
     * Runs posted work on the UI thread whichever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // accessors for the runnables and tasks that call the superclass implementations
    static void access$1900(Menu_GoodiesActivity_ activity_) {
        // Goes to the base method, not the override, so the call is not posted a second time.
        activity_.super$openAlbums();
    }

    static void access$2000(Menu_GoodiesActivity_ activity_) {
        activity_.super$openAlbumsFromGoodies();
    }

    static void access$2100(Menu_GoodiesActivity_ activity_) {
        activity_.super$goToAlbumsIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so fromAlbums is set before any base code runs. The
        // value returned by replaceNotifier is passed back to it afterwards.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // The layout is set last. Each setContentView overload calls annotationHelper_.notifyViewChanged(this)
        // only after the view is in place.
        setContentView(R.layout.menu_goodies_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper_.notifyViewChanged(this);
    }

    public static GoodiesLauncher intentBuilder(Context context) {
        return new GoodiesLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findViewObject) {
        {
            View view = findViewObject.findViewById(R.id.goodiesCloseBtnLayer);
            if (view!= null) {
                // The close layer is the only view given a listener here, and only when it exists
                // in the layout.
                view.setOnClickListener(new GoodiesClickListener(this));
            }
        }
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fromAlbums")) {
                // fromAlbums keeps its value when the extra is absent, which is false on first
                // creation. It decides which albums intent goToAlbumsIfNeeded sends.
                this.fromAlbums = extras_.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // fromAlbums follows a new intent, so later sync checks read the updated value.
        loadExtras();
    }

    @Override
    public void openAlbums() {
        mainHandler.post(new GoodiesFirstRunnable(this));
    }

    @Override
    public void openAlbumsFromGoodies() {
        mainHandler.post(new GoodiesSecondRunnable(this));
    }

    @Override
    public void goToAlbumsIfNeeded() {
        // needsSync is checked off the main thread. The open call it may lead to is one of the
        // posting overrides above.
        BackgroundExecutor.execute(new GoodiesAlbumsCheckTask(this, "", 0, ""));
    }

    private void super$openAlbums() {
        super.openAlbums();
    }

    private void super$openAlbumsFromGoodies() {
        super.openAlbumsFromGoodies();
    }

    private void super$goToAlbumsIfNeeded() {
        super.goToAlbumsIfNeeded();
    }

}
