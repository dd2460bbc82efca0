/*
 * Subclass of the photo-count screen that binds its views and moves work between threads. onCreate
 * registers the activity on its own view-change notifier and reads the fromAlbums extra before the
 * base onCreate, then sets the layout. onViewChanged then binds fourteen view fields, attaches the
 * close listener and calls setupViews. openAlbumsIfNeeded is handed to the background executor,
 * while the two methods that start the albums screen are posted to the main looper. The private
 * super methods expose the base implementations to those tasks.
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

public final class Menu_SettingsUsagePhotoActivity_
    extends Menu_SettingsUsagePhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on in onCreate. Each setContentView overload fires it, so
     * the fields are bound again whenever content changes.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper handler; tasks posted through it run on the main thread.
     */
    private Handler mainHandler = new Handler( Looper.getMainLooper() );

    // Used by the posted tasks to run the superclass implementations.
    static void callSuperOpenAlbumsFromSettings( Menu_SettingsUsagePhotoActivity_ activity ) {
        activity.superOpenAlbumsFromSettings();
    }

    static void callSuperOpenAlbums( Menu_SettingsUsagePhotoActivity_ activity ) {
        activity.superOpenAlbums();
    }

    static void callSuperOpenAlbumsIfNeeded( Menu_SettingsUsagePhotoActivity_ activity ) {
        activity.superOpenAlbumsIfNeeded();
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // The swap makes this.injector current while initInjection registers on it and the base
        // onCreate runs. The old notifier comes back before setContentView, which then binds views
        // with fromAlbums already set.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier( this.injector );
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( injector );
        setContentView(R.layout.menu_settings_usage_photo_activity);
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

    
    public static UsagePhotoLauncher intentBuilder(Context context) {
        return new UsagePhotoLauncher(context);
    }

    
    @Override
    public View findViewById(int id) {
        // Plain delegation that lets the activity act as the HasViews finder given to
        // notifyViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged( HasViews finder ) {
        // Every count, title, description and the archive help layer must be bound before
        // setupViews, because showPhotoCounts writes to them and may make the help layer visible.
        // An id missing from the layout leaves its field null.
        archivedTitleText = ( TextView ) finder.findViewById( R.id.archivePhotoDescTitle );
        archiveHelpLayer = ( RelativeLayout ) finder.findViewById( R.id.goHelpArchiveList );
        topMenu = ( RelativeLayout ) finder.findViewById( R.id.usagePhotoTopMenu );
        untidyDescText = ( TextView ) finder.findViewById( R.id.untidyPhotoDesc );
        untidyCountText = ( TextView ) finder.findViewById( R.id.untidyPhoto );
        archivedDescText = ( TextView ) finder.findViewById( R.id.archivePhotoDesc );
        titleText = ( TextView ) finder.findViewById( R.id.usagePhotoTitle );
        scrollView = ( BounceScrollView ) finder.findViewById( R.id.usagePhotoViewScroller );
        tidyTitleText = ( TextView ) finder.findViewById( R.id.tidyPhotoDescTitle );
        tidyCountText = ( TextView ) finder.findViewById( R.id.tidyPhoto );
        archivedCountText = ( TextView ) finder.findViewById( R.id.archivePhoto );
        tidyDescText = ( TextView ) finder.findViewById( R.id.tidyPhotoDesc );
        shadowLine = ( RelativeLayout ) finder.findViewById( R.id.shadowLine );
        untidyTitleText = ( TextView ) finder.findViewById( R.id.untidyPhotoDescTitle );
        View view;
        view = finder.findViewById( R.id.usagePhotoCloseButtonLayer );
        // The close listener is attached only when its view exists in the layout.
        if ( view != null ) {
            view.setOnClickListener( new UsagePhotoCloseClickListener(this) );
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
        // Posted to the main looper, so the albums screen starts on the main thread even when this
        // is reached from the background executor.
        Runnable task = new UsagePhotoUpdateTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsFromSettings() {
        // Same main-thread hand-off, for the variant that passes showProgress.
        Runnable task = new UsagePhotoReloadTask(this);
        mainHandler.post(task);
    }

    
    @Override
    public void openAlbumsIfNeeded() {
        // The needsSync check runs on the background executor, and onStart does not wait for it.
        BackgroundExecutor.execute( new UsagePhotoBackgroundTask( this, "", 0, "" ) );
    }

    
    private void superOpenAlbumsFromSettings() {
        super.openAlbumsFromSettings();
    }

    
    private void superOpenAlbums() {
        super.openAlbums();
    }

    
    private void superOpenAlbumsIfNeeded() {
        super.openAlbumsIfNeeded();
    }
}
