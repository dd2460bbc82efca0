/*
 * Wires the album-create screen. Before the base onCreate it reads the intent extras and the
 * presenter; after it, it inflates the layout, which binds views and click listeners and calls
 * setupViews. Binding runs through an OnViewChangedNotifier: the activity registers itself while
 * its own notifier is current, and every setContentView overload notifies it. openRollIfRequired
 * and recycleBitmap run on the background executor, and openRollUntidy is posted to the main
 * looper. Static accessors and private super wrappers let those tasks reach the base versions.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class AlbumCreateActivity_ extends AlbumCreateActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier owned by this instance; it holds the listeners registered during onCreate and calls
	 * them on each setContentView.
	 */
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public AlbumCreateActivity_() {
        // Bound to the main looper at construction, so runnables posted from background tasks run
        // on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Accessors used by the posted runnable and background tasks to reach the base implementations.
    static void invokeSuperOpenRollUntidy(AlbumCreateActivity_ activity) {
        activity.superOpenRollUntidy();
    }

    static void invokeSuperRecycleBitmap(AlbumCreateActivity_ activity, Bitmap bitmap) {
        activity.superRecycleBitmap(bitmap);
    }

    static void invokeSuperOpenRollIfRequired(AlbumCreateActivity_ activity) {
        activity.superOpenRollIfRequired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// The static current notifier is swapped for helper so that the registration in
		// injectDependencies lands on this instance's notifier. The previous notifier is restored
		// right after super.onCreate.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(helper);
        // Runs before the base onCreate, so mediaSetId, swipePosition, albumName and presenter are
        // set before any view code runs.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
        // Must come after super.onCreate, because inflating triggers onViewChanged and then
        // setupViews. These need mContext and the cover size that the base onCreate sets; without
        // it the cover would be 0 by 0.
        setContentView(R.layout.albumcreate_activity);
    }

    private void injectDependencies(Bundle savedInstanceState) {
    	OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // setupViews reads the selected photos from this when no mediaSetId was passed.
        presenter = RollDataManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating, so fields are rebound and setupViews runs again
        // whenever the content view is replaced.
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
    
    public static AlbumCreateLauncher builder(Context context) {
        AlbumCreateLauncher albumCreateActivity_ = new AlbumCreateLauncher(context);
        return albumCreateActivity_;
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation; HasViews needs it so onViewChanged can look up ids.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews views) {
    	// A missing id yields null. setupViews uses titleEdit, titleView and thumbView without
    	// checks, so the layout must contain those ids.
    	thumbView = (ImageView)views.findViewById(R.id.albumThumb);
        titleView = (TextView)views.findViewById(R.id.albumTitle);
        viewType4Button = (ImageButton)views.findViewById(R.id.viewType4);
        titleEditButton = (ImageView)views.findViewById(R.id.albumTitleButton);
        thumbBackground = (ImageView)views.findViewById(R.id.albumThumbBG);
        titleEdit = (EditText)views.findViewById(R.id.albumTitleEdit);
        keyPhotoBackground = (ImageView)views.findViewById(R.id.albumKeyPhotoBG);
        tapToChangeButton = (Button)views.findViewById(R.id.tapToChange);
        createLayout = (RelativeLayout)views.findViewById(R.id.createLayout);
        viewTypeDynamicButton = (ImageButton)views.findViewById(R.id.viewTypeDynamic);
        viewType3Button = (ImageButton)views.findViewById(R.id.viewType3);
        View closeBtnLayer = views.findViewById(R.id.closeBtnLayer);
        // Listeners are attached only to views that exist, each built with this activity.
        if(closeBtnLayer != null) {
            closeBtnLayer.setOnClickListener(new AlbumCreateCloseClickListener(this));
        }
        View viewType3 = views.findViewById(R.id.viewType3);
        if(viewType3 != null) {
            viewType3.setOnClickListener(new AlbumCreateThreeColumnsClickListener(this));
        }
        View viewTypeDynamic = views.findViewById(R.id.viewTypeDynamic);
        if(viewTypeDynamic != null) {
            viewTypeDynamic.setOnClickListener(new AlbumCreateCollageClickListener(this));
        }
        View albumThumb = views.findViewById(R.id.albumThumb);
        if(albumThumb != null) {
            albumThumb.setOnClickListener(new AlbumCreateThumbClickListener(this));
        }
        View createButton = views.findViewById(R.id.albumCreateButton);
        if(createButton != null) {
            createButton.setOnClickListener(new AlbumCreateConfirmClickListener(this));
        }
        View albumTitleButton = views.findViewById(R.id.albumTitleButton);
        if(albumTitleButton != null) {
            albumTitleButton.setOnClickListener(new AlbumCreateTitleClickListener(this));
        }
        View tapToChange = views.findViewById(R.id.tapToChange);
        if(tapToChange != null) {
            tapToChange.setOnClickListener(new AlbumCreateTapToChangeClickListener(this));
        }
        View viewType4 = views.findViewById(R.id.viewType4);
        if(viewType4 != null) {
            viewType4.setOnClickListener(new AlbumCreateFourColumnsClickListener(this));
        }
        // Runs last, so every field above is bound before the base fills the screen.
        setupViews();
    }

    /**
     * Only keys that are present overwrite fields; missing ones leave them unchanged (null on the
     * first read). swipePosition is read as a Serializable and cast to Integer.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if(extras_.containsKey("msId")) {
                mediaSetId = extras_.getString("msId");
            }
            if(extras_.containsKey("swipePosition")) {
                swipePosition = (Integer)extras_.getSerializable("swipePosition");
            }
            if(extras_.containsKey("albumName")) {
                albumName = extras_.getString("albumName");
            }
        }
    }
    
    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the fields but does not rebuild the views.
        super.setIntent(newIntent);
        readIntentExtras();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from openSelectKeyPhoto; other codes are ignored.
        switch(requestCode) {
            case 0:
                handleKeyPhotoResult(resultCode, data);
            break;
        }
    }
    
    @Override
    public void openRollUntidy() {
        // Reached when the base openRollIfRequired finds a sync is needed; posting makes the
        // activity start run on the main looper, whichever thread called.
        mainHandler.post(new AlbumCreateRefreshRunnable(this));
    }

    @Override
    public void recycleBitmap(Bitmap aBmp) {        
        // Recycling is queued on the background executor, so the caller does not wait for it.
        BackgroundExecutor.execute(new AlbumCreateBitmapTask(this, "", 0, "", aBmp));
    }

    @Override
    public void openRollIfRequired() {
        // Moves the needsSync check off the UI thread instead of running it inline during onStart.
        BackgroundExecutor.execute(new AlbumCreateTask(this, "", 0, ""));
    }

    /**
     * Private wrappers reach the base implementations hidden by the overrides above; the static
     * invokeSuper methods expose them to the tasks.
     */
    private void superOpenRollUntidy() {
        super.openRollUntidy();
    }

    private void superRecycleBitmap(Bitmap bitmap) {
        super.recycleBitmap(bitmap);
    }

    private void superOpenRollIfRequired() {
        super.openRollIfRequired();
    }

}
