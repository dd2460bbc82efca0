/*
 * Adds view binding, intent-extra reading and thread dispatch to Menu_HelpActivity using the
 * AndroidAnnotations API. onCreate reads fromAlbums from the launching intent before the
 * superclass runs. setContentView then fires the notifier, so onViewChanged binds the fields and
 * click listeners. The album check and the guide reset are submitted to BackgroundExecutor, and
 * the album launches are posted to a main-looper Handler. The static run* hooks reach private
 * super* helpers that call the superclass bodies directly.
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
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

public final class Menu_HelpActivity_ extends Menu_HelpActivity implements HasViews, OnViewChangedListener
{

	/**
	 * This activity's own notifier. Every setContentView variant fires it so onViewChanged runs
	 * after each content change.
	 */
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted launches run on the UI thread whichever thread posts
	 * them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Used by the posted runnables and the tasks to run the superclass implementations.
	static void runFirstStep( Menu_HelpActivity_ activity )
	{
		activity.superOpenAlbumsAsExisting();
	}

	static void runSecondStep( Menu_HelpActivity_ activity )
	{
		activity.superOpenAlbumsAsNew();
	}

	static void runFirstTask( Menu_HelpActivity_ activity )
	{
		activity.superResetTutorial();
	}

	static void runSecondTask( Menu_HelpActivity_ activity )
	{
		activity.superCheckAndOpenAlbums();
	}

	@Override
	public void onCreate( Bundle bundle )
	{
		// Installs this activity's notifier as the current one so the registration in injectState
		// goes to it, then restores the previous notifier after super.onCreate. Extras are read
		// before super.onCreate, and setContentView comes last so it triggers the view binding.
		OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
		injectState(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(viewinjector);
		setContentView(R.layout.menu_help_activity);
	}

	private void injectState( Bundle bundle )
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	@Override
	public void setContentView( int i )
	{
		super.setContentView(i);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView( View view, ViewGroup.LayoutParams layoutparams )
	{
		super.setContentView(view, layoutparams);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView( View view )
	{
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	/**
	 * Entry point for launching this screen: returns a HelpLauncher for the given context.
	 */
	public static HelpLauncher intentBuilder( Context context )
	{
		return new HelpLauncher(context);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Ids missing from the layout give null fields, and click listeners are attached only to views
	 * that exist. setUpScrollListeners runs last because it dereferences scroller.
	 */
	@Override
	public void onViewChanged( HasViews viewfinder )
	{
		scroller = (BounceScrollView)viewfinder.findViewById(R.id.helpScroller);
		topMenuBg = (RelativeLayout)viewfinder.findViewById(R.id.helpTopMenuBG);
		shadowLine = (RelativeLayout)viewfinder.findViewById(R.id.shadowLine);
		topMenu = (RelativeLayout)viewfinder.findViewById(R.id.helpTopMenu);
		View view = viewfinder.findViewById(R.id.tutorialText);
		if ( view != null )
		{
			view.setOnClickListener(new HelpFirstClickListener(this));
		}
		view = viewfinder.findViewById(R.id.opinionButton);
		if ( view != null )
		{
			view.setOnClickListener(new HelpSecondClickListener(this));
		}
		view = viewfinder.findViewById(R.id.helpCloseBtnLayer);
		if ( view != null )
		{
			view.setOnClickListener(new HelpThirdClickListener(this));
		}
		setUpScrollListeners();
	}

	private void readIntentExtras()
	{
		// Only a key that is present changes fromAlbums, so an intent without it keeps the earlier
		// value.
		Bundle extras = getIntent().getExtras();
		if ( extras != null )
		{
			if ( extras.containsKey("fromAlbums") )
				fromAlbums = extras.getBoolean("fromAlbums");
		}
	}

	@Override
	public void setIntent( Intent intent )
	{
		// Keeps fromAlbums in step with any intent that replaces the current one.
		super.setIntent(intent);
		readIntentExtras();
	}

	@Override
	public void openAlbumsAsExisting()
	{
		// Posts instead of calling, so a caller on a background thread still starts the albums
		// screen from the UI thread.
		mainHandler.post(new HelpFirstRunnable(this));
	}

	@Override
	public void openAlbumsAsNew()
	{
		mainHandler.post(new HelpSecondRunnable(this));
	}

	@Override
	public void resetTutorial()
	{
		// Returns as soon as the task is submitted, so openTutorial goes on to start the tutorial
		// without waiting for the reset.
		BackgroundExecutor.execute(new HelpFirstTask(this, "", 0, ""));
	}

	@Override
	public void checkAndOpenAlbums()
	{
		// Moves the needsSync query off the calling thread; onStart returns without waiting for
		// it.
		BackgroundExecutor.execute(new HelpSecondTask(this, "", 0, ""));
	}

	// These call the superclass directly. Calling the overrides would post or submit again.
	private void superOpenAlbumsAsExisting()
	{
		super.openAlbumsAsExisting();
	}

	private void superOpenAlbumsAsNew()
	{
		super.openAlbumsAsNew();
	}

	private void superResetTutorial()
	{
		super.resetTutorial();
	}

	private void superCheckAndOpenAlbums()
	{
		super.checkAndOpenAlbums();
	}
}
