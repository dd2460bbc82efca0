/*
 * Extends AlbumsActivity to fill in its views and intent flags and to choose the thread each
 * action method runs on. onCreate swaps in this activity's OnViewChangedNotifier, registers the
 * activity as a listener and reads the extras. setContentView then inflates the layout and
 * triggers onViewChanged, which assigns the view fields, attaches click listeners and finally
 * calls setupViews. Overrides that touch views are posted to a main-looper Handler, while loading,
 * sleeping and preference work go to BackgroundExecutor; both kinds return to the caller at once.
 * Request codes 10 and 20 route activity results to the base handlers.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.myalbums.cn.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumsActivity_ extends AlbumsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that this activity's listener is registered on; every setContentView variant fires
     * it after inflating.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Posting here runs a task on the UI thread after the current message, even when the caller is
     * already on that thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables and background tasks to reach the base implementations.
    static void invokeSuperBindAlbumsAdapter(AlbumsActivity_ target) {
        target.superBindAlbumsAdapter();
    }

    /**
     * Calls the base version directly, so it runs on the caller's thread without the posting or
     * executor hop that the override below adds.
     */
    private void superBindAlbumsAdapter() {
        super.bindAlbumsAdapter();
    }

    static void invokeSuperHideBlurBackground(AlbumsActivity_ target) {
        target.superHideBlurBackground();
    }

    private void superHideBlurBackground() {
        super.hideBlurBackground();
    }

    static void invokeSuperShowResultConfirm(AlbumsActivity_ target) {
        target.superShowResultConfirm();
    }

    private void superShowResultConfirm() {
        super.showResultConfirm();
    }

    static void invokeSuperShowBlurBackground(AlbumsActivity_ target) {
        target.superShowBlurBackground();
    }

    private void superShowBlurBackground() {
        super.showBlurBackground();
    }

    static void invokeSuperOpenAlbum(AlbumsActivity_ target, int position) {
        target.superOpenAlbum(position);
    }

    private void superOpenAlbum(int position) {
        super.openAlbum(position);
    }

    static void invokeSuperResetGridItemAnimation(AlbumsActivity_ target, android.view.View view, int position) {
        target.superResetGridItemAnimation(view, position);
    }

    private void superResetGridItemAnimation(android.view.View view, int position) {
        super.resetGridItemAnimation(view, position);
    }

    static void invokeSuperHideNotiIfVisible(AlbumsActivity_ target) {
        target.superHideNotiIfVisible();
    }

    private void superHideNotiIfVisible() {
        super.hideNotiIfVisible();
    }

    static void invokeSuperHideResultNoti(AlbumsActivity_ target) {
        target.superHideResultNoti();
    }

    private void superHideResultNoti() {
        super.hideResultNoti();
    }

    static void invokeSuperOpenRoll(AlbumsActivity_ target, boolean toTidy) {
        target.superOpenRoll(toTidy);
    }

    private void superOpenRoll(boolean toTidy) {
        super.openRoll(toTidy);
    }

    static void invokeSuperRequestAlbumAction(AlbumsActivity_ target, OverlayGuide guide) {
        target.superRequestAlbumAction(guide);
    }

    private void superRequestAlbumAction(OverlayGuide guide) {
        super.requestAlbumAction(guide);
    }

    static void invokeSuperScheduleNotiHide(AlbumsActivity_ target) {
        target.superScheduleNotiHide();
    }

    private void superScheduleNotiHide() {
        super.scheduleNotiHide();
    }

    static void invokeSuperOpenRollIfNeeded(AlbumsActivity_ target) {
        target.superOpenRollIfNeeded();
    }

    private void superOpenRollIfNeeded() {
        super.openRollIfNeeded();
    }

    static void invokeSuperReloadAlbums(AlbumsActivity_ target) {
        target.superReloadAlbums();
    }

    private void superReloadAlbums() {
        // Runs the base reload on the caller's thread, including its possible one-second sleep.
        super.reloadAlbums();
    }

    static void invokeSuperRunResultSequence(AlbumsActivity_ target) {
        target.superRunResultSequence();
    }

    private void superRunResultSequence() {
        super.runResultSequence();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate has run.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Registration and extras happen while injectionHelper is current and before
        // super.onCreate, so the flags are already set when the base runs.
        prepareState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Runs after the previous notifier is restored; this override notifies injectionHelper
        // directly, so onViewChanged and setupViews run from inside this call.
        setContentView(R.layout.albums_activity);
    }

    private void prepareState(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation, so every later setContentView call re-runs onViewChanged and,
        // with it, setupViews.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static AlbumsActivityIntentBuilder intentBuilder(android.content.Context context) {
        return new AlbumsActivityIntentBuilder(context);
    }

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field comes from a layout id; an id missing from the layout leaves its field null.
        setupMenu = ((AlbumsSetupMenu) (finder.findViewById(R.id.layout_rightsetup)));
        notiText = ((TextView) (finder.findViewById(R.id.notiText)));
        notiButton = ((Button) (finder.findViewById(R.id.notiButton)));
        progressLayout = ((UpdateProgressLayout) (finder.findViewById(R.id.progress_layout)));
        rootView = ((ViewGroup) (finder.findViewById(R.id.activityLayout)));
        buttonsLayout = ((RelativeLayout) (finder.findViewById(R.id.layout_buttons)));
        scroller = ((BounceScrollView) (finder.findViewById(R.id.scroller)));
        albumTitleImage = ((ImageView) (finder.findViewById(R.id.albumTitleImage)));
        blurLayout = ((RelativeLayout) (finder.findViewById(R.id.blurLayout)));
        albumsLayout = ((LinearLayout) (finder.findViewById(R.id.layout_albums)));
        notiLayout = ((RelativeLayout) (finder.findViewById(R.id.layout_noti)));
        albumGrid = ((DraggableGridView) (finder.findViewById(R.id.albumContainer)));
        android.view.View view_notiButton = finder.findViewById(R.id.notiButton);
        // Click listeners are attached only to views that exist in the current layout.
        if (view_notiButton != null) {
            view_notiButton.setOnClickListener(new AlbumsActivityClickHandler(this));
        }
        android.view.View view_menuSlideButton = finder.findViewById(R.id.menuSlideButton);
        if (view_menuSlideButton != null) {
            view_menuSlideButton.setOnClickListener(new AlbumsActivityShareClickListener(this));
        }
        android.view.View view_filterLayerButton = finder.findViewById(R.id.filterLayerButton);
        if (view_filterLayerButton != null) {
            view_filterLayerButton.setOnClickListener(new AlbumsActivityAddClickListener(this));
        }
        // Must come last, because setupViews uses albumGrid, scroller and setupMenu assigned
        // above.
        setupViews();
    }

    private void readIntentExtras() {
        // Only keys that are present overwrite fields; absent keys keep their earlier values, and
        // null extras change nothing. Example: a new intent with only toRollUntidy = true leaves
        // showProgress, autoAlbumCreatedCount and isAutoAlbumCreated as they were.
        android.os.Bundle extras_ = ((getIntent()).getExtras());
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("showProgress")) {
            showProgress = extras_.getBoolean("showProgress");
        }
        if (extras_.containsKey("autoAlbumCreatedCount")) {
            autoAlbumCreatedCount = extras_.getInt("autoAlbumCreatedCount");
        }
        if (extras_.containsKey("toRollUntidy")) {
            toRollUntidy = extras_.getBoolean("toRollUntidy");
        }
        if (extras_.containsKey("isAutoAlbumCreated")) {
            isAutoAlbumCreated = extras_.getBoolean("isAutoAlbumCreated");
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        // The base onNewIntent calls setIntent, so a new intent's extras are read again before the
        // following onResume.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 goes to onSetupResult and 20, the code openAlbum uses, goes to onAlbumResult;
        // other request codes reach only super.
        switch (requestCode) {
            case 10:
            {
                onSetupResult(resultCode, data);
                break;
            }
            case 20:
            {
                onAlbumResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void bindAlbumsAdapter() {
        // Usually reached from the background reload, so the adapter swap and progress hide happen
        // on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.bindAlbumsAdapter();
            }
        });
    }

    @Override
    public void hideBlurBackground() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.hideBlurBackground();
            }
        });
    }

    @Override
    public void showResultConfirm() {
        // Called from the background result sequence; that thread continues into scheduleNotiHide
        // without waiting for this post to run.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.showResultConfirm();
            }
        });
    }

    @Override
    public void showBlurBackground() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.showBlurBackground();
            }
        });
    }

    @Override
    public void openAlbum(final int position) {
        // Even from the main thread, the launch and its transition wait until the current message
        // finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.openAlbum(position);
            }
        });
    }

    @Override
    public void resetGridItemAnimation(final android.view.View view, final int position) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.resetGridItemAnimation(view, position);
            }
        });
    }

    @Override
    public void hideNotiIfVisible() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.hideNotiIfVisible();
            }
        });
    }

    @Override
    public void hideResultNoti() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.hideResultNoti();
            }
        });
    }

    @Override
    public void openRoll(final boolean toTidy) {
        // Reached from the background openRollIfNeeded, so the activity start and transition run
        // on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlbumsActivity_.super.openRoll(toTidy);
            }
        });
    }

    @Override
    public void requestAlbumAction(final OverlayGuide guide) {
        // The preference write runs off the main thread, and the caller returns before it
        // completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                AlbumsActivity_.super.requestAlbumAction(guide);
            }
        });
    }

    @Override
    public void scheduleNotiHide() {
        // The 8 s sleep occupies an executor thread, not the UI thread; the hide itself is posted
        // back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                AlbumsActivity_.super.scheduleNotiHide();
            }
        });
    }

    @Override
    public void openRollIfNeeded() {
        // isFiltered is read on the executor thread, and openRoll then posts back to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                AlbumsActivity_.super.openRollIfNeeded();
            }
        });
    }

    @Override
    public void reloadAlbums() {
        // Returns at once, so onResume continues before the albums are loaded; the load and any
        // waitForLoad sleep run on the executor thread, then bindAlbumsAdapter posts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                AlbumsActivity_.super.reloadAlbums();
            }
        });
    }

    @Override
    public void runResultSequence() {
        // The 5 s and 100 ms sleeps of the sequence run on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                AlbumsActivity_.super.runResultSequence();
            }
        });
    }
}
