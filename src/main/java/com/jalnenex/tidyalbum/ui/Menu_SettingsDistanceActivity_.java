/*
 * Subclass of the distance settings screen that binds its views and moves work between threads.
 * onCreate registers the activity on its own view-change notifier and reads the fromAlbums extra
 * before the base onCreate, then sets the layout. onViewChanged then binds the two unit icons,
 * attaches the close listener and calls initDistanceUnit. openAlbumsIfNeeded is handed to the
 * background executor, while the two methods that start the albums screen are posted to the main
 * looper. The private super methods expose the base implementations to those tasks.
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

import com.myalbums.cn.R;

public final class Menu_SettingsDistanceActivity_
    extends Menu_SettingsDistanceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on in onCreate. Each setContentView overload fires it, so
     * the icon fields are bound again for new content.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper handler: tasks posted here run on the main thread, where the albums screen is
     * started.
     */
    private Handler mainHandler = new Handler( Looper.getMainLooper() );

    // Used by the posted tasks to run the superclass implementations.
    static void callSuperOpenAlbums( Menu_SettingsDistanceActivity_ activity ) {
        activity.superOpenAlbums();
    }

    static void callSuperOpenAlbumsFromSettings( Menu_SettingsDistanceActivity_ activity ) {
        activity.superOpenAlbumsFromSettings();
    }

    static void callSuperOpenAlbumsIfNeeded( Menu_SettingsDistanceActivity_ activity ) {
        activity.superOpenAlbumsIfNeeded();
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // The swap makes this.injector current while initInjection registers on it and the base
        // onCreate runs. The old notifier is restored before setContentView, and the layout is
        // then bound through this activity's notifier.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier( this.injector );
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( injector );
        setContentView(R.layout.menu_settings_distance_activity);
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

    
    public static SettingsDistanceLauncher intentBuilder(Context context) {
        return new SettingsDistanceLauncher(context);
    }

    
    @Override
    public View findViewById(int id) {
        // Delegates to the activity, so the activity can act as the HasViews finder passed to
        // notifyViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged( HasViews finder ) {
        // The icons are bound before initDistanceUnit runs, because selectDistanceType changes
        // their visibility.
        metricIcon = ( ImageView ) finder.findViewById( R.id.disTypeIcon1 );
        imperialIcon = ( ImageView ) finder.findViewById( R.id.disTypeIcon2 );
        View view;
        view = finder.findViewById( R.id.closeBtnLayer );
        if ( view != null ) {
            view.setOnClickListener( new SettingsDistanceClickListener(this) );
        }
        initDistanceUnit();
    }

    
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without the extra, launchedFromMain keeps its prior value; setIntent runs this again for
        // later intents.
        if ( ( bundle != null ) && ( bundle.containsKey( "fromAlbums" ) ) ) {
            launchedFromMain = bundle.getBoolean( "fromAlbums" );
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
        // this is reached from a background thread.
        Runnable task = new SettingsDistanceUpdateTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsFromSettings() {
        // Same main-thread hand-off as openAlbums, for the variant that passes showProgress.
        Runnable task = new SettingsDistanceReloadTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsIfNeeded() {
        // The needsSync check runs off the main thread, so onStart does not wait for it.
        BackgroundExecutor.execute( new SettingsDistanceBackgroundTask( this, "", 0, "" ) );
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
