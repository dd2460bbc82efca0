/*
 * Subclass of the settings screen that binds its views, reads its launch extra and moves calls
 * between threads. onCreate registers the activity on its own view-change notifier and reads the
 * fromAlbums extra, then sets the layout. Setting the layout triggers onViewChanged, which binds
 * the toggles and texts, attaches the click listeners and calls setupViews. openAlbumsFiltered and
 * openAlbums are posted to the main looper, redirectIfLoggedIn is handed to the background
 * executor, and the private super methods reach the base implementations. A child result with
 * request code 1 goes to onDistanceResult.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.myalbums.cn.R;

public final class Menu_SettingsActivity_
    extends Menu_SettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on during onCreate. Each setContentView overload fires it,
     * so the fields are bound again whenever the content is replaced.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, so anything posted through it runs on the main thread whichever
     * thread posts it.
     */
    private Handler mainHandler = new Handler( Looper.getMainLooper() );

    // Used by the posted tasks to run the superclass implementations.
    static void callSuperOpenAlbumsFiltered( Menu_SettingsActivity_ activity ) {
        activity.superOpenAlbumsFiltered();
    }

    static void callSuperOpenAlbums( Menu_SettingsActivity_ activity ) {
        activity.superOpenAlbums();
    }

    static void callSuperRedirectIfLoggedIn( Menu_SettingsActivity_ activity ) {
        activity.superRedirectIfLoggedIn();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // replaceNotifier makes this.injector the current notifier and returns the previous one,
        // so the registration in initInjection lands on this activity's own notifier. The old
        // notifier is restored after the base onCreate. setContentView runs last, so views are
        // bound with the extra already read.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier( this.injector );
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( injector );
        setContentView(R.layout.menu_settings_activity);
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

    
    public static SettingsActivityLauncher intentBuilder(Context context) {
        return new SettingsActivityLauncher(context);
    }

    
    @Override
    public View findViewById(int id) {
        // Plain delegation to the activity, which lets the activity itself act as the HasViews
        // finder passed to notifyViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged( HasViews finder ) {
        // The casts are not null-checked, so an id missing from the layout leaves its field null.
        // The click targets below are checked and get no listener when absent. setupViews runs
        // last, after every field is bound.
        favoriteToggle = ( ToggleButton ) finder.findViewById( R.id.toggleButton1 );
        distanceText = ( TextView ) finder.findViewById( R.id.distanceText );
        usageText = ( TextView ) finder.findViewById( R.id.photoUsage );
        allPhotoToggle = ( ToggleButton ) finder.findViewById( R.id.toggleButton2 );
        storageText = ( TextView ) finder.findViewById( R.id.dataUsage );
        View view;
        view = finder.findViewById( R.id.settingsCloseBtnLayer );
        if ( view != null ) {
            view.setOnClickListener( new SettingsClickListener(this) );
        }
        view = finder.findViewById( R.id.distanceUnit );
        if ( view != null ) {
            view.setOnClickListener( new SettingsDistanceUnitClickListener(this) );
        }
        view = finder.findViewById( R.id.dataDetail );
        if ( view != null ) {
            view.setOnClickListener( new SettingsDataDetailClickListener(this) );
        }
        view = finder.findViewById( R.id.photosDetail );
        if ( view != null ) {
            view.setOnClickListener( new SettingsPhotosDetailClickListener(this) );
        }
        setupViews();
    }

    
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The field keeps its current value unless the extra is present. For example, an intent
        // without fromAlbums leaves launchedFromMain unchanged.
        if ( ( bundle != null ) && ( bundle.containsKey( "fromAlbums" ) ) ) {
            launchedFromMain = bundle.getBoolean( "fromAlbums" );
        }
    }

    
    @Override
    public void setIntent( Intent newIntent ) {
        // Reading the extras again keeps launchedFromMain in step with an intent set after
        // creation.
        super.setIntent( newIntent );
        readIntentExtras();
    }

    
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only request code 1 is routed, to onDistanceResult. Any other code gets only the base
        // handling above.
        switch ( requestCode ) {
            case 1: {
                onDistanceResult( resultCode, data );
                break;
            }
        }
    }

    
    @Override
    public void openAlbumsFiltered() {
        Runnable task = new SettingsActivityUpdateTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbums() {
        Runnable task = new SettingsActivityReloadTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void redirectIfLoggedIn() {
        // Returns at once; the work is handed to the background executor instead of running on the
        // caller's thread.
        BackgroundExecutor.execute( new SettingsActivityBackgroundTask( this, "", 0, "" ) );
    }

    
    private void superOpenAlbumsFiltered() {
        super.openAlbumsFiltered();
    }

    
    private void superOpenAlbums() {
        super.openAlbums();
    }

    
    private void superRedirectIfLoggedIn() {
        super.redirectIfLoggedIn();
    }
}
