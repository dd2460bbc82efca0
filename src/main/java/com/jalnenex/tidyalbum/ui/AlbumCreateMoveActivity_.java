/*
 * Wires the album-create-move screen. Key-photo extras are read before the base onCreate and the
 * layout is set after it; the notifier then binds fields and click listeners and calls setupViews.
 * Every setContentView overload notifies the registered listener. openRollIfRequired and
 * recycleBitmap run on the background executor, and openAlbums is posted to the main looper.
 * Static accessors and private super wrappers let those tasks call the base versions.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public final class AlbumCreateMoveActivity_ extends AlbumCreateMoveActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; it holds the listener registered during onCreate.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public AlbumCreateMoveActivity_() {
        // Bound to the main looper at construction, so posted runnables run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Accessors used by the posted runnable and background tasks to reach the base implementations.
    static void invokeSuperOpenAlbums(AlbumCreateMoveActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void invokeSuperRecycleBitmap(AlbumCreateMoveActivity_ activity, Bitmap bitmap) {
        activity.superRecycleBitmap(bitmap);
    }

    static void invokeSuperOpenRollIfRequired(AlbumCreateMoveActivity_ activity) {
        activity.superOpenRollIfRequired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// helper is made the current notifier while injectDependencies registers this activity;
		// the previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(helper);
        // Before the base onCreate, so keyPhotoId and keyPhotoUrl are set before setupViews reads
        // them; no presenter is needed on this screen.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
        // After super.onCreate, because the onViewChanged and setupViews it triggers need mContext
        // and the cover size set there.
        setContentView(R.layout.albumcreatemove_activity);
    }

    private void injectDependencies(Bundle savedInstanceState) {
    	OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating, so any replacement view is rebound and
        // setupViews runs again.
        helper.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }
    
    public static AlbumCreateMoveLauncher builder(Context context) {
        AlbumCreateMoveLauncher albumCreateActivity_ = new AlbumCreateMoveLauncher(context);
        return albumCreateActivity_;
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation, required by HasViews for the id lookups.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews views) {
    	// A missing id leaves a field null. setupViews and showTitleEdit use titleEdit, titleView,
    	// titleEditButton and thumbView without checks.
    	titleEditButton = (ImageView)views.findViewById(R.id.albumTitleButton); 
    	titleEdit = (EditText)views.findViewById(R.id.albumTitleEdit);
    	createLayout = (RelativeLayout)views.findViewById(R.id.createLayout);
    	viewType3Button = (ImageButton)views.findViewById(R.id.viewType3);
    	thumbBackground = (ImageView)views.findViewById(R.id.albumThumbBG);
    	viewType4Button = (ImageButton)views.findViewById(R.id.viewType4);
    	thumbView = (ImageView)views.findViewById(R.id.albumThumb);
    	viewTypeDynamicButton = (ImageButton)views.findViewById(R.id.viewTypeDynamic);
    	titleView = (TextView)views.findViewById(R.id.albumTitle);
    	keyPhotoBackground = (ImageView)views.findViewById(R.id.albumKeyPhotoBG);
        // Listeners are attached only where the view exists, each built with this activity.
        View viewType4 = views.findViewById(R.id.viewType4);
        if(viewType4 != null) {
            viewType4.setOnClickListener(new CreateMoveSelectClickListener(this));
        }
        View viewType3 = views.findViewById(R.id.viewType3);
        if(viewType3 != null) {
            viewType3.setOnClickListener(new CreateMoveCancelClickListener(this));
        }
        View albumTitleButton = views.findViewById(R.id.albumTitleButton);
        if(albumTitleButton != null) {
            albumTitleButton.setOnClickListener(new CreateMoveConfirmClickListener(this));
        }
        View viewTypeDynamic = views.findViewById(R.id.viewTypeDynamic);
        if(viewTypeDynamic != null) {
            viewTypeDynamic.setOnClickListener(new CreateMoveSearchClickListener(this));
        }
        View closeBtnLayer = views.findViewById(R.id.closeBtnLayer);
        if(closeBtnLayer != null) {
            closeBtnLayer.setOnClickListener(new CreateMoveNewAlbumClickListener(this));
        }
        View createButton = views.findViewById(R.id.albumCreateButton);
        if(createButton != null) {
            createButton.setOnClickListener(new CreateMoveAlbumCreateClickListener(this));
        }
        // Runs last, so every field is bound before the base fills the screen.
        setupViews();
    }

    /**
     * Only keys that are present overwrite fields; with no extras both stay null and the screen
     * shows the empty frame.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if(extras_.containsKey("keyPhotoId")) {
                keyPhotoId = extras_.getString("keyPhotoId");
            }
            if(extras_.containsKey("keyPhotoUrl")) {
                keyPhotoUrl = extras_.getString("keyPhotoUrl");
            }
        }
    }
    
    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras but does not rebuild the views.
        super.setIntent(newIntent);
        readIntentExtras();
    }
    
    @Override
    public void openAlbums() {
        // Reached when openRollIfRequired finds a sync is needed; posting starts the albums screen
        // from the main looper, whichever thread called.
        mainHandler.post(new CreateMoveRefreshRunnable(this));
    }

    @Override
    public void openRollIfRequired() {
        // Moves the needsSync check off the UI thread.
        BackgroundExecutor.execute(new CreateMoveLoadTask(this, "", 0, ""));
    }

    @Override
    public void recycleBitmap(Bitmap aBmp) {
        // Queued on the background executor, so the caller does not wait for the recycle.
        BackgroundExecutor.execute(new CreateMoveBitmapTask(this, "", 0, "", aBmp));
    }

    /**
     * Private wrappers reach the base implementations hidden by the overrides; the static
     * invokeSuper methods expose them to the tasks.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superRecycleBitmap(Bitmap bitmap) {
        super.recycleBitmap(bitmap);
    }

    private void superOpenRollIfRequired() {
        super.openRollIfRequired();
    }
}
