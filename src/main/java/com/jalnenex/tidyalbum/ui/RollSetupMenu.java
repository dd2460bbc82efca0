/*
 * Drives a horizontally scrolling side menu. show and hide slide it in and out, the select methods
 * pick one of six items by index, lift it and fade the rest, and openSelected starts the matching
 * screen. currentIndex and selectedView are state shared by the select, animation, open and reset
 * paths, so a select call must come first or those paths do nothing. Over-scroll handling lets a
 * drag to the right past a threshold hide the menu on release, and reports how far the menu is
 * pulled to the left to the bottom bar. show and notifyHide forward to a listener that must be set
 * with setMenuListener before either runs.
 */
package com.jalnenex.tidyalbum.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.animation.MenuBackgroundAnimation;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.myalbums.cn.R;

import java.util.HashMap;
import com.nineoldandroids.view.ViewHelper;

/**
 * Shows a menu over the roll with the number of archived photos,
 * the reminder setting and the selected theme.
 * Each item opens the matching menu screen.
 */
public class RollSetupMenu extends HorizontalScrollView implements ShowHideControl {

    /**
     * Maximum rightward over-scroll in dp; initDensity converts it once to overScrollPx, e.g. 150
     * dp at density 2.0 gives 300 px.
     */
    private static int overScrollDp = 150;
    /**
     * Compared as-is with the raw scrollX in overScrollBy; scrolling further right than this arms
     * isOverScrolled.
     */
    private static int overScrollThreshold = 150;
    /**
     * Optional; while null, over-scroll events are not forwarded.
     */
    private BounceScrollListener bounceListener;
    /**
     * Dereferenced without a null check by show and notifyHide, so setMenuListener must run before
     * either.
     */
    private ShowHideControl menuListener;

    /*Some offsets to hide and show menu items*/
    final float[] hiddenOffsets = new float[] {
            0f,
            0f,
            0f,
            0f,
            0f,
            0f };
    /**
     * Vertical end points of the lift animation, indexed by currentIndex and given as multiples of
     * the item's own height (RELATIVE_TO_SELF), e.g. index 3 moves the item up by three of its
     * heights; hiddenOffsets holds the matching return points.
     */
    final float[] shownOffsets = new float[] {
            0f,
            -1f,
            -2f,
            -3f,
            -4f,
            -5f };

    /**
     * These view fields stay null until the subclass binds them in onViewChanged after inflation;
     * the methods here use them without null checks.
     */
    RelativeLayout themeLayout;

    RelativeLayout remindersLayout;

    RelativeLayout settingsLayout;

    RelativeLayout archivedLayout;

    RelativeLayout goodiesLayout;

    TextView themeValue;

    TextView archivedCount;

    TextView remindersValue;

    RelativeLayout helpLayout;

    RelativeLayout tidymarkLayout;

    ImageView closeButton;

    RelativeLayout backgroundLayout;

    TextView tidyText;

    /**
     * setBottomBar must run first: onOverScrolled and resetMenu call it without a check.
     */
    private RollUntidyIndicator bottomBar;
    /**
     * Optional; hide calls onClose only when one is set.
     */
    private PopupCloseCallback closeListener;

    /**
     * Read by the keys "photocount", "alarm.use" and "theme.type"; refreshSummary dereferences it,
     * so setSettingSummary must come first.
     */
    private HashMap<String, String> settingSummary;

    /**
     * -1 means nothing is selected; 0 to 5 index the offset arrays and match the branches in
     * openSelected.
     */
    private int currentIndex = -1;
    View selectedView = null;

    /**
     * Added to menuWidth for the background's shown width, and used as the leftward over-scroll
     * limit.
     */
    int overScrollOffset = 0;
    int menuWidth = 0;
    /**
     * Set by animateSelection and cleared only by resetMenu; while true, scroll-end and swipe do
     * not hide the menu.
     */
    boolean isSelected = false;
    /**
     * True from show until hide or resetMenu; resetMenu shrinks the background only when it is
     * set.
     */
    boolean isShown = false;
    /**
     * Armed in overScrollBy on a rightward drag past the threshold and consumed on ACTION_UP to
     * hide the menu.
     */
    boolean isOverScrolled = false;
    private int overScrollPx;

    final Context mContext;

    /**
     * Each constructor converts the over-scroll limit to pixels before any scroll event can
     * arrive.
     */
    public RollSetupMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initDensity();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RollSetupMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initDensity();
    }

    /**
     * The int cast truncates, e.g. 150 dp at density 1.33 gives 199.5 and ends up as 199 px.
     */
    private void initDensity() {
        float scale = mContext.getResources().getDisplayMetrics().density;
        overScrollPx = (int) (overScrollDp * scale);
    }

    /**
     * Each select method stores the item's index and view, fades out that item's value text where
     * it has one, then starts the lift; settings, help and goodies have no value text.
     */
    void selectArchived() {
        currentIndex = 0;
        selectedView = archivedLayout;
        AnimationHelper.fadeOutDefault(mContext, archivedCount);
        animateSelection();
    }

    void selectReminders() {
        currentIndex = 1;
        selectedView = remindersLayout;
        AnimationHelper.fadeOutDefault(mContext, remindersValue);
        animateSelection();
    }

    void selectTheme() {
        currentIndex = 2;
        selectedView = themeLayout;
        AnimationHelper.fadeOutDefault(mContext, themeValue);
        animateSelection();
    }

    void selectSettings() {
        currentIndex = 3;
        selectedView = settingsLayout;
        animateSelection();
    }

    void selectHelp() {
        currentIndex = 4;
        selectedView = helpLayout;
        animateSelection();
    }

    void selectGoodies() {
        currentIndex = 5;
        selectedView = goodiesLayout;
        animateSelection();
    }

    /**
     * Dispatches on currentIndex and does nothing for -1 or any value outside 0..5. Each branch
     * starts a screen with request code 10 and replaces the transition with the menu fade pair,
     * which needs mContext to be an Activity for the cast to succeed.
     */
    protected void openSelected() {

        if (currentIndex == 0) {
            Menu_ArchivedPhotosActivity_.createIntent(mContext).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        } else if (currentIndex == 1) {
            Menu_RemindersActivity_.intentBuilder(mContext).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);

        } else if (currentIndex == 2) {
            Menu_ThemeActivity_.createAdapter(mContext).setFromAlbums(false).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);

        } else if (currentIndex == 3) {
            Menu_SettingsActivity_.intentBuilder(mContext).setFromAlbums(false).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);

        } else if (currentIndex == 4) {
            Menu_HelpActivity_.intentBuilder(mContext).setFromAlbums(false).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);

        } else if (currentIndex == 5) {
            Menu_GoodiesActivity_.intentBuilder(mContext).setFromAlbums(false).startForResult(10);
            ((Activity) mContext).overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        }
    }

    /**
     * Marks the menu selected, fades every other item and the tidymark row, then slides the chosen
     * item to its shownOffsets entry over 400 ms.
     */
    private void animateSelection() {

        if (currentIndex == -1)//nothing selected
            return;

        isSelected = true;
        //hide other elements
        hideOtherLayouts();
        //animate

        TranslateAnimation hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                shownOffsets[currentIndex]);
        hideAnim.setDuration(400);
        // Keeps the item at its end position once the animation finishes instead of letting it
        // draw back at its layout position.
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(new RollSetupMenuHideEndListener(this));
        selectedView.startAnimation(hideAnim);

    }

    /**
     * Reverses the lift from shownOffsets back to hiddenOffsets and fades the three value texts
     * back in; currentIndex and isSelected are left as they are.
     */
    public void animateDeselection() {

        if (currentIndex == -1)//nothing selected
            return;

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, shownOffsets[currentIndex],
                Animation.RELATIVE_TO_SELF, hiddenOffsets[currentIndex]);
        translate.setDuration(400);
        // No fill-after is needed: with a hidden offset of 0 the item ends at its layout position,
        // where it is drawn afterwards.
        translate.setFillAfter(false);
        translate.setAnimationListener(new RollSetupMenuShowListener(this));
        selectedView.startAnimation(translate);

        AnimationHelper.fadeInDefault(mContext, archivedCount);
        AnimationHelper.fadeInDefault(mContext, remindersValue);
        AnimationHelper.fadeInDefault(mContext, themeValue);

    }

    /**
     * The item at currentIndex is skipped so it alone stays visible; the tidymark row is hidden in
     * every case.
     */
    private void hideOtherLayouts() {
        if (currentIndex != 0)
            hideView(archivedLayout);
        if (currentIndex != 1)
            hideView(remindersLayout);
        if (currentIndex != 2)
            hideView(themeLayout);
        if (currentIndex != 3)
            hideView(settingsLayout);
        if (currentIndex != 4)
            hideView(helpLayout);
        if (currentIndex != 5)
            hideView(goodiesLayout);

        hideView(tidymarkLayout);
    }

    /**
     * Mirrors hideOtherLayouts; the selected item is skipped because it was never faded out.
     */
    public void showAllLayouts() {
        if (currentIndex != 0)
            showView(archivedLayout);
        if (currentIndex != 1)
            showView(remindersLayout);
        if (currentIndex != 2)
            showView(themeLayout);
        if (currentIndex != 3)
            showView(settingsLayout);
        if (currentIndex != 4)
            showView(helpLayout);
        if (currentIndex != 5)
            showView(goodiesLayout);

        showView(tidymarkLayout);
    }

    private void hideView(View view) {
        long duration = 300 /*in ms*/;
        AnimationHelper.fadeOutAndHide(mContext, view, duration);
    }

    private void showView(View view) {
        long duration = 300 /*in ms*/;
        AnimationHelper.fadeInAndShow(mContext, view, duration);
    }

    final void showCloseButton() {
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
        long duration = 100 /*in ms*/;
        AnimationHelper.fadeOut(mContext, closeButton, duration, new RollSetupMenuExpandListener(this, closeButton));
    }

    final void hideCloseButton() {
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
        long duration = 200 /*in ms*/;
        closeButton.setVisibility(INVISIBLE);
        AnimationHelper.fadeIn(mContext, closeButton, duration, new RollSetupMenuCollapseListener(this, closeButton));
    }

    /**
     * When shownMenu is true the background grows from its current width to menuWidth +
     * overScrollOffset, otherwise it shrinks from the full screen width to menuWidth; height stays
     * the same. E.g. menuWidth 600 and overScrollOffset 120 give a target of 720 px.
     */
    final void animateBackground(boolean shownMenu) {

        int fromWidth;
        int fromHeight = backgroundLayout.getHeight();

        int toWidth;
        int toHeight = backgroundLayout.getHeight();

        if (shownMenu) {
            fromWidth = backgroundLayout.getWidth();
            toWidth = menuWidth + overScrollOffset;
        } else {
            fromWidth = AppConfig.screenWidth;
            toWidth = menuWidth;
        }

        MenuBackgroundAnimation anim = new MenuBackgroundAnimation(backgroundLayout, fromWidth, fromHeight, toWidth, toHeight);
        long duration = 100;
        anim.setDuration(duration);
        // The animation runs on this menu view; backgroundLayout is the target given to its
        // constructor.
        startAnimation(anim);
    }

    /**
     * Both hide only while no item is selected, leaving a selected item's state alone.
     */
    void onScrollEndHide() {
        if (!isSelected) {
            hide();
        }
    }

    void onSwipeHide() {
        if (!isSelected) {
            hide();
        }
    }

    void setSettingSummary(HashMap<String, String> summary) {
        settingSummary = summary;
        refreshSummary();
    }

    /**
     * A missing key yields null: the archived count then shows empty text, and the reminder and
     * theme labels fall back to their default cases.
     */
    void refreshSummary() {
        String photoCount = settingSummary.get("photocount");
        archivedCount.setText(photoCount);

        String reminderCount = settingSummary.get("alarm.use");
        remindersValue.setText(reminderText(reminderCount));

        String themeType = settingSummary.get("theme.type");
        themeValue.setText(themeText(themeType));
    }

    /**
     * Only the exact value "y" counts as on; null or any other value shows the off text.
     */
    private String reminderText(String key) {
        return "y".equals(key) ? getResources().getString(R.string.menu_reminders_me_on) : getResources().getString(R.string.menu_reminders_me_off);
    }

    /**
     * null or unknown types give an empty label.
     */
    private String themeText(String key) {
        if ("b".equals(key)) {
            return getResources().getString(R.string.menu_theme_basic_selected);
        } else if ("c".equals(key)) {
            return getResources().getString(R.string.menu_theme_custom_selected);
        }
        return "";
    }

    /**
     * Returns the menu to its closed state without animation: a zero-length translate puts the
     * selected item back, every item and the close button become visible, scroll goes to 0 and the
     * view becomes GONE. currentIndex and selectedView keep their last values.
     */
    public void resetMenu() {
        if (currentIndex >= 0) {
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, shownOffsets[currentIndex],
                    Animation.RELATIVE_TO_SELF, hiddenOffsets[currentIndex]);
            translate.setDuration(0);
            translate.setFillAfter(false);
            selectedView.startAnimation(translate);
        }

        this.archivedLayout.setVisibility(View.VISIBLE);
        this.remindersLayout.setVisibility(View.VISIBLE);
        this.themeLayout.setVisibility(View.VISIBLE);
        this.settingsLayout.setVisibility(View.VISIBLE);
        this.helpLayout.setVisibility(View.VISIBLE);
        this.goodiesLayout.setVisibility(View.VISIBLE);

        this.themeValue.setVisibility(View.VISIBLE);

        tidymarkLayout.setVisibility(View.VISIBLE);
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);
        closeButton.setVisibility(VISIBLE);

        scrollTo(0, 0);

        isSelected = false;

        // The background shrinks only when the menu was open.
        if (isShown) {
            animateBackground(false);
        }

        notifyHide();
        bottomBar.hide();
        isShown = false;
        this.setVisibility(GONE);
    }

    /**
     * Tells the listener first, then becomes visible and slides in over 250 ms while the close
     * icon spins.
     */
    @Override
    public void show() {
        menuListener.show();
        this.setVisibility(View.VISIBLE);
        // Lets the scroll view consume taps and long presses while it is open.
        setClickable(true);
        setLongClickable(true);

        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_in_left);
        long duration = 250;
        slide.setDuration(duration);
        slide.setFillAfter(false);
        slide.setAnimationListener(new RollSetupMenuLayoutListener(this));
        startAnimation(slide);

        spinCloseIcon();

        isShown = true;
    }

    /**
     * Sets the background width to menuWidth, which must already be known, then titles it "Tidy "
     * followed by the data source's version name.
     */
    void updateTidyTitle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
        params.width = this.menuWidth;
        backgroundLayout.setLayoutParams(params);

        //Update the tidy title
        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        String tidyTitle = dataSource.getVersionName();
        tidyText.setText("Tidy " + tidyTitle);
    }

    /**
     * Starts a 250 ms slide-out but notifies the menu listener and closeListener at once, not when
     * the slide ends.
     */
    @Override
    public void hide() {
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.menu_slide_out_left);
        long duration = 250;
        slide.setDuration(duration);
        slide.setFillAfter(false);
        slide.setAnimationListener(new RollSetupMenuHiddenListener(this));
        startAnimation(slide);

        notifyHide();

        spinCloseIcon();

        isShown = false;

        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void notifyHide() {
        menuListener.hide();
    }

    /**
     * One full turn about the icon's centre over 500 ms; since 360 degrees matches 0, it ends at
     * rest.
     */
    protected void spinCloseIcon() {
        ImageView closeButton = (ImageView) findViewById(R.id.setupClose);

        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        closeButton.startAnimation(rotate);
    }

    void setMenuListener(ShowHideControl listener) {
        menuListener = listener;
    }

    void setBottomBar(RollUntidyIndicator bottomBar) {
        this.bottomBar = bottomBar;
    }

    void setCloseListener(PopupCloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    public void setBounceScrollViewListener(BounceScrollListener callback) {
        bounceListener = callback;
    }

    /**
     * On release, an armed over-scroll hides the menu; otherwise the close button's rotation is
     * cleared and the scroll snaps back to 0. The event still reaches the scroll view either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_UP) {

            if (isOverScrolled) {
                isOverScrolled = false;
                hide();
            } else {
                ViewHelper.setRotation(closeButton, 0f);
                resetScroll();
            }
        }

        return super.onTouchEvent(ev);
    }

    void resetScroll() {
        scrollTo(0, 0);
    }

    /**
     * The limit depends on direction: a left position (negative scrollX) allows overScrollOffset
     * and disarms the hide flag; a right position allows overScrollPx and arms it past the
     * threshold, e.g. 151 arms it while 150 does not.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        int maxOverScrollPx;

        if (scrollX < 0) {

            isOverScrolled = false;

            maxOverScrollPx = overScrollOffset;
        } else {

            // past the threshold, releasing the touch hides the menu
            if (scrollX > overScrollThreshold) {
                isOverScrolled = true;
            }

            maxOverScrollPx = overScrollPx;
        }

        // Over-scroll not caused by touch is refused once armed; otherwise the scroll is snapped
        // back before the default handling runs.
        if (!isTouchEvent && isOverScrolled) {

            return false;

        } else if (!isTouchEvent && !isOverScrolled) {
            resetScroll();

            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollPx, maxOverScrollY, isTouchEvent);

        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollPx, maxOverScrollY, isTouchEvent);
        }
    }

    /**
     * A leftward position is shown as a positive distance, e.g. scrollX -80 shows 80, and 0 shows
     * 0; any rightward position hides the bar.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        if (scrollX <= 0) {
            int value = scrollX * -1;
            bottomBar.show(value);
        } else {
            bottomBar.hide();
        }

        if (bounceListener != null)
            bounceListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
