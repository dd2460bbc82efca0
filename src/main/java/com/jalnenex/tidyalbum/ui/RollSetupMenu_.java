/*
 * Binds the menu to its inflated layout and moves several of its methods onto the main thread.
 * Views and click listeners are bound once, in onFinishInflate, through a notifier this instance
 * registers with at construction. Each overridden method posts the inherited body to a main-looper
 * Handler, so it runs on a later pass of the UI thread even when called from it, and the caller
 * returns before the work is done.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class RollSetupMenu_ extends RollSetupMenu implements OnViewChangedListener {

    /**
     * Makes sure binding runs only once, even if onFinishInflate is called again.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RollSetupMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public RollSetupMenu_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjections();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Looks ids up with this view's own findViewById, which searches this menu and its
            // children; binding happens before the inherited onFinishInflate.
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier so the static register call attaches this listener to it,
     * then restores the previous notifier so registrations for any other view are left in place.
     */
    private void initInjections() {
        OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // An id missing from the layout leaves its field null, and the base class uses these
        // fields without checks.
        this.helpLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_help));
        this.tidymarkLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_tidymark));
        this.archivedLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_archived));
        this.settingsLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_settings));
        this.tidyText = ((TextView) viewFinder.findViewById(R.id.text_tidy));
        this.goodiesLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_goodies));
        this.archivedCount = ((TextView) viewFinder.findViewById(R.id.menuArchivedCount));
        this.remindersLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_reminders));
        this.backgroundLayout = ((RelativeLayout) viewFinder.findViewById(R.id.menuBackground));
        this.remindersValue = ((TextView) viewFinder.findViewById(R.id.menuRemindersValue));
        this.themeValue = ((TextView) viewFinder.findViewById(R.id.menuThemeValue));
        this.themeLayout = ((RelativeLayout) viewFinder.findViewById(R.id.layout_theme));
        this.closeButton = ((ImageView) viewFinder.findViewById(R.id.setupClose));
        {
            // A listener is attached only when the view exists, and each listener is given this
            // menu.
            View view = viewFinder.findViewById(R.id.layout_theme);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuToggleClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_reminders);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuSecondClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_settings);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuThirdClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_archived);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuFourthClickListener(this));
            }
        }
        {
            // The close row and the close icon each get their own listener.
            View view = viewFinder.findViewById(R.id.setupCloseLayout);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuFifthClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.setupClose);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuSixthClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_goodies);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuSeventhClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_help);
            if (view != null) {
                view.setOnClickListener(new RollSetupMenuEighthClickListener(this));
            }
        }
    }

    /**
     * Bound to the main looper when the object is created, so posted tasks run on the UI thread
     * whatever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The animation has not started when this returns.
     */
    @Override
    public void animateDeselection() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.animateDeselection();
            }
        });
    }

    /**
     * setSettingSummary stores the map at once, but the texts change only when this posted task
     * runs.
     */
    @Override
    public void refreshSummary() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.refreshSummary();
            }
        });
    }

    /**
     * Called from overScrollBy and onTouchEvent during touch handling, so the snap to 0 takes
     * effect after the current event.
     */
    @Override
    public void resetScroll() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.resetScroll();
            }
        });
    }

    /**
     * currentIndex is read when the task runs, not at call time.
     */
    @Override
    public void openSelected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.openSelected();
            }
        });
    }

    /**
     * The menu becomes visible only when the posted task runs.
     */
    @Override
    public void show() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.show();
            }
        });
    }

    /**
     * Tasks run in the order they are posted, so a show posted earlier is undone by this reset.
     */
    @Override
    public void resetMenu() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.resetMenu();
            }
        });
    }

    /**
     * Calls from the base class go through these overrides too, so the spin inside show or hide is
     * posted and starts one pass after the slide.
     */
    @Override
    public void spinCloseIcon() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.spinCloseIcon();
            }
        });
    }

    /**
     * hide and resetMenu reach this as well, so the listener's hide runs after they return.
     */
    @Override
    public void notifyHide() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RollSetupMenu_.super.notifyHide();
            }
        });
    }

}
