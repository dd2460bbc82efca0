/*
 * Subclass of RollUntidyActivity that binds its views and click listeners once content is set,
 * reads the showAndUpdateSetupMenu extra, and decides which thread each superclass method runs on.
 * UI methods are overridden to post a runnable to a main-thread handler; the four
 * maybeShow*Overlay methods are posted with a 100 ms delay. Data methods are overridden to submit
 * a task to BackgroundExecutor. Each runnable or task reaches the real work through a static
 * invokeSuper* method, which calls a private super* method, which runs the superclass body. Views
 * are bound only when setContentView at the end of onCreate triggers onViewChanged.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.myalbums.cn.R;

public final class RollUntidyActivity_
    extends RollUntidyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is installed as the current notifier; each
     * setContentView override then calls notifyViewChanged, which runs onViewChanged below.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * calls the overridden method.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void invokeSuperShowFilterPopup(RollUntidyActivity_ activity) {
        activity.superShowFilterPopup();
    }

    static void invokeSuperMaybeShowPhotoOverlay(RollUntidyActivity_ activity, float remainMB) {
        activity.superMaybeShowPhotoOverlay(remainMB);
    }

    static void invokeSuperOpenSelectAlbum(RollUntidyActivity_ activity, int albumId) {
        activity.superOpenSelectAlbum(albumId);
    }

    static void invokeSuperMovePhotosToAlbum(RollUntidyActivity_ activity, int albumId, long id) {
        activity.superMovePhotosToAlbum(albumId, id);
    }

    static void invokeSuperStartAlbumCreate(RollUntidyActivity_ activity, int albumId, String title, String coverUri) {
        activity.superStartAlbumCreate(albumId, title, coverUri);
    }

    static void invokeSuperOnPhotoRemoved(RollUntidyActivity_ activity, int position, boolean toAlbum, int albumId) {
        activity.superOnPhotoRemoved(position, toAlbum, albumId);
    }

    static void invokeSuperDismissGuide(RollUntidyActivity_ activity, OverlayGuide popup) {
        activity.superDismissGuide(popup);
    }

    static void invokeSuperMaybeShowArchiveOverlay(RollUntidyActivity_ activity) {
        activity.superMaybeShowArchiveOverlay();
    }

    static void invokeSuperOpenAlbumCreate(RollUntidyActivity_ activity, int photoId) {
        activity.superOpenAlbumCreate(photoId);
    }

    static void invokeSuperBindCardAdapter(RollUntidyActivity_ activity) {
        activity.superBindCardAdapter();
    }

    static void invokeSuperMovePhotoToArchive(RollUntidyActivity_ activity, int photoId) {
        activity.superMovePhotoToArchive(photoId);
    }

    static void invokeSuperMaybeShowCardExpandOverlay(RollUntidyActivity_ activity) {
        activity.superMaybeShowCardExpandOverlay();
    }

    static void invokeSuperChooseMoveTarget(RollUntidyActivity_ activity, int photoId) {
        activity.superChooseMoveTarget(photoId);
    }

    static void invokeSuperMaybeShowCardSwipeOverlay(RollUntidyActivity_ activity) {
        activity.superMaybeShowCardSwipeOverlay();
    }

    static void invokeSuperRefreshFilterHeader(RollUntidyActivity_ activity) {
        activity.superRefreshFilterHeader();
    }

    static void invokeSuperMaybeShowFilterGuide(RollUntidyActivity_ activity) {
        activity.superMaybeShowFilterGuide();
    }

    static void invokeSuperGoToTidy(RollUntidyActivity_ activity) {
        activity.superGoToTidy();
    }

    static void invokeSuperFadeInSetupMenu(RollUntidyActivity_ activity) {
        activity.superFadeInSetupMenu();
    }

    static void invokeSuperShowLoading(RollUntidyActivity_ activity) {
        activity.superShowLoading();
    }

    static void invokeSuperUpdateSetupMenu(RollUntidyActivity_ activity) {
        activity.superUpdateSetupMenu();
    }

    static void invokeSuperReloadCards(RollUntidyActivity_ activity) {
        activity.superReloadCards();
    }

    static void invokeSuperFadeOutSetupMenu(RollUntidyActivity_ activity) {
        activity.superFadeOutSetupMenu();
    }

    static void invokeSuperMaybeShowFilterOverlay(RollUntidyActivity_ activity) {
        activity.superMaybeShowFilterOverlay();
    }

    static void invokeSuperMarkOverlayGuideSeen(RollUntidyActivity_ activity) {
        activity.superMarkOverlayGuideSeen();
    }

    static void invokeSuperRefreshData(RollUntidyActivity_ activity) {
        activity.superRefreshData();
    }

    static void invokeSuperRefreshSettingSummary(RollUntidyActivity_ activity) {
        activity.superRefreshSettingSummary();
    }

    static void invokeSuperLoadCardsFromDb(RollUntidyActivity_ activity) {
        activity.superLoadCardsFromDb();
    }

    static void invokeSuperSaveFilterState(RollUntidyActivity_ activity) {
        activity.superSaveFilterState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's own notifier while prepareState and the superclass onCreate
        // register listeners, so they land in injectionHelper. The previous notifier is restored
        // afterwards so that later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so showSetupMenu, inflater and cardModel are already set
        // when the superclass onCreate runs; the view fields are still null at that point.
        prepareState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the overridden setContentView, which fires onViewChanged; view fields and
        // click listeners exist only after this line.
        setContentView(R.layout.rolluntidy_activity);
    }

    /**
     * Registers this activity as a view listener, reads the intent extra, and fills inflater and
     * cardModel. The model comes from RollDataManager.getInstance(this).
     */
    private void prepareState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readShowSetupExtra();
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        cardModel = RollDataManager.getInstance(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Every setContentView variant notifies, so the view fields are re-bound whatever form of
        // content is set.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Returns an intent builder for starting this activity from the given context.
     */
    public static RollUntidyIntentBuilder createHelper(Context context) {
        return new RollUntidyIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Each lookup is cast to the declared field type, so a view with a different class under
        // the same id throws ClassCastException, and a missing id leaves the field null. Field
        // names and ids do not share one order; for example, distanceFilter500 binds
        // filterLocationSubmenuText0 while distanceFilter1 binds filterLocationSubmenuText1. Check
        // the id, not the name, when editing.
        loadingView = ((UpdateProgressLayout) provider.findViewById(R.id.progress_layout));
        rootView = ((ViewGroup) provider.findViewById(R.id.menuLeftBlank));
        timeFilterHour = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText0));
        distanceFilter1 = ((TextView) provider.findViewById(R.id.filterLocationSubmenuText1));
        filterPopup = ((Popup) provider.findViewById(R.id.rollUntidyNoSelectionMessage));
        titleLayout = ((RelativeLayout) provider.findViewById(R.id.mainMenuButtons));
        filterMenuLeft = ((LinearLayout) provider.findViewById(R.id.filterTimeSubmenu));
        scrollToTopButton = ((ImageView) provider.findViewById(R.id.scrollToTopButton));
        timeFilterMonth = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText4));
        distanceFilter10 = ((TextView) provider.findViewById(R.id.filterLocationSubmenuText2));
        rightArrowButton = ((ImageButton) provider.findViewById(R.id.albumMenuButton));
        timeFilterWeek = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText3));
        menuButton = ((ImageButton) provider.findViewById(R.id.setupMenuButton));
        filterPopoverFrame = ((FrameLayout) provider.findViewById(R.id.filterSubMenu));
        timeFilter6Hours = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText1));
        cardListView = ((RollUntidyCardListView) provider.findViewById(R.id.rollCardListView));
        timeFilterDay = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText2));
        filterMenuRight = ((LinearLayout) provider.findViewById(R.id.filterLocationSubmenu));
        timeFilterYear = ((TextView) provider.findViewById(R.id.filterTimeSubmenuText5));
        distanceFilter100 = ((TextView) provider.findViewById(R.id.filterLocationSubmenuText3));
        setupMenu = ((RollSetupMenu) provider.findViewById(R.id.layout_leftsetup));
        cardContainer = ((RollUntidyCardContainer) provider.findViewById(R.id.rollCardContainer));
        distanceFilter500 = ((TextView) provider.findViewById(R.id.filterLocationSubmenuText0));
        distanceFilter1000 = ((TextView) provider.findViewById(R.id.filterLocationSubmenuText4));
        blurLayout = ((RelativeLayout) provider.findViewById(R.id.blurBackground));
        guidePopup = ((Popup) provider.findViewById(R.id.rollUntidyNotConnected));
        overlayContainer = ((RelativeLayout) provider.findViewById(R.id.activityLayout));
        loadingLayout = ((RelativeLayout) provider.findViewById(R.id.loadingLayout));
        loadingSpinner = ((ImageView) provider.findViewById(R.id.loadingImage));
        {
            // Each listener block is skipped when its id is absent from the layout, so a layout
            // without that button simply gets no handler. Each listener holds a reference to this
            // activity.
            View view = provider.findViewById(R.id.setupMenuButton);
            if (view!= null) {
                view.setOnClickListener(new SetupMenuButtonClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterLocationSubmenu0);
            if (view!= null) {
                view.setOnClickListener(new LocationFilter0ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterLocationSubmenu1);
            if (view!= null) {
                view.setOnClickListener(new LocationFilter1ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterLocationSubmenu2);
            if (view!= null) {
                view.setOnClickListener(new LocationFilter2ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterLocationSubmenu3);
            if (view!= null) {
                view.setOnClickListener(new LocationFilter3ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterLocationSubmenu4);
            if (view!= null) {
                view.setOnClickListener(new LocationFilter4ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.albumMenuButton);
            if (view!= null) {
                view.setOnClickListener(new AlbumMenuButtonClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu0);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter0ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu1);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter1ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu2);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter2ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu3);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter3ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu4);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter4ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.filterTimeSubmenu5);
            if (view!= null) {
                view.setOnClickListener(new TimeFilter5ClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.scrollToTopButton);
            if (view!= null) {
                view.setOnClickListener(new ScrollToTopClickListener(this));
            }
        }
        {
            View view = provider.findViewById(R.id.notConnectedDontShowAgain);
            if (view!= null) {
                view.setOnClickListener(new DontShowAgainClickListener(this));
            }
        }
        // Called last, after every view field and click listener has been bound, so initViews can
        // use any of them.
        initViews();
    }

    /**
     * Overwrites showSetupMenu only when the key is present; with no extras, or without that key,
     * the field keeps its current value.
     */
    private void readShowSetupExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("showAndUpdateSetupMenu")) {
                showSetupMenu = ((boolean) extras_.getBoolean("showAndUpdateSetupMenu"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so a replacement intent can change showSetupMenu; without the extra
        // the earlier value stays.
        readShowSetupExtra();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each result to a handler chosen by request code; any other code only reaches the
        // superclass implementation above.
        switch (requestCode) {
            case  0 :
                handleMoveResult(resultCode, data);
                break;
            case  10 :
                handleSettingsResult(resultCode, data);
                break;
            case  1 :
                handleSelectAlbumResult(resultCode, data);
                break;
            case  2 :
                handleAlbumSyncResult(resultCode, data);
                break;
        }
    }

    @Override
    public void showFilterPopup() {
        // Posting means the work runs on a later main-loop pass even when called from the UI
        // thread, so callers cannot assume the popup is showing when this returns.
        mainHandler.post(new ShowFilterPopupRunnable(this));
    }

    @Override
    public void maybeShowArchiveOverlay() {
        // Delayed by 100 ms: a call at time t runs the overlay check no earlier than t + 100 ms.
        // The same delay applies to the card-expand, card-swipe, photo and filter overlays.
        mainHandler.postDelayed(new MaybeShowArchiveOverlayRunnable(this), 100);
    }

    @Override
    public void bindCardAdapter() {
        mainHandler.post(new BindCardAdapterRunnable(this));
    }

    @Override
    public void maybeShowCardExpandOverlay() {
        mainHandler.postDelayed(new MaybeShowCardExpandOverlayRunnable(this), 100);
    }

    @Override
    public void maybeShowCardSwipeOverlay() {
        mainHandler.postDelayed(new MaybeShowCardSwipeOverlayRunnable(this), 100);
    }

    @Override
    public void refreshFilterHeader() {
        mainHandler.post(new RefreshFilterHeaderRunnable(this));
    }

    @Override
    public void maybeShowFilterGuide() {
        mainHandler.post(new MaybeShowFilterGuideRunnable(this));
    }

    @Override
    public void goToTidy() {
        mainHandler.post(new GoToTidyRunnable(this));
    }

    @Override
    public void onPhotoRemoved(int position, boolean toAlbum, int albumId) {
        // The three arguments are captured in the runnable when posted and are passed to the
        // superclass unchanged when it runs.
        mainHandler.post(new OnPhotoRemovedRunnable(this, position, toAlbum, albumId));
    }

    @Override
    public void startAlbumCreate(int albumId, String title, String coverUri) {
        mainHandler.post(new StartAlbumCreateRunnable(this, albumId, title, coverUri));
    }

    @Override
    public void openSelectAlbum(int albumId) {
        mainHandler.post(new OpenSelectAlbumRunnable(this, albumId));
    }

    @Override
    public void fadeInSetupMenu() {
        mainHandler.post(new FadeInSetupMenuRunnable(this));
    }

    @Override
    public void showLoading() {
        mainHandler.post(new ShowLoadingRunnable(this));
    }

    @Override
    public void updateSetupMenu() {
        mainHandler.post(new UpdateSetupMenuRunnable(this));
    }

    @Override
    public void maybeShowPhotoOverlay(float remainMB) {
        mainHandler.postDelayed(new MaybeShowPhotoOverlayRunnable(this, remainMB), 100);
    }

    @Override
    public void reloadCards() {
        mainHandler.post(new ReloadCardsRunnable(this));
    }

    @Override
    public void fadeOutSetupMenu() {
        mainHandler.post(new FadeOutSetupMenuRunnable(this));
    }

    @Override
    public void maybeShowFilterOverlay() {
        mainHandler.postDelayed(new MaybeShowFilterOverlayRunnable(this), 100);
    }

    @Override
    public void openAlbumCreate(int photoId) {
        // Work submitted through BackgroundExecutor runs off the main thread, so any view changes
        // it needs must go through the posted methods above, such as reloadCards or
        // bindCardAdapter, which return to the main thread.
        BackgroundExecutor.execute(new OpenAlbumCreateTask(this, "", 0, "", photoId));
    }

    @Override
    public void movePhotosToAlbum(int albumId, long id) {
        // refreshData, refreshSettingSummary, movePhotosToAlbum and movePhotoToArchive pass the
        // same string, "LOAD", as the task's fourth argument; the other tasks pass an empty one.
        BackgroundExecutor.execute(new MovePhotosToAlbumTask(this, "", 0, "LOAD", albumId, id));
    }

    @Override
    public void markOverlayGuideSeen() {
        BackgroundExecutor.execute(new MarkOverlayGuideSeenTask(this, "", 0, ""));
    }

    @Override
    public void refreshData() {
        BackgroundExecutor.execute(new RefreshDataTask(this, "", 0, "LOAD"));
    }

    @Override
    public void refreshSettingSummary() {
        BackgroundExecutor.execute(new RefreshSettingSummaryTask(this, "", 0, "LOAD"));
    }

    @Override
    public void loadCardsFromDb() {
        BackgroundExecutor.execute(new LoadCardsFromDbTask(this, "", 0, ""));
    }

    @Override
    public void dismissGuide(OverlayGuide popup) {
        BackgroundExecutor.execute(new DismissGuideTask(this, "", 0, "", popup));
    }

    @Override
    public void movePhotoToArchive(int photoId) {
        BackgroundExecutor.execute(new MovePhotoToArchiveTask(this, "", 0, "LOAD", photoId));
    }

    @Override
    public void saveFilterState() {
        BackgroundExecutor.execute(new SaveFilterStateTask(this, "", 0, ""));
    }

    @Override
    public void chooseMoveTarget(int photoId) {
        BackgroundExecutor.execute(new ChooseMoveTargetTask(this, "", 0, "", photoId));
    }

    /**
     * These private methods call the superclass body directly. A runnable or task that called the
     * public override instead would post or submit the work again rather than run it.
     */
    private void superShowFilterPopup() {
        super.showFilterPopup();
    }

    private void superMaybeShowPhotoOverlay(float remainMB) {
        super.maybeShowPhotoOverlay(remainMB);
    }

    private void superOpenSelectAlbum(int albumId) {
        super.openSelectAlbum(albumId);
    }

    private void superMovePhotosToAlbum(int albumId, long id) {
        super.movePhotosToAlbum(albumId, id);
    }

    private void superStartAlbumCreate(int albumId, String title, String coverUri) {
        super.startAlbumCreate(albumId, title, coverUri);
    }

    private void superOnPhotoRemoved(int position, boolean toAlbum, int albumId) {
        super.onPhotoRemoved(position, toAlbum, albumId);
    }

    private void superDismissGuide(OverlayGuide popup) {
        super.dismissGuide(popup);
    }

    private void superMaybeShowArchiveOverlay() {
        super.maybeShowArchiveOverlay();
    }

    private void superOpenAlbumCreate(int photoId) {
        super.openAlbumCreate(photoId);
    }

    private void superBindCardAdapter() {
        super.bindCardAdapter();
    }

    private void superMovePhotoToArchive(int photoId) {
        super.movePhotoToArchive(photoId);
    }

    private void superMaybeShowCardExpandOverlay() {
        super.maybeShowCardExpandOverlay();
    }

    private void superChooseMoveTarget(int photoId) {
        super.chooseMoveTarget(photoId);
    }

    private void superMaybeShowCardSwipeOverlay() {
        super.maybeShowCardSwipeOverlay();
    }

    private void superRefreshFilterHeader() {
        super.refreshFilterHeader();
    }

    private void superMaybeShowFilterGuide() {
        super.maybeShowFilterGuide();
    }

    private void superGoToTidy() {
        super.goToTidy();
    }

    private void superFadeInSetupMenu() {
        super.fadeInSetupMenu();
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superUpdateSetupMenu() {
        super.updateSetupMenu();
    }

    private void superReloadCards() {
        super.reloadCards();
    }

    private void superFadeOutSetupMenu() {
        super.fadeOutSetupMenu();
    }

    private void superMaybeShowFilterOverlay() {
        super.maybeShowFilterOverlay();
    }

    private void superMarkOverlayGuideSeen() {
        super.markOverlayGuideSeen();
    }

    private void superRefreshData() {
        super.refreshData();
    }

    private void superRefreshSettingSummary() {
        super.refreshSettingSummary();
    }

    private void superLoadCardsFromDb() {
        super.loadCardsFromDb();
    }

    private void superSaveFilterState() {
        super.saveFilterState();
    }

}
