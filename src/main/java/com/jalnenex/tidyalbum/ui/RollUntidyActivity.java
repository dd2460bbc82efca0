/*
 * Shows a list of photo group cards that the user filters by time or distance, swipes to an album
 * or to the archive, and that carries first-run overlay guides. On each resume, refreshData picks
 * one of three paths: a full reload, a rebind of the current model, or simply re-enabling input. A
 * full reload runs reloadCards, then loadCardsFromDb (sync, filter the model, read the seen
 * guides, wait a minimum time), then bindCardAdapter, which wires the list and tries the overlays.
 * The isInteractive flag gates user input across all of these steps. Whenever AlbumDataManager
 * reports a filtered state after a sync or an archive move, the activity finishes and opens the
 * tidy screen instead.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.NetworkStateUtility;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.HashMap;
import java.util.Set;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;

public class RollUntidyActivity extends Activity {

    protected static String TAG = "ROLL_UNTIDY";
    ImageLoader imageLoader;
    LayoutInflater inflater;
    RollUntidyCardListHeaderView cardListHeader;
    RollUntidyCardListView cardListView;
    RelativeLayout cardListFooter;
    RollDataStore cardModel;
    RollCardAdapter cardAdapter;
    boolean needsRedraw;
    /**
     * Read from AlbumDataManager.needsSync in refreshData, then cleared in loadCardsFromDb just
     * before sync() runs, so each request causes only one sync.
     */
    private boolean needSync;
    /**
     * Asks the next refreshData for a full reload. It is set in initViews, in onNewIntent while
     * the setup menu was up, and by result code 2 from the settings and album-sync screens.
     * refreshData clears it right before calling reloadCards.
     */
    private boolean needLoad;
    Context mContext;
    UpdateProgressLayout loadingView;
    RelativeLayout loadingLayout;
    ImageView loadingSpinner;
    RelativeLayout overlayContainer;
    RelativeLayout blurLayout;
    ImageView scrollToTopButton;
    CardSwipeTouchListener touchHandler;
    RollUntidyCardContainer cardContainer;
    ImageButton menuButton;
    ImageButton rightArrowButton;
    RollSetupMenu setupMenu;
    ViewGroup rootView;
    RelativeLayout titleLayout;

    /**
     * Input gate read by filter taps, applyFilter, exit, the setup menu and the overlay guides. It
     * is false while cards load, while a move runs and while a guide is on screen.
     */
    boolean isInteractive = true;
    /**
     * 1 selects the time filter (timeFilterViews), 2 the distance filter (distanceFilterViews).
     */
    int filterType = 1;
    /**
     * Index into the row of the current filter type. It must stay below 6 for type 1 and below 5
     * for type 2, because highlightFilterTabs uses it directly as an array index. The default 4
     * with type 1 highlights the fifth time view.
     */
    int filterProgress = 4;

    // popups
    Popup filterPopup;
    Popup guidePopup;
    /**
     * Guides the user has already seen. Filled in loadCardsFromDb, grown by dismissGuide, and read
     * by every maybeShow method to decide whether to skip.
     */
    Set<OverlayGuide> shownGuides;

    /**
     * The unit last applied to the distance labels. updateDistanceLabels compares the new value
     * against it and skips relabelling when they match.
     */
    private String distanceUnit;

    // filter menu
    LinearLayout filterMenuLeft;
    LinearLayout filterMenuRight;
    TextView timeFilterHour, timeFilter6Hours, timeFilterDay, timeFilterWeek, timeFilterMonth, timeFilterYear;
    TextView distanceFilter500, distanceFilter1, distanceFilter10, distanceFilter100, distanceFilter1000;
    /**
     * Position in these two arrays equals filterProgress, and it also equals the numeric tag that
     * the click handlers parse.
     */
    TextView[] timeFilterViews;
    TextView[] distanceFilterViews;
    FrameLayout filterPopoverFrame;
    boolean showSetupMenu;
    final int[] timeFilterLabelIds = {
            R.string.filter_time_hour, R.string.filter_time_6hours,
            R.string.filter_time_day, R.string.filter_time_week,
            R.string.filter_time_month, R.string.filter_time_year
    };
    /**
     * Parallel to distanceFilterViews, five entries each. distanceLabelId picks between the metric
     * and imperial arrays by distanceUnit.
     */
    private final int[] metricDistanceLabelIds = {
            R.string.filter_location_500m, R.string.filter_location_1km,
            R.string.filter_location_10km, R.string.filter_location_100km,
            R.string.filter_location_1000km
    };
    private final int[] imperialDistanceLabelIds = {
            R.string.filter_location_500yd, R.string.filter_location_05mi,
            R.string.filter_location_5mi, R.string.filter_location_50mi,
            R.string.filter_location_500mi
    };
    private int translucentColor;
    private int onFilterColor;

    /**
     * Converted to pixels in initCardSize. For example, a density of 2.0 gives 400 px.
     */
    private static int cardSizeDp = 200;
    int cardSizePx;
    BounceScrollListener bounceScrollListener = new RollUntidyOverScrollListener(this);

    /**
     * Wires controllers, restores the stored filter, and builds the header and footer of the list.
     * refreshData and the filter methods depend on the arrays and views set up here.
     */
    void initViews() {
        Log.d(TAG, "############# RollUntidyActivity.afterViews");
        this.mContext = this;
        AppUiHelper.init(mContext);

        // Makes the first refreshData take the full reload path.
        this.needLoad = true;

        this.setupMenu.setBounceScrollViewListener(bounceScrollListener);

        setupMenu.setMenuListener(new RollUntidyToolbarController(this));
        setupMenu.setBottomBar(new RollUntidyPanelController(this));

        // apply stored filter state
        HashMap<String, String> themeSettings = AlbumDataManager.getInstance().getPasscodeSettings();
        String prefFilterType = themeSettings.get("status.filtertype");
        String prefFilterProgress = themeSettings.get("status.filterprogress");
        if (!StringHelper.isEmpty(prefFilterType)) {
            this.filterType = Integer.valueOf(prefFilterType);
        }
        if (!StringHelper.isEmpty(prefFilterProgress)) {
            this.filterProgress = Integer.valueOf(prefFilterProgress);
        }

        // bind views
        timeFilterViews = new TextView[]{timeFilterHour, timeFilter6Hours, timeFilterDay, timeFilterWeek, timeFilterMonth, timeFilterYear};
        distanceFilterViews = new TextView[]{distanceFilter500, distanceFilter1, distanceFilter10, distanceFilter100, distanceFilter1000};
        cardListHeader = (RollUntidyCardListHeaderView) inflater.inflate(R.layout.rolluntidy_list_header, null);
        cardListHeader.setCallback(new RollUntidyCallbacks(this));
        cardListView.addHeaderView(cardListHeader);

        // create a separate bottom padding
        cardListFooter = new RelativeLayout(mContext);
        updateFooterHeight(false);
        cardListView.addFooterView(cardListFooter, null, false);
        // Header and footer are attached before any adapter. The real adapter is set later in
        // bindCardAdapter.
        cardListView.setAdapter(null);
        imageLoader = ImageLoader.getInstance();

        this.translucentColor = this.getResources().getColor(R.color.translucentBlack);
        this.onFilterColor = this.getResources().getColor(R.color.rolluntidy_filtersubmenu_on);

        // Depends on mContext, which is assigned at the top of this method.
        initCardSize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryUtil.startSession(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);

        Log.d(TAG, "################ RollUntidyActivity.onNewIntent. showAndUpdateSetupMenu:" + this.showSetupMenu);
        if (this.showSetupMenu) {
            this.needLoad = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "############# RollUntidyActivity.onResume");
        // Cleared again at once by refreshData, which sets it back only on the path that leaves
        // input enabled.
        this.isInteractive = true; // reset
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TidyAlbumApplication.releaseMemory();
        // Runs on every pause, so the filter that initViews restores is always the one last shown.
        saveFilterState();
    }

    /**
     * Writes under the same two keys that initViews reads back, as decimal strings.
     */
    void saveFilterState() {
        HashMap<String, String> themeSettings = new HashMap<String, String>();
        themeSettings.put("status.filtertype", String.valueOf(this.filterType));
        themeSettings.put("status.filterprogress", String.valueOf(this.filterProgress));
        AlbumDataManager.getInstance().saveThemeSettings(themeSettings);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtil.endSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewCleaner.clean(getWindow().getDecorView());
        TidyAlbumApplication.releaseMemory();
        Log.d(TAG, "############# RollUntidyActivity.onDestroy");
    }


    /**
     * Example: density 1.5 gives 200 × 1.5 = 300 px. The cast truncates any fraction.
     */
    private void initCardSize() {
        float density = this.mContext.getResources().getDisplayMetrics().density;
        this.cardSizePx = (int) (cardSizeDp * density);
    }

    /**
     * Decides how much work a resume needs. A full reload runs when needLoad is set, a sync is
     * pending, or the model is empty. A rebind runs when no adapter exists yet or every item
     * already fits on screen. Otherwise only input is re-enabled. Example: with no sync, no load,
     * a non-empty model, an existing adapter and a list longer than the screen, only isInteractive
     * becomes true.
     */
    void refreshData() {
        this.isInteractive = false;
        this.needSync = AlbumDataManager.getInstance().needsSync();
        // With nothing to sync and the manager already filtered, the tidy screen takes over and no
        // cards are loaded here.
        if (!this.needSync && AlbumDataManager.getInstance().isFiltered()) {
            goToTidy();
            return;
        }
        // The first branch only keeps needLoad true. The second turns an empty model into a
        // reload.
        if (this.needSync || this.needLoad) {
            this.needLoad = true;
        } else if (!this.needSync && !this.needLoad && this.cardModel.isDataEmpty()) {
            this.needLoad = true;
        }

        Log.d(TAG, "NEEDTOLOAD:" + this.needLoad + ", NEEDTOSYNC:" + this.needSync);
        // Must run while needSync still holds its new value, because updateSetupMenu resets the
        // menu when a sync is pending.
        updateSetupMenu();

        if (this.needLoad) {
            // Cleared before reloading, so a later refreshData reloads only if something sets it
            // again.
            this.needLoad = false;
            reloadCards();
        } else if (this.cardAdapter == null || this.cardListView.isAllItemsVisible()) {
            refreshFilterHeader();
            bindCardAdapter();
        } else {
            this.isInteractive = true;
        }
    }

    /**
     * Removes the adapter and shows the spinner before loading. The spinner is hidden by
     * bindCardAdapter at the end of loadCardsFromDb.
     */
    void reloadCards() {
        refreshFilterHeader();
        this.cardListView.setAdapter(null); // wipe everything before data reload
        showLoading();
        loadCardsFromDb();
    }

    /**
     * Syncs first if one is pending, then loads the model with the current filter, reads the seen
     * guides and binds. If the sync leaves the manager filtered, it leaves for the tidy screen
     * without binding, so the spinner stays up and isInteractive stays false.
     */
    void loadCardsFromDb() {
        this.isInteractive = false;
        long started = System.currentTimeMillis();

        if (this.needSync) {
            Log.d(TAG, "################ RollUntidyActivity SYNC");
            this.needSync = false;
            AlbumDataManager.getInstance().sync();

            // if filtering is ON, then exit to tidy screen
            if (AlbumDataManager.getInstance().isFiltered()) {
                goToTidy();
                return;
            }
        }
        // Runs after any sync, so the model is built from the synced data.
        this.applyFilterToModel();
        this.shownGuides = PreferenceStore.getShownGuides(mContext,
                OverlayGuide.ROLL_FILTER, OverlayGuide.ROLL_CARD_EXPAND,
                OverlayGuide.ROLL_PHOTO, OverlayGuide.ROLL_CARD_SWIPE, OverlayGuide.ROLL_TO_ARCHIVE);
        Log.d(TAG, "FILTER/CARD OVERLAYGUIDE EXPOSED:" + this.shownGuides);
        TimeUtils.waitMinimumDuration(started, 1200);	// at least 1.2s

        this.bindCardAdapter();
    }

    /**
     * A pending sync resets the menu and takes priority over the other cases. Otherwise an open
     * menu gets its summary refreshed, is animated closed and showSetupMenu is cleared. A menu
     * that is only selected is animated closed.
     */
    void updateSetupMenu() {
        if (this.needSync) {    // reset the setup menu after a sync
            setupMenu.resetMenu();
        } else if (this.setupMenu != null && this.showSetupMenu) {		// otherwise if it's up, pull it down
            this.refreshSettingSummary();
            setupMenu.animateDeselection();
            this.showSetupMenu = false;
        } else if (this.setupMenu != null && this.setupMenu.isSelected) {	// if the menu is selected, then deselect it
            setupMenu.animateDeselection();
        }
    }

    /**
     * Rebuilds the model for the current filter. After moves it is called again so that moved
     * photos drop out of the model.
     */
    private void applyFilterToModel() {
        this.cardModel.loadRollData(this.filterType, this.filterProgress);
    }

    /**
     * Starts the spinner only if it is not already running, so repeated calls leave a running
     * animation alone.
     */
    void showLoading() {
        // show
        this.loadingLayout.setVisibility(View.VISIBLE);

        // start spinning
        AnimationDrawable a = (AnimationDrawable) this.loadingSpinner.getBackground();
        if (a != null && !a.isRunning()) {
            a.start();
        }
    }

    private void hideLoading() {
        // stop spinning and hide
        AnimationDrawable a = (AnimationDrawable) this.loadingSpinner.getBackground();
        if (a != null && a.isRunning()) {
            a.stop();
        }
        this.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Creates a new adapter and swipe listener on each bind, and sets every listener before the
     * adapter. isInteractive is set true before the overlay checks because each of them requires
     * it. Once one of the first three shows its guide, it sets the flag false, so at most one of
     * those three appears in a pass.
     */
    void bindCardAdapter() {
        hideLoading();
        this.cardAdapter = new RollCardAdapter(mContext, this.cardModel, this.filterType,
                new RollUntidyPhotoLauncher(this));
        this.touchHandler = new CardSwipeTouchListener(this.cardListView);
        this.touchHandler.setPosition(cardAdapter.getCollapsedHeight());

        this.cardListView.setOnTouchListener(touchHandler);
        this.cardListView.setOnScrollListener(new RollUntidyScrollListener(this));
        this.cardListView.setOnSwipeCallback(new RollUntidySwipeController(this));
        this.cardListView.setAdapter(cardAdapter);
        this.isInteractive = true;

        // under certain conditions, show overlays
        maybeShowFilterOverlay();
        maybeShowCardExpandOverlay();
        maybeShowCardSwipeOverlay();
        maybeShowFilterGuide();
    }

    /**
     * Shows the popup only for the distance filter, with no overlay present, no network, and
     * PreferenceStore.isDoNotConnect false.
     */
    void maybeShowFilterGuide() {
        View overlay = this.overlayContainer.findViewById(R.id.overlayView);
        if (this.filterType == 2
                && overlay == null
                && !NetworkStateUtility.isNetworkConnected(mContext)
                && !PreferenceStore.isDoNotConnect(mContext)) {

            this.guidePopup.show();
        }
    }

    //===============================================================================
    // Guide Popup
    //===============================================================================
    void dismissMoveGuide() {
        this.guidePopup.hide();

        markOverlayGuideSeen();
    }

    void markOverlayGuideSeen() {
        PreferenceStore.doNotConnect(mContext);
    }


    /**
     * The footer is either 0 or 50 dp tall. Params are created on the first call. Later calls
     * return early when the height is unchanged, so setLayoutParams, which requests a new layout,
     * runs only on a real change.
     */
    final void updateFooterHeight(boolean showSpinner) {
        int height = 0;
        if (showSpinner) {
            height = DensityUtil.dpToPx(50);
        }
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) cardListFooter.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        } else if (layoutParams.height != height) {
            layoutParams.height = height;
        } else {
            return;
        }
        cardListFooter.setLayoutParams(layoutParams);
    }

    /**
     * x is the horizontal swipe offset. Inside ±swipeRange, both title buttons get their normal
     * backgrounds. Past the range to the left, only the menu button changes; past it to the right,
     * only the right arrow changes. The other button keeps whatever background it had.
     */
    final void updateSwipeButtons(float x) {
        // bounds check for restore
        if (Math.abs(x) < RollUntidyCardContainer.swipeRange) {
            menuButton.setBackgroundResource(R.drawable.style_title_menu_button);
            rightArrowButton.setBackgroundResource(R.drawable.style_title_layer_album_button);
        } else if (x < 0) {
            menuButton.setBackgroundResource(R.drawable.btn_menu_swipe);
        } else {
            rightArrowButton.setBackgroundResource(R.drawable.btn_rightarrow_swipe);
        }
    }

    //===============================================================================
    // Filter functionality
    //===============================================================================
    void showFilterPopup() {
        this.filterPopup.show();
    }

    /**
     * Centres the card vertically. Example: screenHeight 1920 and card height 600 give (1920 −
     * 600) / 2 = 660. A card taller than the screen gives a negative value, which is clamped to 0.
     * Header views are added to the position because adapter positions exclude them. It sleeps 100
     * ms on the calling thread before scrolling for 200 ms.
     */
    final void scrollToCard(int pos) {
        int height = cardAdapter.getItemHeight(pos);
        int targetTop = (AppConfig.screenHeight - height) / 2;
        if (targetTop < 0) {
            targetTop = 0;
        }
        SystemClock.sleep(100);
        cardListView.smoothScrollToPositionFromTop(pos + cardListView.getHeaderViewsCount(), targetTop, 200);
    }

    /**
     * Labels are updated first, so the header selection shows the current unit.
     */
    void refreshFilterHeader() {
        this.updateDistanceLabels();

        // select the current filter in the header
        this.cardListHeader.selectFilter(this.filterType, this.filterProgress);
    }

    /**
     * Tab 1 is the left, time menu and tab 2 the right, distance menu. The other menu is always
     * hidden. The clicked menu and the popover frame toggle together: if the menu was visible both
     * hide, otherwise both show. Any other type applies that filter with progress 0.
     */
    final void onFilterTabClicked(int filterType) {
        if (!this.isInteractive) {
            return;
        }
        if (isValidFilter(filterType)) {
            LinearLayout currentMenu = null;
            LinearLayout otherMenu = null;
            // Keeps its default of 1 when the right tab (2) was tapped.
            int otherFilterType = 1;
            if (filterType == 1) { // left filter
                currentMenu = this.filterMenuLeft;
                otherMenu = this.filterMenuRight;
                otherFilterType = 2;
            } else { // right filter
                currentMenu = this.filterMenuRight;
                otherMenu = this.filterMenuLeft;
            }
            // Positions and recolours the popover before making it visible, so it never shows with
            // stale placement or stale highlighting.
            this.positionFilterPopover();
            this.highlightFilterTabs();
            otherMenu.setVisibility(View.GONE);
            this.cardListHeader.deselectOtherButton(this.filterType, otherFilterType);
            // close all other menus, show the one clicked, hide it if it's open
            if (currentMenu.getVisibility() == View.VISIBLE) {
                this.cardListHeader.deselectOtherButton(this.filterType, filterType);
                currentMenu.setVisibility(View.GONE);
                this.filterPopoverFrame.setVisibility(View.GONE);
            } else {
                this.filterPopoverFrame.setVisibility(View.VISIBLE);
                currentMenu.setVisibility(View.VISIBLE);
                this.cardListHeader.selectFilterButton(filterType);
            }
        } else {    // else apply chosen filter
            applyFilter(filterType, 0);
        }
    }

    /**
     * The view's tag must be a numeric string. For example, tag "2" applies time filter progress 2
     * and highlights timeFilterViews[2].
     */
    void onFilterTimeClicked(View item) {
        String s = item.getTag().toString();
        this.applyFilter(1, Integer.parseInt(s));
    }

    void onFilterDistanceClicked(View item) {
        String s = item.getTag().toString();
        this.applyFilter(2, Integer.parseInt(s));
    }

    private boolean isValidFilter(int filterType) {
        return filterType == 2 || filterType == 1;
    }

    /**
     * Ignored while input is blocked. The new type and progress are stored before reloadCards,
     * which reads them through refreshFilterHeader and applyFilterToModel. They are persisted on
     * the next pause.
     */
    private void applyFilter(int filterType, int filterProgress) {
        if (!this.isInteractive) {
            return;
        }

        this.filterType = filterType;
        this.filterProgress = filterProgress;

        reloadCards();
    }

    /**
     * The popover margins depend only on measured widths, so they are computed on the first
     * positioning only.
     */
    private boolean filterLaidOut = false;

    /**
     * Drops the popover frame to 40 dp above the bottom of the header on screen. Each menu is
     * centred on 3/8 or 5/8 of the filter row, shifted right by 15 dp. Example: width 800, padding
     * 30 px, background 200 px gives left 100×3 + 30 − 100 = 230 and right 100×5 + 30 − 100 = 430.
     * Dividing by 8 first truncates, so width 810 uses 101.
     */
    private void positionFilterPopover() {
        // translate pop view to header height
        int headerTop = ViewUtils.getScreenTop(this.cardListHeader);
        this.filterPopoverFrame.setTranslationY(headerTop + this.cardListHeader.getMeasuredHeight() - DensityUtil.dpToPx(40));
        // position pop views left offset 3/8, 5/8
        if (!this.filterLaidOut) {
            BitmapDrawable dialogDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.filter_popover_bg_mid);
            Bitmap dialogBM = dialogDrawable.getBitmap();
            int bgWidth = dialogBM.getWidth();
            int headerWidth = ((LinearLayout) ViewFinder.find(this.cardListHeader, R.id.filter)).getMeasuredWidth();
            int padding = DensityUtil.dpToPx(15);
            // position left
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.filterMenuLeft.getLayoutParams();
            layoutParams.leftMargin = headerWidth / 8 * 3 + padding - bgWidth / 2;
            this.filterMenuLeft.setLayoutParams(layoutParams);
            // position right
            layoutParams = (FrameLayout.LayoutParams) this.filterMenuRight.getLayoutParams();
            layoutParams.leftMargin = headerWidth / 8 * 5 + padding - bgWidth / 2;
            this.filterMenuRight.setLayoutParams(layoutParams);
            this.filterLaidOut = true;
        }

    }

    /**
     * The first call compares against null, so the labels are always set once. After that they are
     * rewritten only when getLastSendId returns a different value.
     */
    private void updateDistanceLabels() {
        String lastDistanceUnit = distanceUnit;
        this.distanceUnit = AlbumDataManager.getInstance().getLastSendId();
        if (this.distanceUnit.equals(lastDistanceUnit))
            return;    // unit unchanged, labels are up to date
        for (int i = 0; i < this.distanceFilterViews.length; i++) {
            TextView distanceView = this.distanceFilterViews[i];
            distanceView.setText(distanceLabelId(i));
        }
    }

    /**
     * Only exactly "m" selects metric labels. Any other value, null included, selects imperial.
     */
    final int distanceLabelId(int i) {
        return "m".equals(this.distanceUnit) ? this.metricDistanceLabelIds[i] : this.imperialDistanceLabelIds[i];
    }

    /**
     * Dims every entry in both rows, then lights only the one matching filterType and
     * filterProgress. Type 1 needs progress below 6, type 2 below 5.
     */
    final void highlightFilterTabs() {
        int i;
        for (i = 0; i < this.timeFilterViews.length; i++)
        {
            this.timeFilterViews[i].setTextColor(translucentColor);
        }
        for (i = 0; i < this.distanceFilterViews.length; i++) {
            this.distanceFilterViews[i].setTextColor(translucentColor);
        }
        // highlight selected filter
        if (this.filterType == 1) {
            this.timeFilterViews[this.filterProgress].setTextColor(onFilterColor);
        } else if (this.filterType == 2) {
            this.distanceFilterViews[this.filterProgress].setTextColor(onFilterColor);
        }
    }

    //   ===============================================================================
    //   Overlay guide
    //   ===============================================================================
    void maybeShowFilterOverlay() {
        final OverlayGuide overlayGuide = OverlayGuide.ROLL_FILTER;
        if (!this.isInteractive || this.cardAdapter.isAnimating()
                || this.shownGuides.contains(overlayGuide)
                || this.overlayContainer.findViewById(R.id.overlayView) != null
                || this.setupMenu.isShown) {
            return;
        }

        this.cardListHeader.showMenu(); // show the filter menu

        AlbumPopupView overlayView = new AlbumPopupView(mContext);
        if (!overlayView.hasViews()) {
            return;
        }

        // Stays false until something, such as dismissGuide, sets it true again. Until then the
        // later overlay checks and the filter taps return early.
        this.isInteractive = false;
        Rect rect = this.cardListHeader.getFilterRect();
        overlayView.prepareFilterGuide(new RollUntidyFilterGuideDismisser(this, overlayView, overlayGuide), new RollUntidyFilterGuideEnabler(this), rect);
        overlayContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.show();
    }

    /**
     * Second in the chain: it needs the filter guide seen, no card expanded, and the header menu
     * closed.
     */
    void maybeShowCardExpandOverlay() {
        final OverlayGuide overlayGuide = OverlayGuide.ROLL_CARD_EXPAND;
        if (!this.isInteractive || this.cardAdapter.isAnimating()
                || this.cardAdapter.hasExpanded()
                || this.shownGuides.contains(overlayGuide)
                || !this.shownGuides.contains(OverlayGuide.ROLL_FILTER)
                || this.cardListHeader.isMenuVisible()
                || this.overlayContainer.findViewById(R.id.overlayView) != null
                || this.setupMenu.isShown) {
            return;
        }

        AlbumPopupView overlayView = new AlbumPopupView(mContext);
        if (!overlayView.hasViews()) {
            return;
        }

        this.isInteractive = false;
        Rect rect = this.cardListView.getCardRect(this.cardAdapter.getCollapsedHeight());
        overlayView.prepareCardExpandGuide(new RollUntidyExpandGuideDismisser(this, overlayView, overlayGuide), new RollUntidyExpandGuideEnabler(this), rect);
        overlayContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.show();
    }

    /**
     * Has no prerequisite guide. y is passed with the collapsed card height to place the guide.
     */
    void maybeShowPhotoOverlay(float y) {
        final OverlayGuide overlayGuide = OverlayGuide.ROLL_PHOTO;
        if (!this.isInteractive || this.cardAdapter.isAnimating()
                || this.shownGuides.contains(overlayGuide)
                || this.overlayContainer.findViewById(R.id.overlayView) != null
                || this.setupMenu.isShown) {
            return;
        }

        AlbumPopupView overlayView = new AlbumPopupView(mContext);
        if (!overlayView.hasViews()) {
            return;
        }

        this.isInteractive = false;
        overlayView.preparePhotoGuide(new RollUntidyPhotoGuideDismisser(this, overlayView, overlayGuide), new RollUntidyPhotoGuideEnabler(this), this.cardAdapter.getCollapsedHeight(), y);
        overlayContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.show();
    }

    /**
     * Third in the chain: it needs both the filter and card-expand guides already seen.
     */
    void maybeShowCardSwipeOverlay() {
        final OverlayGuide overlayGuide = OverlayGuide.ROLL_CARD_SWIPE;
        if (!this.isInteractive || this.cardAdapter.isAnimating()
                || this.shownGuides.contains(overlayGuide)
                || !this.shownGuides.contains(OverlayGuide.ROLL_FILTER)
                || !this.shownGuides.contains(OverlayGuide.ROLL_CARD_EXPAND)
                || this.cardListHeader.isMenuVisible()
                || this.overlayContainer.findViewById(R.id.overlayView) != null
                || this.setupMenu.isShown) {
            return;
        }

        AlbumPopupView overlayView = new AlbumPopupView(mContext);
        if (!overlayView.hasViews()) {
            return;
        }

        this.isInteractive = false;
        Rect rect = this.cardListView.getCardRect(this.cardAdapter.getCollapsedHeight());
        overlayView.prepareCardSwipeGuide(new RollUntidySwipeGuideDismisser(this, overlayView, overlayGuide), new RollUntidySwipeGuideEnabler(this), rect);
        overlayContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.show();
    }


    /**
     * Called after an archive move. Unlike the other guides it does not test isInteractive or
     * adapter animation, only whether it was seen, whether an overlay is present and whether the
     * setup menu is shown.
     */
    void maybeShowArchiveOverlay() {
        final OverlayGuide overlayGuide = OverlayGuide.ROLL_TO_ARCHIVE;
        if (this.shownGuides.contains(overlayGuide)
                || this.overlayContainer.findViewById(R.id.overlayView) != null
                || this.setupMenu.isShown) {    // fail if any guide is showing or any overlay showing
            return;
        }

        AlbumPopupView overlayView = new AlbumPopupView(mContext);
        if (!overlayView.hasViews()) {
            return;
        }

        this.isInteractive = false;
        overlayView.prepareArchiveGuide(new RollUntidyArchiveGuideDismisser(this, overlayView, overlayGuide), new RollUntidyArchiveGuideEnabler(this));
        overlayContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.show();
    }

    /**
     * Persists the guide as shown, records it in shownGuides and restores input. The in-memory
     * shownGuides set is only reloaded in loadCardsFromDb.
     */
    void dismissGuide(OverlayGuide guide) {
        PreferenceStore.setGuideOff(this.mContext, guide);
        this.shownGuides.add(guide);
        this.isInteractive = true;
    }

    //===============================================================================
    //   Move functionality
    //===============================================================================
    void chooseMoveTarget(int groupPos) {
        int userAlbumCount = 0;
        for (AlbumItem bucket : AlbumDataManager.getInstance().getAllPhotos()) {
            if ("lu".equals(bucket.type)) {
                userAlbumCount++;
            }
        }
        if (userAlbumCount > 0) {
            openSelectAlbum(groupPos);
        } else {    // if there are no user albums show album create
            openAlbumCreate(groupPos);
        }
    }

    /**
     * Uses the group's title as the suggested album name for the card at swipePosition.
     */
    void openAlbumCreate(int swipePosition) {
        String groupTitle = this.cardModel.getGroupTitle(mContext, swipePosition);
        startAlbumCreate(swipePosition, groupTitle, this.cardModel.getFirstPhoto(swipePosition).id);
    }

    /**
     * Launches with request code 1 and an empty id.
     */
    void startAlbumCreate(int swipePosition, String title, String photoId) {
        AlbumCreateActivity_.builder(this.mContext).setSwipePosition(swipePosition).setAlbumName(title).setMsId("").launchForResult(1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    /**
     * Launches with request code 0.
     */
    void openSelectAlbum(int swipePosition) {
        SelectAlbumActivity_.newBuilder(this.mContext).setSwipePosition(swipePosition).startForResult(0);
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    /**
     * Finishes this screen before starting the tidy screen, with fade transitions.
     */
    void goToTidy() {
        this.finish();
        RollTidyActivity_.intentBuilder(this.mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    /**
     * Blocks input, moves the group, rebuilds the model with the same filter, and pads the step to
     * at least 300 ms from its start before re-enabling input. onPhotoRemoved then updates the
     * list.
     */
    void movePhotoToArchive(final int swipePosition) {
        Log.d(TAG, "movePhotoToArchive. position:" + swipePosition);

        this.isInteractive = false;
        long duration = System.currentTimeMillis();

        final int movedPhotosCount = this.cardModel.moveToArchive(swipePosition);

        FlurryUtil.logEvent("Untidy to Archive");
        this.applyFilterToModel();

        TimeUtils.waitMinimumDuration(duration, 300);
        this.isInteractive = true;

        onPhotoRemoved(swipePosition, true, movedPhotosCount);
    }

    /**
     * Same sequence as movePhotoToArchive, but targets albumNo and passes isArchive false, so no
     * archive guide or tidy redirect follows.
     */
    void movePhotosToAlbum(int position, long albumNo) {
        Log.d(TAG, "movePhotosToAlbum. position:" + position);

        this.isInteractive = false;
        long duration = System.currentTimeMillis();
        final int movingCount = this.cardModel.moveToAlbum(position, albumNo);

        FlurryUtil.logEvent("Untidy to Album");
        this.applyFilterToModel();

        TimeUtils.waitMinimumDuration(duration, 300);
        this.isInteractive = true;

        onPhotoRemoved(position, false, movingCount);
    }


    /**
     * Hides the move indicator, clears the swiped state and lets the adapter switch out the card.
     * Only archive moves go further: when filtered, they log the moved count and leave for the
     * tidy screen; otherwise they may show the archive guide.
     */
    void onPhotoRemoved(int movePosition, boolean isArchive, int movingCount) {
        Log.d(TAG, "onRemoveItem. position:" + movePosition);
        this.loadingView.hide();
        this.touchHandler.resetSwipedView();
        this.cardAdapter.switchCard(movePosition, this.cardListView);

        if (isArchive) {
            if (AlbumDataManager.getInstance().isFiltered()) {
                FlurryUtil.logEventWithParam("Tidy Up", "photos", movingCount);
                goToTidy();
            } else {
                maybeShowArchiveOverlay();
            }
        }
    }


    /**
     * RESULT_OK with extras moves the group into the returned album. Code 11 opens album creation
     * for the returned position without fading out the setup menu. Any other code fades the menu
     * out and springs the card back.
     */
    void handleMoveResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            this.fadeOutSetupMenu();
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                long albumNo = bundle.getLong("albumNo");
                int position = bundle.getInt("swipePosition");
                String newAlbumTitle = bundle.getString("newAlbumTitle");

                // show indicator
                this.loadingView.show(R.string.global_loading_move);
                this.movePhotosToAlbum(position, albumNo);
            }
        } else {
            if (resultCode == 11) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int position = (Integer) bundle.get("swipePosition");
                    this.openAlbumCreate(position);
                }
            } else {
                this.fadeOutSetupMenu();
                this.touchHandler.resetCardPosition();
            }
        }
    }

    /**
     * Always fades out the setup menu first. Only RESULT_OK with extras moves photos. Any other
     * result resets the card, provided a touch listener exists.
     */
    void handleSelectAlbumResult(int resultCode, Intent data) {
        fadeOutSetupMenu();

        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                long albumNo = bundle.getLong("albumNo");
                int position = bundle.getInt("swipePosition");
                // show indicator
                this.loadingView.show(R.string.global_loading_move);
                this.movePhotosToAlbum(position, albumNo);
            }
        } else {
            if (this.touchHandler != null) {
                this.touchHandler.resetCardPosition();
            }
        }
    }

    /**
     * Code 2 schedules a full reload for the next refreshData. Code 3 refreshes only the expanded
     * card in place.
     */
    void handleAlbumSyncResult(int resultCode, Intent data) {
        if (resultCode == 2) {
            this.needLoad = true;
        } else if (resultCode == 3) {
            this.cardAdapter.refreshExpandedCard(this.cardListView);
        }
    }

    /**
     * Runs on every focus gain and loss. scrollTo resets the list view's own scroll offset, not
     * its item position.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        cardListView.scrollTo(0, 0);
    }

    //===============================================================================
    //   Setup menu
    //===============================================================================
    protected void fadeInSetupMenu() {
        TidyAlbumApplication.releaseMemory();
        Bitmap bitmap = BlurUtil.blur(mContext, overlayContainer, 3);
        // init views
        ViewHelper.setAlpha(this.blurLayout, 1.0f);
        ImageView setupCloseButton = (ImageView) findViewById(R.id.setupClose);
        ViewHelper.setRotation(setupCloseButton, 0);
        this.blurLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        AnimationHelper.fadeInAndShow(mContext, this.blurLayout, 200);
    }

    protected void fadeOutSetupMenu() {
        AnimationHelper.fadeOut(mContext, this.blurLayout, 200, new RollUntidyAnimationEndListener(this));
    }

    //===============================================================================
    //   Click/tap/gesture action
    //===============================================================================
    void resetScroll() {
        this.cardListView.setSelectionFromTop(0, 0);
        this.scrollToTopButton.setVisibility(View.GONE);
    }

    void exit() {
        this.exitIfAllowed();
    }



    private void exitIfAllowed() {
        if (this.isInteractive) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Ignored while input is blocked or an overlay is present. The summary is refreshed before the
     * menu shows, so it reflects the current settings.
     */
    void showSetupMenuIfAllowed() {
        if (!this.isInteractive || this.overlayContainer.findViewById(R.id.overlayView) != null) return;
        // show setup panel
        this.refreshSettingSummary();
        this.setupMenu.show();
    }

    //===============================================================================
    //   Misc functionality
    //===============================================================================
    void handleSettingsResult(int resultCode, Intent data) {
        if (resultCode == 2) {
            this.needLoad = true;
            this.refreshSettingSummary();
        }
    }

    void refreshSettingSummary() {
        HashMap<String, String> settings = AlbumDataManager.getInstance().getSettings();
        this.setupMenu.setSettingSummary(settings);
    }

    //===============================================================================
    //   Framework functionality
    //===============================================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        final AlbumPopupView overlayView = (AlbumPopupView) ViewFinder.find(this.overlayContainer, R.id.overlayGuideView);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (this.setupMenu.isShown && !this.setupMenu.isSelected) {
                    this.setupMenu.hide();
                } else if (!ViewUtils.hideFirstVisible(overlayView, filterPopup)) {
                    // nothing to close, leave the screen
                    this.exitIfAllowed();
                }
                handled = true;
                break;
            }

            default:
                handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.isInteractive) {
            if (this.setupMenu.isShown) {
                if (!this.setupMenu.isSelected) this.setupMenu.hide();
            } else {
                this.refreshSettingSummary();
                this.setupMenu.show();
            }
        }

        return false;
    }
}
