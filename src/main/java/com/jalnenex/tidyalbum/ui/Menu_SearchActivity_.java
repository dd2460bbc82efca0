/*
 * Adds view binding and thread routing to the search screen. onCreate registers this activity on
 * its own OnViewChangedNotifier. The setContentView at the end of onCreate triggers onViewChanged,
 * which fills four view fields, attaches four click listeners and calls setupViews. runSearch and
 * redirectIfLoggedIn are overridden to schedule tasks on BackgroundExecutor, and openAlbums and
 * showResults post runnables to the main-looper handler. The inherited runSearch calls showResults
 * on this object, so its adapter work goes through the handler onto the UI thread wherever that
 * body runs.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class Menu_SearchActivity_ extends Menu_SearchActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so work posted here runs on the UI thread.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable and task classes reach the superclass implementations
    static void callSuperOpenAlbums(Menu_SearchActivity_ activity) {
        activity.superOpenAlbums();
    }

    static void callSuperShowResults(Menu_SearchActivity_ activity, String keyword) {
        activity.superShowResults(keyword);
    }

    static void callSuperRedirectIfLoggedIn(Menu_SearchActivity_ activity) {
        activity.superRedirectIfLoggedIn();
    }

    static void callSuperRunSearch(Menu_SearchActivity_ activity, String keyword) {
        activity.superRunSearch(keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousLifeCycleHelper = OnViewChangedNotifier
                .replaceNotifier(this.lifecycleHelper);
        // Runs while lifecycleHelper is the current notifier, so the registration lands on this
        // instance's notifier.
        initHelpers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifeCycleHelper);
        // Set only after the previous notifier is restored, so super.onCreate runs with the view
        // fields still null.
        setContentView(R.layout.menu_search_activity);
    }

    private void initHelpers(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifying after the superclass attaches the views is what lets onViewChanged find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static SearchIntentBuilder intentBuilder(Context context) {
        return new SearchIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The fields are assigned first because setupViews, called last, enters enterEditMode, which
     * uses searchTitle and searchEdit. Lookups that miss return null and get no listener.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.clearButton = (ImageView) viewFinder.findViewById(R.id.searchClearBtn);
        this.searchTitle = (TextView) viewFinder.findViewById(R.id.searchText);
        this.searchEdit = (EditText) viewFinder.findViewById(R.id.searchTextEditMode);
        this.resultList = (ListView) viewFinder.findViewById(R.id.searchListView);

        View searchTextEditMode = viewFinder
                .findViewById(R.id.searchTextEditMode);
        if (searchTextEditMode != null) {
            searchTextEditMode
                    .setOnClickListener(new SearchFirstClickListener(this));
        }

        View closeButton = viewFinder
                .findViewById(R.id.searchCloseBtn);
        if (closeButton != null) {
            closeButton.setOnClickListener(new SearchSecondClickListener(this));
        }

        View clearBtn = viewFinder
                .findViewById(R.id.searchClearBtn);
        if (clearBtn != null) {
            clearBtn.setOnClickListener(new SearchThirdClickListener(this));
        }

        View searchText = viewFinder
                .findViewById(R.id.searchText);
        if (searchText != null) {
            searchText
                    .setOnClickListener(new SearchFourthClickListener(this));
        }

        this.setupViews();
    }

    /**
     * Only request code 30 is handled; its result code goes to handleResult, where 13 reruns the
     * search. Other request codes do nothing after the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30:
                handleResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void openAlbums() {
        this.retryHandler.post(new SearchRefreshRunnable(this));
    }

    /**
     * The SearchQueryRunnable carries the keyword, and this call returns before the adapter is
     * set.
     */
    @Override
    public void showResults(String keyword) {
        this.retryHandler.post(new SearchQueryRunnable(this,
                keyword));
    }

    /**
     * Schedules a SearchQueryTask carrying the keyword and returns immediately, so submitSearch
     * does not wait for the data fetch.
     */
    @Override
    public void runSearch(String keyword) {
        BackgroundExecutor.execute(new SearchQueryTask(this, "",
                0, "", keyword));
    }

    @Override
    public void redirectIfLoggedIn() {
        // onStart does not run the needsSync check inline. It is handed to SearchTask.
        BackgroundExecutor.execute(new SearchTask(this, "", 0, ""));
    }

    /**
     * Private bridges to the inherited bodies; the static callSuper helpers are the only way to
     * reach them from outside.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superShowResults(String keyword) {
        super.showResults(keyword);
    }

    private void superRedirectIfLoggedIn() {
        super.redirectIfLoggedIn();
    }

    private void superRunSearch(String keyword) {
        super.runSearch(keyword);
    }
}
