/*
 * Binds the theme screen's views and moves its work between threads. onCreate reads the fromAlbums
 * extra and registers this object with its own view notifier, so that the setContentView call
 * after super.onCreate reaches onViewChanged, which finds the pager, attaches the close listener
 * and runs setupPager. redirectToAlbums and scheduleThemeCycle are sent to BackgroundExecutor,
 * while openAlbums, openAlbumsFromAlbums and setThemeSampleImage are posted to the main looper.
 * The sample cycle alternates threads: the wait body calls setThemeSampleImage, which here posts
 * to the main thread, and the image body calls scheduleThemeCycle, which here goes back to the
 * executor.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.myalbums.cn.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_ThemeActivity_
    extends Menu_ThemeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier: only listeners registered while it is the current notifier receive
     * the notifyViewChanged calls made from the setContentView overrides.
     */
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted album launches and image changes run on the UI
     * thread even when posted from a background task.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Used by the posted runnables and the tasks to run the superclass implementations.
    static void callSuperOpenAlbums(Menu_ThemeActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperOpenAlbumsFromAlbums(Menu_ThemeActivity_ activity) {
        activity.superOpenAlbumsFromAlbums();
    }

    static void callSuperSetThemeSampleImage(Menu_ThemeActivity_ activity, ImageView istv, int position) {
        activity.superSetThemeSampleImage(istv, position);
    }

    static void callSuperRedirectToAlbums(Menu_ThemeActivity_ activity) {
        activity.superRedirectToAlbums();
    }

    static void callSuperScheduleThemeCycle(Menu_ThemeActivity_ activity, int position) {
        activity.superScheduleThemeCycle(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets the listener registration and super.onCreate, so this
        // activity is registered with contextHolder rather than with whatever notifier was
        // current; the previous one is restored afterwards. readExtras also runs here, so
        // fromAlbums is set before onStart calls redirectToAlbums.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(contextHolder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Must come after registration: this call notifies contextHolder, which triggers
        // onViewChanged and through it setupPager and the first scheduleThemeCycle(0).
        setContentView(R.layout.menu_theme_activity);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contextHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contextHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contextHolder.notifyViewChanged(this);
    }

    public static ThemeLauncher createAdapter(Context context) {
        return new ThemeLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // themePager is assigned here and again inside setupPager; a layout without the close
        // layer still gets its pager set up.
        themePager = ((ViewPager) finder.findViewById(R.id.themePager));
        View closeButton = finder.findViewById(R.id.themeCloseBtnLayer);
        if (closeButton!= null) {
            closeButton.setOnClickListener(new ThemeClickListener(this));
        }
        setupPager();
    }

    /**
     * fromAlbums changes only when the key is present, so extras without it keep the previous
     * value, false on a fresh instance.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fromAlbums")) {
                fromAlbums = extras_.getBoolean("fromAlbums");
            }
        }
    }

    /**
     * Re-reading the extras lets a later intent change fromAlbums, and with it which flag
     * redirectToAlbums passes on the next start.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void openAlbums() {
        // Posting returns at once; AlbumsActivity is started later on the main thread, after the
        // background redirect check has finished.
        mainHandler.post(new ThemeUpdateTask(this));
    }

    @Override
    public void openAlbumsFromAlbums() {
        mainHandler.post(new ThemeRefreshTask(this));
    }

    @Override
    public void setThemeSampleImage(ImageView istv, int position) {
        // The image is set on the main thread; this call does not wait for it, so the calling
        // background step goes on at once and clears isUpdating.
        mainHandler.post(new ThemeImageTask(this, istv, position));
    }

    @Override
    public void redirectToAlbums() {
        // The needsSync check and the choice of target run off the main thread.
        BackgroundExecutor.execute(new ThemeLoadTask(this, "", 0, ""));
    }

    @Override
    public void scheduleThemeCycle(int position) {
        // The empty strings and zero are passed alongside position; each call submits a new task,
        // and the superclass guard on isActive and isUpdating decides whether it waits and
        // continues.
        BackgroundExecutor.execute(new ThemeLoadPositionTask(this, "", 0, "", position));
    }

    /**
     * Call the superclass directly. Calling the overrides here would post or submit again instead
     * of doing the work.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superOpenAlbumsFromAlbums() {
        super.openAlbumsFromAlbums();
    }

    private void superSetThemeSampleImage(ImageView istv, int position) {
        super.setThemeSampleImage(istv, position);
    }

    private void superRedirectToAlbums() {
        super.redirectToAlbums();
    }

    private void superScheduleThemeCycle(int position) {
        super.scheduleThemeCycle(position);
    }
}
