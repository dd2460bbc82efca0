/*
 * Binds the picker activity's views and launch arguments. onCreate installs its own notifier while
 * registering itself and reads the intent extras. It then runs the parent onCreate so the sizes
 * are computed, restores the previous notifier, and only after that sets the content view. Setting
 * the content view notifies this listener, whose onViewChanged fills the view fields, attaches
 * click listeners and calls loadData, so the album id and views are in place before data is
 * loaded.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class Intent_ProcessPickAlbumActivity_
    extends Intent_ProcessPickAlbumActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstance) {
        // replaceNotifier returns the notifier that was current; the registration in initInjection
        // goes to injectHelper_ while it is installed, and the old notifier is put back afterward.
        OnViewChangedNotifier oldInjectHelper = OnViewChangedNotifier.replaceNotifier(injectHelper_);
        initInjection(savedInstance);
        super.onCreate(savedInstance);
        OnViewChangedNotifier.replaceNotifier(oldInjectHelper);
        // Set last, after the parent onCreate, so the sizes bindAlbumViews uses already exist when
        // onViewChanged runs.
        setContentView(R.layout.intent_processpick_album_activity);
    }
    
    private void initInjection(Bundle savedInstance) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }
    
    /**
     * Each setContentView overload notifies the listener, so every new content view rebinds the
     * fields and reloads the data.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectHelper_.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper_.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper_.notifyViewChanged(this);
    }
    
    public static PickAlbumIntentBuilder createIntent(Context context) {
        return new PickAlbumIntentBuilder(context);
    }
    
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // A lookup yields null if the layout lacks that id, and each cast must match the view type
        // declared in the layout.
        this.keyPhotoLayout = ((RelativeLayout) view.findViewById(R.id.layout_keyphoto));
        this.closeAlbumButton = ((ImageButton) view.findViewById(R.id.closeAlbumButton));
        this.albumThumbBg = ((ImageView) view.findViewById(R.id.albumThumbBG));
        this.albumThumb = ((ImageView) view.findViewById(R.id.albumThumb));
        this.albumImageLayout = ((RelativeLayout) view.findViewById(R.id.albumImage));
        this.albumInfoText = ((TextView) view.findViewById(R.id.albumInfoText));
        this.albumGrid = ((SelectableListView) view.findViewById(R.id.albumGrid));
        this.albumTitle = ((TextView) view.findViewById(R.id.albumTitle));
        this.keyPhotoBgLayout = ((RelativeLayout) view.findViewById(R.id.layout_keyphoto_bg));
        this.keyPhotoBlurBottom = ((ImageView) view.findViewById(R.id.keyPhotoBlurBGBottom));
        this.albumScrollerLayout = ((RelativeLayout) view.findViewById(R.id.layout_albumscroller));
        this.bottomButtonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons_bottom));
        this.buttonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons));
        this.keyPhotoBlurBg = ((ImageView) view.findViewById(R.id.keyPhotoBlurBG));
        this.albumInfoLayer = ((LinearLayout) view.findViewById(R.id.albumInfoLayer));
        this.overblurLayout = ((RelativeLayout) view.findViewById(R.id.layout_overblur));
        this.dummyButtonsLayout = ((RelativeLayout) view.findViewById(R.id.layout_buttons_dummy));
        this.photoSelectedCount = ((TextView) view.findViewById(R.id.photoSelectedCount));
        this.allSelectText = ((TextView) view.findViewById(R.id.allSelectText));
        this.albumTitleTop = ((TextView) view.findViewById(R.id.albumTitleTop));
        this.emptyLayout = ((RelativeLayout) view.findViewById(R.id.emptyLayout));
        this.albumInfoLayout = ((RelativeLayout) view.findViewById(R.id.layout_albuminfo));
        this.selectPhotosButton = ((TextView) view.findViewById(R.id.selectPhotosButton));
        this.albumKeyPhotoBg = ((ImageView) view.findViewById(R.id.albumKeyPhotoBG));
        {
            // Each click listener is attached only when its view exists in the layout.
            View view_ = view.findViewById(R.id.closeAlbumButton);
            if (view_ != null) {
                view_.setOnClickListener(new PickAlbumPrimaryClickListener(this));
            }
        }
        {
            View view_ = view.findViewById(R.id.allSelectText);
            if (view_ != null) {
                view_.setOnClickListener(new PickAlbumSecondaryClickListener(this));
            }
        }
        {
            View view_ = view.findViewById(R.id.albumTitleTop);
            if (view_ != null) {
                view_.setOnClickListener(new PickAlbumTertiaryClickListener(this));
            }
        }
        {
            View view_ = view.findViewById(R.id.selectPhotosButton);
            if (view_ != null) {
                view_.setOnClickListener(new PickAlbumQuaternaryClickListener(this));
            }
        }
        // Runs last because loadData reads the view fields bound above.
        loadData();
    }
    
    /**
     * Each key is optional, and an absent key leaves its field at its current value, so albumId
     * stays null if never supplied. photoId and albumId must be stored as Long, or the casts throw
     * ClassCastException.
     */
    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("photoId")) {
                this.photoId = ((Long) args.getSerializable("photoId"));
            }
            if (args.containsKey("isMulti")) {
                this.isMulti = args.getString("isMulti");
            }
            if (args.containsKey("albumId")) {
                this.albumId = ((Long) args.getSerializable("albumId"));
            }
        }
    }
    
    /**
     * Re-reads the extras so the fields follow the new intent; the views and loaded data are not
     * refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
