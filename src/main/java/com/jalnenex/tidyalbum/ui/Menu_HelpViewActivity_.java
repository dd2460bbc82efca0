/*
 * Adds view binding, extra reading and thread dispatch to Menu_HelpViewActivity using the
 * AndroidAnnotations API. onCreate reads titleCode, categoryCode and fromAlbums before the
 * superclass runs. setContentView then fires the notifier, and onViewChanged binds the fields,
 * wires four click listeners and calls setUpContent, which depends on the codes already being
 * read. The album check goes to BackgroundExecutor and the album launches are posted to a
 * main-looper Handler. The static run* hooks reach private super* helpers that call the superclass
 * bodies directly.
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
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.myalbums.cn.R;

public final class Menu_HelpViewActivity_ extends Menu_HelpViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; every setContentView variant fires it so the binding reruns
     * after a content change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted album launches run on the UI thread even when posted
     * from the check task.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Used by the posted runnables and the task to run the superclass implementations.
    static void runFirstStep(Menu_HelpViewActivity_ activity)
    {
        activity.superOpenAlbumsAsExisting();
    }

    static void runSecondStep(Menu_HelpViewActivity_ activity)
    {
        activity.superOpenAlbumsAsNew();
    }

    static void runFirstTask(Menu_HelpViewActivity_ activity)
    {
        activity.superCheckAndOpenAlbums();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // injectState must run before setContentView, because the binding triggered there calls
        // setUpContent, which reads the codes loaded from the extras. The previous notifier is
        // restored after super.onCreate, so only registrations made in between go to this
        // activity's notifier.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        setContentView(R.layout.menu_helpview_activity);
    }

    private void injectState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Entry point for launching a help page: returns a HelpViewLauncher for the given context.
     */
    public static HelpViewLauncher intentBuilder(Context context)
    {
        return new HelpViewLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The three opinion buttons and the close layer get listeners only when present in the layout.
     * setUpContent runs last because it needs scroller, titleText and categoryText bound.
     */
    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        scroller = (BounceScrollView)viewfinder.findViewById(R.id.helpViewScroller);
        shadowLine = (RelativeLayout)viewfinder.findViewById(R.id.shadowLine);
        topMenu = (RelativeLayout)viewfinder.findViewById(R.id.helpViewTopMenu);
        titleText = (TextView)viewfinder.findViewById(R.id.helpTitle);
        categoryText = (TextView)viewfinder.findViewById(R.id.helpCategory);
        View view = viewfinder.findViewById(R.id.opinionButton71);
        if(view != null)
        {
            view.setOnClickListener(new HelpViewFirstClickListener(this));
        }
        view = viewfinder.findViewById(R.id.opinionButton72);
        if(view != null)
        {
            view.setOnClickListener(new HelpViewSecondClickListener(this));
        }
        view = viewfinder.findViewById(R.id.opinionButton73);
        if(view != null)
        {
            view.setOnClickListener(new HelpViewThirdClickListener(this));
        }
        view = viewfinder.findViewById(R.id.closeBtnLayer);
        if(view != null)
        {
            view.setOnClickListener(new HelpViewFourthClickListener(this));
        }
        setUpContent();
    }

    /**
     * Both codes are read as Serializable and cast to Integer, so the sender must store Integers.
     * An absent key leaves its field unchanged, which on a first launch means a null code.
     */
    private void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            if(extras.containsKey("titleCode"))
            {
                titleCode = (Integer)extras.getSerializable("titleCode");
            }
            if(extras.containsKey("fromAlbums"))
            {
                fromAlbums = extras.getBoolean("fromAlbums");
            }
            if(extras.containsKey("categoryCode"))
            {
                categoryCode = (Integer)extras.getSerializable("categoryCode");
            }
        }
    }

    /**
     * Refreshes the fields for a replaced intent. The page text is only set during view binding,
     * so what is shown does not change here.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void openAlbumsAsExisting()
    {
        // Posts rather than calls, so the launch happens on the UI thread even when triggered from
        // a background check.
        mainHandler.post(new HelpViewFirstRunnable(this));
    }

    @Override
    public void openAlbumsAsNew()
    {
        mainHandler.post(new HelpViewSecondRunnable(this));
    }

    @Override
    public void checkAndOpenAlbums()
    {
        // Submits the check so needsSync is queried off the calling thread; onStart returns
        // without waiting.
        BackgroundExecutor.execute(new HelpViewFirstTask(this, "", 0, ""));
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

    private void superCheckAndOpenAlbums()
    {
        super.checkAndOpenAlbums();
    }
}
