/*
 * Drives the album grid screen. It loads albums from the shared AlbumDataManager, binds them to a
 * draggable grid, and layers a setup menu, a blurred backdrop, a one-time drag hint and a slide-up
 * notification over the grid. The AlbumsActivity_ subclass fills in the views and the
 * intent-driven flags before setupViews runs. That subclass also moves reloadAlbums,
 * runResultSequence, scheduleNotiHide, openRollIfNeeded and requestAlbumAction onto background
 * threads, and posts the methods that touch views back to the main thread. onResume is the hub: it
 * consumes the one-shot flags, syncs data when needed, reloads, and may start the auto-album
 * notification sequence.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.jalnenex.common.ui.AppUiHelper;
import com.jalnenex.common.ui.views.AlbumAdapter;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;

public class AlbumsActivity extends Activity {

    Context mContext;
    AlbumsSetupMenu setupMenu;
    TextView notiText;
    Button notiButton;
    UpdateProgressLayout progressLayout;
    ViewGroup rootView;
    RelativeLayout buttonsLayout;
    BounceScrollView scroller;
    ImageView albumTitleImage;
    RelativeLayout blurLayout;
    LinearLayout albumsLayout;
    RelativeLayout notiLayout;
    DraggableGridView albumGrid;

    /**
     * Gates opening the roll, showing the setup menu and the menu-key toggle; bindAlbumsAdapter
     * sets it true after each load.
     */
    boolean interactive = true;
    /**
     * Filled from intent extras, and showProgress also by onAlbumResult; onResume clears
     * showProgress and toRollUntidy once it acts on them.
     */
    boolean showProgress;
    int autoAlbumCreatedCount;
    boolean toRollUntidy;
    boolean isAutoAlbumCreated;
    int minItemWidth;
    ArrayList<AlbumItem> albums;
    /**
     * True once the ALBUMS_MOVE guide is recorded as shown; while false, the drag hint can still
     * be scheduled.
     */
    boolean hasAlbumMoveAction;
    /**
     * Wall-clock time of the last back press that showed the exit toast; stays 0 until the first
     * one.
     */
    private long lastBackPressTime;
    BounceScrollListener bounceListener = new AlbumsOverScrollListener(this);
    /**
     * Set by onResume when the progress layout is shown, so the next reload sleeps one second
     * before binding; the reload clears it again.
     */
    private boolean waitForLoad = false;
    /**
     * Set once the auto-album result has been hidden, so later resumes of this instance do not
     * replay it.
     */
    private boolean tutorialShown = false;


    /**
     * The subclass calls this after assigning the view fields, so albumGrid, scroller and
     * setupMenu are already set here; mContext is assigned first because computeItemWidth reads
     * resources through it.
     */
    void setupViews() {
        mContext = this;
        AppUiHelper.initContext(mContext);
        StrictModeConfigurator.enableStrictMode(mContext);
        albumGrid.setParentScrollView(scroller);
        bindGridListeners();
        setupMenu.setBounceScrollViewListener(bounceListener);
        setupMenu.setMenuDelegate(new ActivityVisibilityCallback(this));
        computeItemWidth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryUtil.startSession(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the untidy roll starts, so the next resume takes the normal
        // reload path instead.
        if (toRollUntidy) {
            toRollUntidy = false;
            RollUntidyActivity_.createHelper(mContext).start();
        } else {

            // Result code 9 from the album screen leads here: the menu is reset and the progress
            // layout shown before the reload starts.
            if (showProgress) {
                showProgress = false;
                resetSetupMenu();
                progressLayout.show(R.string.loading_data);
                // the next reload waits briefly before rebinding
                waitForLoad = true;
            } else if (setupMenu != null && setupMenu.isSelected) {
                setupMenu.slideOutSelected();
            }

            AlbumDataSource dataStore = AlbumDataManager.getInstance();
            if (dataStore.needsSync()) {
                dataStore.sync();
            }

            // On the subclass this call returns at once, so the lines below can run before the
            // grid is filled.
            reloadAlbums();

            // The result notification appears only when the extras reported auto-created albums
            // and this instance has not shown it yet.
            if (isAutoAlbumCreated && tutorialShown == false) {
                showAutoAlbumResult();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TidyAlbumApplication.releaseMemory();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtil.endSession(this);
    }

    private void resetSetupMenu() {
        setupMenu.resetMenu();
    }

    /**
     * Converts 200 dp to pixels: at density 2.0 minItemWidth is 400, and at 1.5 it is 300.
     */
    private void computeItemWidth() {
        int hDp = 200;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        minItemWidth = (int) (hDp * dm.density);
    }

    /**
     * Uses a BlurUtil snapshot of rootView as the panel background. Alpha and the close icon's
     * rotation are reset to opaque and unrotated before the 200 ms fade-in starts.
     */
    protected void showBlurBackground() {

        TidyAlbumApplication.releaseMemory();
        Bitmap image = BlurUtil.blur(mContext, rootView, 3);
        ViewHelper.setAlpha(blurLayout, 1f);
        ImageView img = (ImageView) findViewById(R.id.setupClose);
        ViewHelper.setRotation(img, 0f);
        blurLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), image));
        AnimationHelper.fadeInAndShow(mContext, blurLayout, 200);
    }

    /**
     * Fades blurLayout out over 200 ms and hands this activity to HidePanelAnimationListener for
     * the end of the fade.
     */
    protected void hideBlurBackground() {
        TidyAlbumApplication.releaseMemory();
        AnimationHelper.fadeOut(mContext, blurLayout, 200, new HidePanelAnimationListener(this));
    }

    /**
     * Reads every album and whether the move guide has been shown. Through the subclass this runs
     * on a background thread, so the one-second waitForLoad sleep does not block the UI, and the
     * bind is posted back to the main thread.
     */
    void reloadAlbums() {
        TidyAlbumApplication.releaseMemory();
        AlbumDataSource dataStore = AlbumDataManager.getInstance();
        albums = dataStore.getAllPhotos();
        hasAlbumMoveAction = PreferenceStore.getShownGuides(mContext, new OverlayGuide[]{OverlayGuide.ALBUMS_MOVE})
                .contains(OverlayGuide.ALBUMS_MOVE);
        if (waitForLoad) {
            SystemClock.sleep(1000);
            waitForLoad = false;
        }
        bindAlbumsAdapter();
    }

    /**
     * Replaces the adapter with a fresh one over albums, hides the progress layout, re-enables
     * interaction and then considers the drag hint.
     */
    void bindAlbumsAdapter() {
        AlbumAdapter adapter = new AlbumAdapter(this, albums);
        albumGrid.setAdapter(adapter);
        progressLayout.hide();
        interactive = true;
        scheduleOverlayGuide();
    }

    /**
     * The hint is scheduled only while the move guide is unseen, there are at least 3 albums, no
     * overlay is present and the menu is hidden; the listener is tied to the grid's layout pass.
     */
    private void scheduleOverlayGuide() {
        if (hasAlbumMoveAction == false) {
            if (albums.size() >= 3 && rootView.findViewById(R.id.overlayView) == null && setupMenu.menuShown == false) {
                // overlay hint after initial load
                albumGrid.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this));
            }
        }
    }

    /**
     * Re-checks the guide, overlay and menu state at display time and also skips when auto albums
     * were created; the popup is only built when popupView.hasViews() is true.
     */
    final void showOverlayGuide() {
        if (hasAlbumMoveAction == false) {
            if (rootView.findViewById(R.id.overlayView) == null && setupMenu.menuShown == false) {
                if (isAutoAlbumCreated == false) {
                    AlbumPopupView popupView = new AlbumPopupView(mContext);
                    if (popupView.hasViews()) {
                        int[] loc = new int[2];
                        albumGrid.getLocationInWindow(loc);
                        Rect container = albumGrid.getChildRect(1);
                        // Shifts the rect's vertical edges up by the grid's window y: with loc[1]
                        // = 150, a top of 400 and a bottom of 600 become 250 and 450.
                        container.top -= loc[1];
                        container.bottom -= loc[1];
                        // The popup is given its own removal task and is added full-screen over
                        // rootView before show is called.
                        popupView.showAlbumHint(new RemoveAlbumViewTask(this, popupView), container);
                        rootView.addView(popupView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        popupView.show();
                    }
                }
            }
        }
    }

    /**
     * Marks the guide as off in preferences; on the subclass this write runs on a background
     * thread.
     */
    void requestAlbumAction(OverlayGuide guide) {
        PreferenceStore.setGuideOff(mContext, guide);
    }

    private void bindGridListeners() {
        albumGrid.setOnItemClickListener(new AlbumItemClickListener2(this));
        albumGrid.setOnRearrangeListener(new AlbumReorderListener(this));
    }

    /**
     * Bounces the item's gridframelayout thumb with no end listener.
     */
    public void resetGridItemAnimation(View view, int position) {
        final LinearLayout thumbLayout = (LinearLayout) view.findViewById(R.id.gridframelayout);
        AnimationHelper.bounceThumb(thumbLayout, null);
    }

    /**
     * Uses request code 20, which onActivityResult routes to onAlbumResult; position must be a
     * valid index into albums.
     */
    public void openAlbum(int position) {
        AlbumItem item = albums.get(position);
        AlbumActivity_.newLauncher(mContext).setAlbumId(item.id).launchForResult(20);
        overridePendingTransition(R.anim.album_slide_in_right,
                R.anim.album_slide_in_fade_out);
    }

    void onRollCheck() {
        openRollIfNeeded();
    }

    /**
     * Does nothing unless interactive; isFiltered decides between the tidy and untidy roll.
     * Through the subclass the check runs in the background and openRoll posts back to the main
     * thread.
     */
    void openRollIfNeeded() {
        if (interactive) {
            AlbumDataSource dataStore = AlbumDataManager.getInstance();
            openRoll(dataStore.isFiltered());
        }
    }

    void openRoll(boolean toTidy) {
        if (toTidy) {
            RollTidyActivity_.intentBuilder(mContext).start();
        } else {
            RollUntidyActivity_.createHelper(mContext).start();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    void showSetupMenuIfInteractive() {
        if (interactive) {
            setupMenu.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AlbumPopupView overlayView;
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overlayView = (AlbumPopupView) ViewFinder.findView(rootView, R.id.overlayGuideView);
            // Back first closes a shown setup menu that has nothing selected, then tries to hide
            // the overlay guide; the exit-confirmation logic runs only when neither applies.
            if (setupMenu.menuShown && setupMenu.isSelected == false) {
                setupMenu.hide();
            } else if (!ViewUtils.hideFirstVisible(overlayView)) {
                // a second press within 2 seconds finishes the activity
                if (lastBackPressTime == 0 ||
                        (lastBackPressTime > 0 && System.currentTimeMillis() - lastBackPressTime > 2000)) {
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(mContext, R.string.albums_backpressed, Toast.LENGTH_SHORT)
                            .show();
                    return false;
                } else {
                    finish();
                }
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the menu key toggles the setup menu instead of an options menu
        if (interactive) {
            // Acts only when interactive and no overlay view is present; a shown menu with a
            // selected item is left open.
            View overlayView = rootView.findViewById(R.id.overlayView);
            if (overlayView == null) {
                if (setupMenu.menuShown) {
                    if (setupMenu.isSelected == false) {
                        setupMenu.hide();
                    }
                } else {
                    setupMenu.show();
                }
            }
        }
        return false;
    }

    /**
     * Builds the plural message from autoAlbumCreatedCount, centers the text, hides the button,
     * slides the notification in over 1 s, and then starts the timed sequence.
     */
    private void showAutoAlbumResult() {
        String resultText = mContext.getResources()
                .getQuantityString(R.plurals.tutorial_autoalbum_result_message,
                        autoAlbumCreatedCount, autoAlbumCreatedCount);

        notiText.setText(resultText);
        RelativeLayout.LayoutParams notiTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        notiTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notiText.setLayoutParams(notiTextParams);
        notiButton.setVisibility(View.GONE);
        slideNotiView(notiLayout, true, 1000);
        runResultSequence();
    }

    /**
     * Keeps the result visible for 5 s, slides it out, waits 100 ms and then shows the
     * confirmation. The sleeps block the calling thread, which on the subclass is an executor
     * thread, while both UI steps are posted to the main thread.
     */
    void runResultSequence() {
        SystemClock.sleep(5000);
        hideResultNoti();
        SystemClock.sleep(100);
        showResultConfirm();
    }

    /**
     * Clears isAutoAlbumCreated and sets tutorialShown, so onResume will not start the sequence
     * again.
     */
    void hideResultNoti() {
        isAutoAlbumCreated = false;
        tutorialShown = true;
        slideNotiView(notiLayout, false, 1000);
    }

    /**
     * The confirmation text is vertically centered with a 20 dp left margin and the button
     * visible; the 8 s auto-hide is scheduled afterwards.
     */
    void showResultConfirm() {
        notiText.setText(mContext.getResources()
                .getString(R.string.tutorial_autoalbum_result_confirm));
        RelativeLayout.LayoutParams confirmTextParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        confirmTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        confirmTextParams.setMargins(DensityUtil.dpToPx(20), 0, 0, 0);
        notiText.setLayoutParams(confirmTextParams);
        notiButton.setVisibility(View.VISIBLE);
        slideNotiView(notiLayout, true, 1000);
        scheduleNotiHide();
    }

    /**
     * Sleeps 8 s, then hides the notification only if notiLayout is still VISIBLE at that point.
     */
    void scheduleNotiHide() {
        SystemClock.sleep(8000);
        hideNotiIfVisible();
    }

    void hideNotiIfVisible() {
        if (notiLayout.getVisibility() == View.VISIBLE) {
            hideNoti();
        }
    }

    public void hideNoti() {
        slideNotiView(notiLayout, false, 1000);
    }

    /**
     * Picks the slide-in or slide-out animation by the visible flag. setFillAfter(false) keeps the
     * view from holding the end transform, and VisibilityAnimationListener receives the flag and
     * the view.
     */
    private void slideNotiView(View notiView, boolean visible, long animDur) {
        int resId = visible ? R.anim.noti_slide_in_up : R.anim.noti_slide_out_down;
        Animation slideAnim = AnimationUtils.loadAnimation(mContext, resId);
        slideAnim.setFillAfter(false);
        slideAnim.setDuration(animDur);
        slideAnim.setAnimationListener(new VisibilityAnimationListener(this, visible, notiView));
        notiView.startAnimation(slideAnim);
    }

    /**
     * Code 9 only sets a flag, which the following onResume acts on, since results arrive before
     * onResume; code 2 reloads at once; any other code is ignored.
     */
    void onAlbumResult(int resultCode, Intent data) {
        if (resultCode == 9) {
            showProgress = true;
        } else if (resultCode == 2) {
            reloadAlbums();
        }
    }

    /**
     * Handles results for request code 10; RESULT_OK slides out the selected setup item.
     */
    void onSetupResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setupMenu.slideOutSelected();
        }
    }
}
