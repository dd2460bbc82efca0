/*
 * Extends PhotoInfoActivity so the screen's extras are read, its views bound and its click
 * listeners wired before the base content setup runs. onCreate makes its own view-change notifier
 * current, registers itself and reads photoId and fromAlbums, lets the base onCreate run, restores
 * the previous notifier, then sets the photo-info layout. Each setContentView variant then fires
 * onViewChanged, which binds the fields and calls initContent last. It also moves openAlbums and
 * openAlbumsFromAlbums onto the main thread and redirectToAlbums onto a background thread.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

public final class PhotoInfoActivity_ extends PhotoInfoActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity; initFromBundle registers onViewChanged on it, and each
     * setContentView call fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread called
     * openAlbums or openAlbumsFromAlbums.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables and background tasks to reach the base implementations.
    static void invokeSuperOpenAlbums(PhotoInfoActivity_ target) {
        target.superOpenAlbums();
    }

    private void superOpenAlbums() {
        super.openAlbums();
    }

    static void invokeSuperOpenAlbumsFromAlbums(PhotoInfoActivity_ target) {
        target.superOpenAlbumsFromAlbums();
    }

    private void superOpenAlbumsFromAlbums() {
        super.openAlbumsFromAlbums();
    }

    static void invokeSuperRedirectToAlbums(PhotoInfoActivity_ target) {
        target.superRedirectToAlbums();
    }

    private void superRedirectToAlbums() {
        super.redirectToAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making injector the current notifier before initFromBundle is what puts this activity's
        // listener on it; the previous notifier is handed back afterwards so objects created later
        // register with their own.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate so photoId and fromAlbums are already set when the base
        // onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Called after the notifier is restored; this call triggers onViewChanged, so views are
        // bound and initContent runs only once the content view exists.
        setContentView(R.layout.photoinfo_activity);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-binds every view field after each content change, so replacing the layout runs
        // initContent again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static PhotoInfoIntentBuilder_ createHelper(Context context) {
        return new PhotoInfoIntentBuilder_(context);
    }

    @Override
    public View findViewById(int id) {
        // Serves as the HasViews lookup that onViewChanged uses when the notifier passes this
        // activity as the holder.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        exifField2 = (TextView) holder.findViewById(R.id.exifShutter);
        unusedImageView = (ImageView) holder.findViewById(R.id.fileInfoOpenMap);
        fileNameView = (TextView) holder.findViewById(R.id.fileName);
        locationView = (TextView) holder.findViewById(R.id.fileInfoLocationAddress);
        locationLayer = (RelativeLayout) holder.findViewById(R.id.fileInfoLocation);
        exifField3 = (TextView) holder.findViewById(R.id.exifAperture);
        exifField6 = (TextView) holder.findViewById(R.id.exifWhiteBalance);
        exifField7 = (TextView) holder.findViewById(R.id.exifFlash);
        scrollView = (BounceScrollView) holder.findViewById(R.id.photoinfo_scroller);
        exifField4 = (TextView) holder.findViewById(R.id.exifIso);
        dimensionsView = (TextView) holder.findViewById(R.id.filePixel);
        thumbnailView = (ImageView) holder.findViewById(R.id.photoThumb);
        dateTakenView = (TextView) holder.findViewById(R.id.fileCreateDate);
        unusedLayerTwo = (RelativeLayout) holder.findViewById(R.id.shadowLine);
        fileSizeView = (TextView) holder.findViewById(R.id.fileSize);
        exifField1 = (TextView) holder.findViewById(R.id.exifModel);
        locationLayerTwo = (RelativeLayout) holder.findViewById(R.id.fileInfoLocationDesc);
        unusedLayerOne = (RelativeLayout) holder.findViewById(R.id.helpTopMenuBG);
        exifField5 = (TextView) holder.findViewById(R.id.exifFocalLength);
        View view = holder.findViewById(R.id.fileInfoOpenMap);
        // Listeners are attached only when the view exists, so a layout without one of these ids
        // is skipped rather than failing.
        if (view!=null) {
            view.setOnClickListener(new PhotoInfoFirstButtonListener(this));
        }
        View locationView = holder.findViewById(R.id.fileInfoLocationAddress);
        if (locationView!=null) {
            locationView.setOnClickListener(new PhotoInfoSecondButtonListener(this));
        }
        View btnClose = holder.findViewById(R.id.closeBtn);
        if (btnClose!=null) {
            btnClose.setOnClickListener(new PhotoInfoThirdButtonListener(this));
        }
        // Last step, so the base content setup can use every field assigned above.
        initContent();
    }

    private void readIntentExtras() {
        // With no extras, photoId and fromAlbums keep their current values; a missing key likewise
        // leaves its field unchanged, so an intent without fromAlbums does not reset it to false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("photoId")) {
                photoId = extras_.getString("photoId");
            }

            if (extras_.containsKey("fromAlbums")) {
                fromAlbums = extras_.getBoolean("fromAlbums");
            }

        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so later calls see the new intent's values; only keys present in it
        // overwrite the fields.
        readIntentExtras();
    }

    // Runs the base implementation on the main thread.
    @Override
    public void openAlbums() {
        // Posting defers the base call even on the main thread: it runs after the current message
        // finishes, not before openAlbums returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoInfoActivity_.super.openAlbums();
            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void openAlbumsFromAlbums() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoInfoActivity_.super.openAlbumsFromAlbums();
            }
        });
    }

    // Runs the base implementation on a background thread.
    @Override
    public void redirectToAlbums() {
        // The base call runs on a BackgroundExecutor thread and this method returns at once,
        // without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                PhotoInfoActivity_.super.redirectToAlbums();
            }
        });
    }

}
