/*
 * Adds view binding and thread routing to the reminders screen through OnViewChangedNotifier.
 * onCreate registers this activity on its own notifier. The setContentView at the end of onCreate
 * makes onViewChanged assign the five view fields, attach listeners to the new-photo box, the
 * close control and the untidy-photo box, and call setupViews. openAlbums posts a
 * RemindersRefreshRunnable to the main-looper handler, and redirectIfLoggedIn schedules a
 * RemindersTask, so neither does its work on the calling path.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.myalbums.cn.R;

public final class Menu_RemindersActivity_ extends Menu_RemindersActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted work runs on the UI thread.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable and task classes reach the superclass implementations
    static void callSuperOpenAlbums(Menu_RemindersActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperRedirectIfLoggedIn(Menu_RemindersActivity_ activity) {
        activity.superRedirectIfLoggedIn();
    }

    /**
     * initHelpers must run while lifecycleHelper is the current notifier so the registration lands
     * on it. The layout is set only after the previous notifier is restored, so super.onCreate
     * runs with the view fields still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousLifeCycleHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initHelpers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifeCycleHelper);
        setContentView(R.layout.menu_reminders_activity);
    }

    private void initHelpers(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifying after the superclass attaches the views is what lets onViewChanged find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static RemindersIntentBuilder intentBuilder(Context context){
        return new RemindersIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The fields are assigned before any listener or setupViews, because setupViews reads them.
     * Views absent from the layout come back null and get no listener.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.alarmToggle = (ToggleButton)viewFinder.findViewById(R.id.alarmOnOffButton);
        this.untidyPhotoLayout = (RelativeLayout)viewFinder.findViewById(R.id.untidyPhotoLayout);
        this.newPhotoLayout = (RelativeLayout)viewFinder.findViewById(R.id.newPhotoLayout);
        this.untidyPhotoIcon = (CheckBox)viewFinder.findViewById(R.id.untidyPhotoIcon);
        this.newPhotoIcon = (CheckBox)viewFinder.findViewById(R.id.newPhotoIcon);
        View newPhoto = viewFinder.findViewById(R.id.newPhotoIcon);
        if(newPhoto != null){
            newPhoto.setOnClickListener(new RemindersFirstClickListener(this));
        }

        View closeBtn = viewFinder.findViewById(R.id.remindersCloseBtnLayer);
        if(closeBtn != null){
            closeBtn.setOnClickListener(new RemindersSecondClickListener(this));
        }

        View untidyPhoto = viewFinder.findViewById(R.id.untidyPhotoIcon);
        if(untidyPhoto != null){
            untidyPhoto.setOnClickListener(new RemindersThirdClickListener(this));
        }

        this.setupViews();
    }

    /**
     * Returns at once; the queued RemindersRefreshRunnable runs on a later turn of the main
     * looper.
     */
    @Override
    public void openAlbums() {
        this.refreshHandler.post(new RemindersRefreshRunnable(this));
    }

    @Override
    public void redirectIfLoggedIn() {
        // onStart returns without checking needsSync itself. That check is handed to RemindersTask.
        BackgroundExecutor.execute(new RemindersTask(this, "", 0, ""));
    }

    /**
     * Reached only through the static callSuper helpers, since the overrides above replace plain
     * calls.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superRedirectIfLoggedIn() {
        super.redirectIfLoggedIn();
    }
}
