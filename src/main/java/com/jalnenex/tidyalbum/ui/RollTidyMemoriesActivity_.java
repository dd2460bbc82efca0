/*
 * Binds the activity's views and runs setupUi from inside onCreate. onCreate registers the
 * activity with its own OnViewChangedNotifier, setContentView fires notifyViewChanged, and
 * onViewChanged assigns fields, attaches click listeners and calls setupUi. Twenty parent methods
 * are overridden: twelve post a runnable to mainHandler and eight pass a task to
 * BackgroundExecutor.execute. The parent calls these methods through dynamic dispatch, so a step
 * such as loadPage calling startSlideshow, or deleteCurrentPhoto calling resetAfterDelete, is
 * queued instead of running in line.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.myalbums.cn.R;

import java.util.List;

/**
 * Binds layout views and click listeners, then calls setupUi(). Many methods are overridden so
 * their work is queued on the main handler or passed to BackgroundExecutor.execute instead of running inline.
 */
public final class RollTidyMemoriesActivity_
    extends RollTidyMemoriesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init. Each setContentView override notifies it so
     * the fields are bound to the new content.
     */
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    /**
     * Bound to the main looper in the constructor. Posts made from background threads therefore
     * run on the UI thread, and posts made from the UI thread run after the current message
     * finishes.
     */
    private Handler mainHandler;

    public RollTidyMemoriesActivity_() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted runnables and background tasks to run the parent implementation.
    static void callGoToUntidy(RollTidyMemoriesActivity_ activity) {
        activity.superGoToUntidy();
    }

    static void callResetAfterDelete(RollTidyMemoriesActivity_ activity) {
        activity.superResetAfterDelete();
    }

    /**
     * position travels through unchanged, although the parent startSlideshow does not use it.
     */
    static void callStartSlideshow(RollTidyMemoriesActivity_ activity, int position) {
        activity.superStartSlideshow(position);
    }

    static void callHideInfoLayer(RollTidyMemoriesActivity_ activity) {
        activity.superHideInfoLayer();
    }

    static void callShowShareIcons(RollTidyMemoriesActivity_ activity, List oldHistory) {
        activity.superShowShareIcons(oldHistory);
    }

    static void callShowBlurBackground(RollTidyMemoriesActivity_ activity) {
        activity.superShowBlurBackground();
    }

    static void callBindTexts(RollTidyMemoriesActivity_ activity, View layout, String[] memoryText) {
        activity.superBindTexts(layout, memoryText);
    }

    static void callSharePhoto(RollTidyMemoriesActivity_ activity) {
        activity.superSharePhoto();
    }

    static void callOnNoMemories(RollTidyMemoriesActivity_ activity) {
        activity.superOnNoMemories();
    }

    static void callShowInfoLayerView(RollTidyMemoriesActivity_ activity) {
        activity.superShowInfoLayerView();
    }

    static void callHideBlurBackground(RollTidyMemoriesActivity_ activity) {
        activity.superHideBlurBackground();
    }

    static void callSharePhotoVia(RollTidyMemoriesActivity_ activity, IconAndText app) {
        activity.superSharePhotoVia(app);
    }

    static void callAddShareHistory(RollTidyMemoriesActivity_ activity, String name) {
        activity.superAddShareHistory(name);
    }

    static void callUpdateSettingSummary(RollTidyMemoriesActivity_ activity) {
        activity.superUpdateSettingSummary();
    }

    static void callDeleteCurrentPhoto(RollTidyMemoriesActivity_ activity) {
        activity.superDeleteCurrentPhoto();
    }

    static void callLoadPage(RollTidyMemoriesActivity_ activity, int position) {
        activity.superLoadPage(position);
    }

    static void callRefreshTexts(RollTidyMemoriesActivity_ activity, int childIndex, int photoIndex) {
        activity.superRefreshTexts(childIndex, photoIndex);
    }

    static void callCheckUntidy(RollTidyMemoriesActivity_ activity) {
        activity.superCheckUntidy();
    }

    static void callRefreshShareIcons(RollTidyMemoriesActivity_ activity) {
        activity.superRefreshShareIcons();
    }

    static void callShowSharePopup(RollTidyMemoriesActivity_ activity) {
        activity.superShowSharePopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init() runs between saving and restoring the injection state. setContentView() comes
        // after super.onCreate(), and each setContentView override calls injectionState.notifyViewChanged(this).
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(this.injectionState);
        // init registers this activity with injectionState, not with whatever notifier was current
        // before, which is put back after super.onCreate.
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Inflating the layout here triggers onViewChanged, which ends in setupUi. The pager,
        // menus and first page are therefore set up before onCreate returns.
        this.setContentView(R.layout.rolltidymemories_activity);
    }

    /**
     * Registers this activity with the notifier current at that moment, which onCreate has just
     * made injectionState. inflater is fetched from the system service.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
    }

    /**
     * Each setContentView variant notifies only after super.setContentView, so the new views exist
     * when onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionState.notifyViewChanged(this);
    }

    public static RollTidyMemoriesLauncher builderFor(Context context) {
        return new RollTidyMemoriesLauncher(context);
    }

    /**
     * Plain delegation. onViewChanged receives this activity as its HasViews finder and resolves
     * every id through it.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Each cast throws ClassCastException if the layout holds a different view type under that id,
     * and a missing id leaves the field null. Click listeners are attached only to views that
     * exist. setupUi runs last because it needs setupMenu, shareLayer, memoriesPager,
     * pagerIndicator and imageContainer bound.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.albumMenuButton = ((ImageButton) (finder.findViewById(R.id.albumMenuButton)));
        this.pagerIndicator = ((ViewPagerIndicator) (finder.findViewById(R.id.pagerIndicator)));
        this.menuLeftBlank = ((ViewGroup) (finder.findViewById(R.id.menuLeftBlank)));
        this.blurBackground = ((RelativeLayout) (finder.findViewById(R.id.blurBackground)));
        this.memoriesPager = ((ViewPager) (finder.findViewById(R.id.tidyMemoriesPager)));
        this.infoLayout = ((RelativeLayout) (finder.findViewById(R.id.tidyMemoriesInfoLayout)));
        this.shareLayer = ((PhotoShareBottomLayer) (finder.findViewById(R.id.layout_popup_share)));
        this.rootLayout = ((ViewGroup) (finder.findViewById(R.id.activityLayout)));
        this.infoLayer = ((ViewGroup) (finder.findViewById(R.id.tidyMemoriesInfoLayer)));
        this.imageContainer = ((ViewGroup) (finder.findViewById(R.id.tidyMemoriesImages)));
        this.mainMenuButtons = ((RelativeLayout) (finder.findViewById(R.id.mainMenuButtons)));
        this.bottomLayer = ((ViewGroup) (finder.findViewById(R.id.bottomLayer)));
        this.setupMenuButton = ((ImageButton) (finder.findViewById(R.id.setupMenuButton)));
        this.setupMenu = ((RollSetupMenu) (finder.findViewById(R.id.layout_leftsetup)));
        {
            View view = finder.findViewById(R.id.tidyMemoriesInfoButton);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesClickListener(this));
            }
        }
        {
            // setupMenuButton is looked up again here for its listener, separately from the field
            // assignment above.
            View view = finder.findViewById(R.id.setupMenuButton);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesHeaderClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tidyMemoriesInfoLayout);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesBackClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tidyMemoriesPhotoDelete);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesDeleteClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tidyButton);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesShareClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tidyMemoriesShareButton);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesUndoClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.layout_photo_send);
            if (view!= null) {
                view.setOnClickListener(new RollTidySaveClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.albumMenuButton);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesPlayClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tidyMemoriesHelp);
            if (view!= null) {
                view.setOnClickListener(new RollTidyMemoriesPauseClickListener(this));
            }
        }
        this.setupUi();
    }

    /**
     * Request code 10 goes to onSettingsResult after the parent has handled the result; other
     * codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                this.onSettingsResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Only posts a RollTidyMemoriesRefreshRunnable and returns, so the caller continues before
     * that runnable runs.
     */
    @Override
    public void goToUntidy() {
        this.mainHandler.post(new RollTidyMemoriesRefreshRunnable(this));
    }

    /**
     * The parent deleteCurrentPhoto reaches this through dispatch. The work is queued on the main
     * looper rather than run on the caller's thread.
     */
    @Override
    public void resetAfterDelete() {
        this.mainHandler.post(new RollTidyMemoriesReloadRunnable(this));
    }

    /**
     * childIndex only travels with the runnable; the parent startSlideshow does not use it.
     */
    @Override
    public void startSlideshow(int childIndex) {
        this.mainHandler.post(new RollTidyMemoriesShowPageRunnable(this, childIndex));
    }

    @Override
    public void hideInfoLayer() {
        this.mainHandler.post(new RollTidyMemoriesCheckRunnable(this));
    }

    @Override
    public void showShareIcons(List<String> oldHistory) {
        this.mainHandler.post(new RollTidyMemoriesListRunnable(this, oldHistory));
    }

    @Override
    public void showBlurBackground() {
        this.mainHandler.post(new RollTidyMemoriesUpdateRunnable(this));
    }

    /**
     * refreshTexts is handed to BackgroundExecutor. Its parent version calls bindTexts, which
     * lands here and is queued on the main looper before any TextView is touched.
     */
    @Override
    public void bindTexts(View layout, String[] memoryText) {
        this.mainHandler.post(new RollTidyMemoriesTitleRunnable(this, layout, memoryText));
    }

    @Override
    public void sharePhoto() {
        this.mainHandler.post(new RollTidyMemoriesVerifyRunnable(this));
    }

    /**
     * Also reached from setupUi inside onCreate when no groups exist. Leaving is queued rather
     * than done while the activity is still being created.
     */
    @Override
    public void onNoMemories() {
        this.mainHandler.post(new RollTidyMemoriesRefreshRunner(this));
    }

    @Override
    public void showInfoLayerView() {
        this.mainHandler.post(new RollTidyMemoriesReloadRunner(this));
    }

    @Override
    public void hideBlurBackground() {
        this.mainHandler.post(new RollTidyMemoriesSyncRunner(this));
    }

    @Override
    public void sharePhotoVia(IconAndText app) {
        this.mainHandler.post(new RollTidyMemoriesTextRunner(this, app));
    }

    @Override
    public void addShareHistory(String name) {
        // Every BackgroundExecutor task here is built with the activity, the fixed arguments "", 0
        // and "", and then the method's own parameters.
        BackgroundExecutor.execute(new RollTidyMemoriesDelayedTask(this, "", 0, "", name));
    }

    @Override
    public void updateSettingSummary() {
        BackgroundExecutor.execute(new RollTidyMemoriesCleanupTask(this, "", 0, ""));
    }

    /**
     * Handed to BackgroundExecutor, so the minimum wait in the parent deleteCurrentPhoto does not
     * hold the calling thread. fadeOutImages calls this right after starting its fade.
     */
    @Override
    public void deleteCurrentPhoto() {
        BackgroundExecutor.execute(new RollTidyMemoriesRetryTask(this, "", 0, ""));
    }

    /**
     * Decoding a whole page of thumbnails is handed to BackgroundExecutor instead of blocking the
     * caller. showCurrentPage calls this after adding the image views.
     */
    @Override
    public void loadPage(int position) {
        BackgroundExecutor.execute(new RollTidyMemoriesPositionTask(this, "", 0, "", position));
    }

    @Override
    public void refreshTexts(int childIndex, int photoIndex) {
        BackgroundExecutor.execute(new RollTidyMemoriesRangeTask(this, "", 0, "", childIndex, photoIndex));
    }

    /**
     * onResume calls this. The call returns at once, and the sync and filter check is left to the
     * task.
     */
    @Override
    public void checkUntidy() {
        BackgroundExecutor.execute(new RollTidyMemoriesFinishTask(this, "", 0, ""));
    }

    @Override
    public void refreshShareIcons() {
        BackgroundExecutor.execute(new RollTidyMemoriesRestoreTask(this, "", 0, ""));
    }

    /**
     * The parent showSharePopup calls showShareIcons or sharePhoto, and both of those are posted
     * back to mainHandler by the overrides above.
     */
    @Override
    public void showSharePopup() {
        BackgroundExecutor.execute(new RollTidyMemoriesCommitTask(this, "", 0, ""));
    }

    /**
     * These let the static entry points reach the parent versions; calling the public overrides
     * would only dispatch the work again.
     */
    private void superGoToUntidy() {
        super.goToUntidy();
    }

    private void superResetAfterDelete() {
        super.resetAfterDelete();
    }

    private void superStartSlideshow(int position) {
        super.startSlideshow(position);
    }

    private void superHideInfoLayer() {
        super.hideInfoLayer();
    }

    private void superShowShareIcons(List oldHistory) {
        super.showShareIcons(oldHistory);
    }

    private void superShowBlurBackground() {
        super.showBlurBackground();
    }

    private void superBindTexts(View layout, String[] memoryText) {
        super.bindTexts(layout, memoryText);
    }

    private void superSharePhoto() {
        super.sharePhoto();
    }

    private void superOnNoMemories() {
        super.onNoMemories();
    }

    private void superShowInfoLayerView() {
        super.showInfoLayerView();
    }

    private void superHideBlurBackground() {
        super.hideBlurBackground();
    }

    private void superSharePhotoVia(IconAndText app) {
        super.sharePhotoVia(app);
    }

    private void superAddShareHistory(String name) {
        super.addShareHistory(name);
    }

    private void superUpdateSettingSummary() {
        super.updateSettingSummary();
    }

    private void superDeleteCurrentPhoto() {
        super.deleteCurrentPhoto();
    }

    private void superLoadPage(int position) {
        super.loadPage(position);
    }

    private void superRefreshTexts(int childIndex, int photoIndex) {
        super.refreshTexts(childIndex, photoIndex);
    }

    private void superCheckUntidy() {
        super.checkUntidy();
    }

    private void superRefreshShareIcons() {
        super.refreshShareIcons();
    }

    private void superShowSharePopup() {
        super.showSharePopup();
    }

}
