/*
 * Adds view binding, intent-extra reading and thread hand-offs to the new-album screen, using the
 * AndroidAnnotations runtime. onCreate registers this activity with its own OnViewChangedNotifier
 * and reads the extras. The setContentView at the end of onCreate makes that notifier call
 * onViewChanged, which looks up each view, attaches the click listeners and then calls setUpViews.
 * openAlbums and checkAndOpenAlbums are overridden so that calling them only queues work, on the
 * main-looper handler or on BackgroundExecutor.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class Menu_NewAlbumActivity_ extends Menu_NewAlbumActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; listeners registered while it is the current notifier are
     * the ones told when the content view changes.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable and task classes reach the superclass implementations
    static void callSuperOpenAlbums(Menu_NewAlbumActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperCheckAndOpenAlbums(Menu_NewAlbumActivity_ activity) {
        activity.superCheckAndOpenAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to OnViewChangedNotifier.replaceNotifier once super.onCreate has returned,
        // so the swap covers only the superclass onCreate.
        OnViewChangedNotifier previousLifeCycleHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Runs while lifecycleHelper is the current notifier, so the registration inside lands on
        // this instance's notifier and not on the one being replaced.
        this.initHelpers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifeCycleHelper);
        // Inflating the layout fires notifyViewChanged through the override below, which leads to
        // onViewChanged; until then the view fields are null, including during super.onCreate.
        this.setContentView(R.layout.menu_newalbum_activity);
    }

    private void initHelpers(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readIntentExtras();
    }

    /**
     * Each setContentView variant notifies only after the superclass has attached the views, so
     * the lookups in onViewChanged find them; a second layout binds the fields again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    public static NewAlbumIntentBuilder intentBuilder(Context context) {
        return new NewAlbumIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * A lookup yields null when the id is absent from the layout, and the casts assume the
     * layout's view types match. Listeners go only on views that were found, and setUpViews runs
     * last so it sees every field assigned.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.editIcon = (ImageView)viewFinder.findViewById(R.id.albumTitleButton);
        this.frameImage = (ImageView)viewFinder.findViewById(R.id.albumThumb);
        this.contentLayout = (RelativeLayout)viewFinder.findViewById(R.id.createLayout);
        this.columns3Button = (ImageButton)viewFinder.findViewById(R.id.viewType3);
        this.imageW = (ImageView)viewFinder.findViewById(R.id.albumKeyPhotoBG);
        this.layout = (RelativeLayout)viewFinder.findViewById(R.id.bgLayout);
        this.nameText = (TextView)viewFinder.findViewById(R.id.albumTitle);
        this.nameEdit = (EditText)viewFinder.findViewById(R.id.albumTitleEdit);
        this.columns4Button = (ImageButton)viewFinder.findViewById(R.id.viewType4);
        this.pictureView = (ImageView)viewFinder.findViewById(R.id.albumThumbBG);
        this.collageButton = (ImageButton)viewFinder.findViewById(R.id.viewTypeDynamic);
        View closeBtn = viewFinder.findViewById(R.id.newalbumCloseBtnLayer);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new NewAlbumFirstClickListener(this));
        }

        View columns3Button = viewFinder.findViewById(R.id.viewType3);
        if (columns3Button != null) {
            columns3Button.setOnClickListener(new NewAlbumSecondClickListener(this));
        }

        View editIcon = viewFinder.findViewById(R.id.albumTitleButton);
        if (editIcon != null) {
            editIcon.setOnClickListener(new NewAlbumThirdClickListener(this));
        }

        View collage = viewFinder.findViewById(R.id.viewTypeDynamic);
        if (collage != null) {
            collage.setOnClickListener(new NewAlbumFirstClickListener2(this));
        }

        View createBtn = viewFinder.findViewById(R.id.albumCreateButton);
        if (createBtn != null) {
            createBtn.setOnClickListener(new NewAlbumSecondClickListener2(this));
        }

        View columns4Button = viewFinder.findViewById(R.id.viewType4);
        if (columns4Button != null) {
            columns4Button.setOnClickListener(new NewAlbumThirdClickListener2(this));
        }

        this.setUpViews();
    }

    /**
     * exitAnimation changes only when the "callFromMain" key is present; with no extras or no key
     * it keeps its current value.
     */
    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if(extras_.containsKey("callFromMain")){
                this.exitAnimation = extras_.getString("callFromMain");
            }
        }
    }

    /**
     * Re-reading here lets a replacement intent's "callFromMain" value take effect.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    /**
     * Returns at once; the NewAlbumRefreshRunnable runs on a later turn of the main looper, so
     * this may be called from any thread.
     */
    @Override
    public void openAlbums() {
        this.retryHandler.post(new NewAlbumRefreshRunnable(this));
    }

    /**
     * Only schedules a NewAlbumTask on BackgroundExecutor with the arguments as given; the call
     * returns before the task runs.
     */
    @Override
    public void checkAndOpenAlbums() {
        BackgroundExecutor.execute(new NewAlbumTask(this, "", 0, ""));
    }

    /**
     * The overrides above replace plain calls, so the inherited bodies are reached only through
     * these private bridges and the static callSuper helpers.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superCheckAndOpenAlbums() {
        super.checkAndOpenAlbums();
    }
}
