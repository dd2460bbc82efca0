/*
 * Subclass of the storage-usage screen that binds its views and moves work between threads.
 * onCreate registers the activity on its own view-change notifier and reads the fromAlbums extra
 * before the base onCreate, then sets the layout. onViewChanged then binds the texts, popups and
 * scroller, attaches the four click listeners and calls setupViews. openAlbumsIfNeeded is handed
 * to the background executor, while both methods that start the albums screen are posted to the
 * main looper. The private super methods give those tasks the base implementations.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

public final class Menu_SettingsUsageDataActivity_
    extends Menu_SettingsUsageDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on in onCreate. Every setContentView overload fires it, so
     * the fields are bound again for new content.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; tasks posted through it run on the main thread whichever thread
     * posts them.
     */
    private Handler mainHandler = new Handler( Looper.getMainLooper() );

    // Used by the posted tasks to run the superclass implementations.
    static void callSuperOpenAlbums( Menu_SettingsUsageDataActivity_ activity ) {
        activity.superOpenAlbums();
    }

    static void callSuperOpenAlbumsFromSettings( Menu_SettingsUsageDataActivity_ activity ) {
        activity.superOpenAlbumsFromSettings();
    }

    static void callSuperOpenAlbumsIfNeeded( Menu_SettingsUsageDataActivity_ activity ) {
        activity.superOpenAlbumsIfNeeded();
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // The swap makes this.injector current while initInjection registers on it and the base
        // onCreate runs. The previous notifier is restored before setContentView, so the layout is
        // bound with fromAlbums already read.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier( this.injector );
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( injector );
        setContentView(R.layout.menu_settings_usage_data_activity);
    }

    
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        readIntentExtras();
    }

    
    @Override
    public void setContentView( int layoutResID ) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    
    @Override
    public void setContentView( View view, ViewGroup.LayoutParams params ) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    
    @Override
    public void setContentView( View view ) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    
    public static UsageDataLauncher intentBuilder(Context context) {
        return new UsageDataLauncher(context);
    }

    
    @Override
    public View findViewById(int id) {
        // Plain delegation, which lets the activity serve as the HasViews finder passed to
        // notifyViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged( HasViews finder ) {
        // Texts, popups and the scroller are bound before setupViews, which attaches the scroll
        // listener and fills the size texts from these fields. An id missing from the layout
        // leaves its field null.
        topMenu = ( RelativeLayout ) finder.findViewById( R.id.usageDataTopMenu );
        albumSizeText = ( TextView ) finder.findViewById( R.id.albumSize );
        titleText = ( TextView ) finder.findViewById( R.id.usageDataTitle );
        scrollView = ( BounceScrollView ) finder.findViewById( R.id.usageDataViewScroller );
        initializePopup = ( Popup ) finder.findViewById( R.id.layout_popup_initialize );
        shadowLine = ( RelativeLayout ) finder.findViewById( R.id.shadowLine );
        initializeConfirmPopup = ( Popup ) finder.findViewById( R.id.layout_popup_initialize_confirm );
        photoSizeText = ( TextView ) finder.findViewById( R.id.photoSize );
        albumSizeDescText = ( TextView ) finder.findViewById( R.id.albumSizeDesc );
        View view;
        // Each listener is attached only if its view exists in the layout.
        view = finder.findViewById( R.id.resetButton );
        if ( view != null ) {
            view.setOnClickListener( new UsageDataResetButtonClickListener(this) );
        }
        view = finder.findViewById( R.id.usageDataCloseButtonLayer );
        if ( view != null ) {
            view.setOnClickListener( new UsageDataCloseClickListener(this) );
        }
        view = finder.findViewById( R.id.dataResetProceed );
        if ( view != null ) {
            view.setOnClickListener( new UsageDataResetProceedClickListener(this) );
        }
        view = finder.findViewById( R.id.dataReset );
        if ( view != null ) {
            view.setOnClickListener( new UsageDataResetClickListener(this) );
        }
        setupViews();
    }

    
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without the extra, fromAlbums keeps its prior value; setIntent runs this again for a
        // later intent.
        if ( ( bundle != null ) && ( bundle.containsKey( "fromAlbums" ) ) ) {
            fromAlbums = bundle.getBoolean( "fromAlbums" );
        }
    }

    
    @Override
    public void setIntent( Intent newIntent ) {
        super.setIntent( newIntent );
        readIntentExtras();
    }

    
    @Override
    public void openAlbums() {
        // Posted to the main looper, so the albums screen is started on the main thread even when
        // this is reached from the background executor.
        Runnable task = new UsageDataUpdateTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsFromSettings() {
        // Same main-thread hand-off, for the variant that passes showProgress.
        Runnable task = new UsageDataReloadTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsIfNeeded() {
        // The needsSync check runs on the background executor, so onStart returns without waiting.
        BackgroundExecutor.execute( new UsageDataBackgroundTask( this, "", 0, "" ) );
    }

    
    private void superOpenAlbums() {
        super.openAlbums();
    }

    
    private void superOpenAlbumsFromSettings() {
        super.openAlbumsFromSettings();
    }

    
    private void superOpenAlbumsIfNeeded() {
        super.openAlbumsIfNeeded();
    }
}
