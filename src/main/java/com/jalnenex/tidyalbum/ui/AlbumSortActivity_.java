/*
 * A subclass of AlbumSortActivity that reads albumNo from the launching intent, binds the six
 * marker icons and the close control, and moves two base methods onto other threads. onCreate
 * swaps in its own notifier and loads albumNo before the base onCreate reads the album, then
 * inflates the layout. setContentView fires onViewChanged, which assigns the icons and only then
 * applies the saved sort type. openAlbums is posted to a main-looper Handler and
 * openAlbumsIfRequired goes to BackgroundExecutor; the static accessors give those tasks the base
 * bodies.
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
import android.widget.ImageView;

import com.myalbums.cn.R;

public final class AlbumSortActivity_ extends AlbumSortActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnable and background task to reach the base implementations.
    static void invokeSuperOpenAlbums(AlbumSortActivity_ activity) {
        activity.superOpenAlbums();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    static void invokeSuperOpenAlbumsIfRequired(AlbumSortActivity_ activity) {
        activity.superOpenAlbumsIfRequired();
    }

    private void superOpenAlbumsIfRequired() {
        super.openAlbumsIfRequired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.albumsort_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // albumNo is loaded here, before super.onCreate, because the base onCreate passes it
        // straight to getPhotoById.
        loadAlbumNoFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sortTypeIcon6 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon6));
        sortTypeIcon1 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon1));
        sortTypeIcon2 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon2));
        sortTypeIcon3 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon3));
        sortTypeIcon5 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon5));
        sortTypeIcon4 = ((ImageView) hasViews.findViewById(R.id.sortTypeIcon4));
        View closeBtnLayer = hasViews.findViewById(R.id.closeBtnLayer);
        if (closeBtnLayer!= null) {
            closeBtnLayer.setOnClickListener(new SortClickListener(this));
        }
        // This must follow the icon assignments, since selectSortType hides and shows those views.
        // sortType was already read in the base onCreate; a saved "fnd", for example, gives index
        // 6 and leaves only sortTypeIcon6 visible.
        applySavedSortType();
    }

    public static SortLauncher intentBuilder(Context context) {
        return new SortLauncher(context);
    }

    private void loadAlbumNoFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("albumNo")) {
                // The extra is read as a Serializable and cast to Long. Without an albumNo key the
                // field keeps its previous value, which is null on first creation.
                albumNo = ((Long) extras_.getSerializable("albumNo"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps albumNo in step with a replacement intent; the album and sortType read in onCreate
        // are not reread by this method.
        loadAlbumNoFromIntent();
    }

    @Override
    public void openAlbums() {
        // Posting keeps the activity start on the main looper, whichever thread calls openAlbums.
        mainHandler.post(new SortRunnable(this));
    }

    @Override
    public void openAlbumsIfRequired() {
        // The needsSync check is handed to the executor instead of running during onStart. If the
        // task runs the base body, its call to openAlbums dispatches to the override above, so
        // starting the albums screen is posted back to the main looper.
        BackgroundExecutor.execute(new SortTask(this, "", 0, ""));
    }

}
