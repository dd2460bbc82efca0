/*
 * Extends RollUntidyPhotoActivity to bind its views, read its intent extras and move selected
 * calls onto other threads through AndroidAnnotations. onCreate registers this activity with its
 * own OnViewChangedNotifier, reads the extras and sets albumManager, then runs the base onCreate.
 * Setting the layout fires onViewChanged, which binds the view fields, attaches click listeners
 * and calls setupViews. cachePhoto, onPhotoMoved and finishIfNeeded are posted to the main looper,
 * and loadPhoto, checkAlbumState, doArchive, movePhoto and doDelete are handed to
 * BackgroundExecutor. Each of these wraps this activity, with the static invokeSuper methods and
 * the private super helpers as the route back to the base code.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class RollUntidyPhotoActivity_
    extends RollUntidyPhotoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone. onCreate makes it the current notifier so the registration
     * in init attaches to it, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls the overrides below.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void invokeSuperCachePhoto(RollUntidyPhotoActivity_ activity, String url, Bitmap bitmap) {
        activity.superCachePhoto(url, bitmap);
    }

    static void invokeSuperOnPhotoMoved(RollUntidyPhotoActivity_ activity, boolean removeLastPhoto) {
        activity.superOnPhotoMoved(removeLastPhoto);
    }

    static void invokeSuperFinishIfNeeded(RollUntidyPhotoActivity_ activity) {
        activity.superFinishIfNeeded();
    }

    static void invokeSuperLoadPhoto(RollUntidyPhotoActivity_ activity, int position, boolean canScaleToLarge) {
        activity.superLoadPhoto(position, canScaleToLarge);
    }

    static void invokeSuperCheckAlbumState(RollUntidyPhotoActivity_ activity) {
        activity.superCheckAlbumState();
    }

    static void invokeSuperDoArchive(RollUntidyPhotoActivity_ activity) {
        activity.superDoArchive();
    }

    static void invokeSuperMovePhoto(RollUntidyPhotoActivity_ activity, long albumNo) {
        activity.superMovePhoto(albumNo);
    }

    static void invokeSuperDoDelete(RollUntidyPhotoActivity_ activity) {
        activity.superDoDelete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the previous one, so
        // registerOnViewChangedListener in init attaches to injectionHelper and not to whatever
        // notifier was current.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so the extra-backed fields and albumManager are already set
        // when the base onCreate executes.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations made elsewhere do not land on this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Placed last because inflating the layout fires notifyViewChanged. onViewChanged and
        // setupViews therefore run only after registration, extras and super.onCreate are done,
        // and moving this earlier would leave the view fields unbound.
        setContentView(R.layout.rolluntidyphoto_activity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Assigned in init rather than in onViewChanged, so it exists before the base onCreate
        // runs and before setupViews.
        albumManager = RollDataManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so the new hierarchy is already in place when onViewChanged
        // looks views up. The two overloads below follow the same order.
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    public static RollUntidyPhotoIntentBuilder newBuilder(Context context) {
        return new RollUntidyPhotoIntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation that lets this activity act as the HasViews passed to onViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null if the current layout lacks the id. A view of a different class
        // under that id makes the cast throw ClassCastException.
        this.bottomLayerView = ((ViewGroup) viewFinder.findViewById(R.id.editBottomLayer));
        // layout_popup_delete is both stored here and given a click listener below, and
        // selectButton is likewise stored and given one.
        this.bottomLayer = ((PhotoDeleteBottomLayer) viewFinder.findViewById(R.id.layout_popup_delete));
        this.photoView = ((ImageView) viewFinder.findViewById(R.id.scaledImage));
        this.bottomBar = ((RelativeLayout) viewFinder.findViewById(R.id.container));
        this.pageCounter = ((TextView) viewFinder.findViewById(R.id.photoIndex));
        this.photoPager = ((ViewPager) viewFinder.findViewById(R.id.photoViewPager));
        this.progressLayer = ((UpdateProgressLayout) viewFinder.findViewById(R.id.progress_layout));
        this.topLayerView = ((ViewGroup) viewFinder.findViewById(R.id.editTopLayer));
        this.selectButton = ((ImageView) viewFinder.findViewById(R.id.selectButton));
        this.popup = ((Popup) viewFinder.findViewById(R.id.layout_popup_photodelete));
        {
            // A listener is attached only when its view is found, so a layout without one of these
            // ids skips that listener instead of failing. Each listener receives this activity,
            // and the action it runs is set by its own class, not by the view id.
            View view = viewFinder.findViewById(R.id.deletePhotoFromPhone);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.moveToAlbumButton);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyToolbarClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.deletePhotoUntidyArchive);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyShareClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.deleteButton);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyArchiveClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.photoDeleteOkButton);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyFilterClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.layout_popup_delete);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyMoveClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.selectButton);
            if (view!= null) {
                view.setOnClickListener(new RollUntidyDeleteClickListener(this));
            }
        }
        // Called only after every field above is assigned, so setupViews can rely on them. Because
        // the listener stays registered, any later setContentView call runs this whole method and
        // setupViews again.
        this.setupViews();
    }

    private void readIntentExtras() {
        // getExtras returns null when the intent carries none, which leaves every field at its
        // current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is copied only when present, so a missing key keeps the field's existing
            // value, 0 for a fresh int. The keys differ from the field names: filterType fills
            // cardIndex and filterProgress fills swipeIndex.
            if (extras_.containsKey("filterType")) {
                this.cardIndex = extras_.getInt("filterType");
            }
            if (extras_.containsKey("photoPosition")) {
                this.photoPosition = extras_.getInt("photoPosition");
            }
            if (extras_.containsKey("cardPosition")) {
                this.cardPosition = extras_.getInt("cardPosition");
            }
            if (extras_.containsKey("filterProgress")) {
                this.swipeIndex = extras_.getInt("filterProgress");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the fields from the replacement intent. Views that are already bound are not
        // refreshed here.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first. Request code 0 then goes to onAlbumCreateResult and 1 to
        // onSelectAlbumResult, each with the raw resultCode and data, and any other code gets no
        // further handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  0:
                this.onAlbumCreateResult(resultCode, data);
                break;
            case  1:
                this.onSelectAlbumResult(resultCode, data);
                break;
        }
    }

    @Override
    public void cachePhoto(final String albumThumb, final Bitmap bitmap) {
        // Returns at once. The work is queued on the main looper, so it runs after the current
        // main-thread message even when this is called on the main thread.
        mainHandler.post(new RollUntidySaveBitmapRunnable(this, albumThumb, bitmap));
    }

    @Override
    public void onPhotoMoved(final boolean archived) {
        // Also queued instead of run inline, so its order against other posted work follows the
        // order of posting.
        mainHandler.post(new RollUntidyToggleRunnable(this, archived));
    }

    @Override
    public void finishIfNeeded() {
        mainHandler.post(new RollUntidyRefreshRunnable(this));
    }

    @Override
    public void loadPhoto(final int currentPosition, final boolean restore) {
        // Hands this activity, the position and the restore flag to BackgroundExecutor and returns
        // before loading runs, so a caller cannot assume the photo is loaded when this returns.
        BackgroundExecutor.execute(new RollUntidyLoadTask(this, "", 0, "", currentPosition, restore));
    }

    @Override
    public void checkAlbumState() {
        BackgroundExecutor.execute(new RollUntidySaveTask(this, "", 0, ""));
    }

    @Override
    public void doArchive() {
        BackgroundExecutor.execute(new RollUntidyDeleteTask(this, "", 0, ""));
    }

    @Override
    public void movePhoto(final long albumNo) {
        // albumNo is a primitive passed by value into the task, so a later change to any activity
        // field does not change the album used.
        BackgroundExecutor.execute(new RollUntidyMoveTask(this, "", 0, "", albumNo));
    }

    @Override
    public void doDelete() {
        BackgroundExecutor.execute(new RollUntidyReloadTask(this, "", 0, ""));
    }

    private void superCachePhoto(String url, Bitmap bitmap) {
        // super here skips the override above, so reaching the base code this way does not queue
        // the work again. The same holds for every helper below.
        super.cachePhoto(url, bitmap);
    }

    private void superOnPhotoMoved(boolean removeLastPhoto) {
        super.onPhotoMoved(removeLastPhoto);
    }

    private void superFinishIfNeeded() {
        super.finishIfNeeded();
    }

    private void superLoadPhoto(int position, boolean canScaleToLarge) {
        super.loadPhoto(position, canScaleToLarge);
    }

    private void superCheckAlbumState() {
        super.checkAlbumState();
    }

    private void superDoArchive() {
        super.doArchive();
    }

    private void superMovePhoto(long albumNo) {
        super.movePhoto(albumNo);
    }

    private void superDoDelete() {
        super.doDelete();
    }
}
