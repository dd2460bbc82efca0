/*
 * Sets up the archived group screen. Before the base onCreate it reads the groupPosition extra and
 * fetches groupDataSource, then it sets the layout, binds every view field and click listener in
 * onViewChanged, and ends by calling initialize. It also moves work between threads: loadData,
 * goToAlbumsIfNeeded and the unarchive and delete methods are handed to BackgroundExecutor, while
 * updateView, closeIfEmpty, openAlbums and openRollUntidy are posted to a main-looper handler. The
 * base bodies stay reachable through private super$ methods and the static access$ methods. A data
 * change can therefore run off the main thread and still have its view updates applied on it.
 */
package com.jalnenex.tidyalbum.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myalbums.cn.R;

public final class Menu_ArchivedPhotosGroupActivity_
    extends Menu_ArchivedPhotosGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. This class registers itself as a listener in init_,
     * so onViewChanged runs on each firing.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // accessors for the runnables and tasks that call the superclass implementations
    static void access$1900(Menu_ArchivedPhotosGroupActivity_ activity_) {
        // Every accessor here calls a private super$ wrapper. The wrapper calls the base method
        // directly, not the override, which would only post or queue the work again.
        activity_.super$updateView();
    }

    static void access$2000(Menu_ArchivedPhotosGroupActivity_ activity_, boolean isEmpty) {
        activity_.super$closeIfEmpty(isEmpty);
    }

    static void access$2100(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$openAlbums();
    }

    static void access$2200(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$openRollUntidy();
    }

    static void access$2300(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$loadData();
    }

    static void access$2400(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$goToAlbumsIfNeeded();
    }

    static void access$2500(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$unarchiveSelectedPhotos();
    }

    static void access$2600(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$deleteSelectedPhotos();
    }

    static void access$2700(Menu_ArchivedPhotosGroupActivity_ activity_) {
        activity_.super$deleteAllPhotos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so groupPosition and groupDataSource are set before
        // any base code runs. The value returned by replaceNotifier is passed back to it afterwards.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // The layout is set last. Each setContentView overload calls annotationHelper_.notifyViewChanged(this)
        // only after the view is in place.
        setContentView(R.layout.menu_archivedphotosgroup_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // groupPosition is read here, before any base code or data call uses it.
        loadExtras();
        inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        // The store is fetched once per creation, and loadData later calls reload on it.
        groupDataSource = AlbumGroupStoreInstance.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound only after the layout is in place, so findViewById in onViewChanged can
        // find them.
        annotationHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper_.notifyViewChanged(this);
    }

    public static ArchivedPhotosGroupLauncher intentBuilder(Context context) {
        return new ArchivedPhotosGroupLauncher(context);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findViewObject) {
        // Fields are bound before the listeners and before initialize, because initialize and the
        // grid setup read them.
        removeButton = ((ImageView) findViewObject.findViewById(R.id.removeButton));
        progress_layout = ((UpdateProgressLayout) findViewObject.findViewById(R.id.progress_layout));
        photoSelectedCount = ((TextView) findViewObject.findViewById(R.id.photoSelectedCount));
        layout_buttons_bottom_delete = ((RelativeLayout) findViewObject.findViewById(R.id.layout_buttons_bottom_delete));
        unarchivePopup = ((Popup) findViewObject.findViewById(R.id.unarchivePopup));
        allSelectText = ((TextView) findViewObject.findViewById(R.id.allSelectText));
        unarchivePopupTitle = ((TextView) findViewObject.findViewById(R.id.unarchivePopupTitle));
        titleText = ((TextView) findViewObject.findViewById(R.id.titleText));
        layout_buttons_dummy = ((RelativeLayout) findViewObject.findViewById(R.id.layout_buttons_dummy));
        layout_buttons = ((RelativeLayout) findViewObject.findViewById(R.id.layout_buttons));
        unarchiveButton = ((TextView) findViewObject.findViewById(R.id.unarchiveButton));
        layout_popup_photodelete = ((Popup) findViewObject.findViewById(R.id.layout_popup_photodelete));
        archivedPhotoGroupGrid = ((SelectableListView) findViewObject.findViewById(R.id.archivedPhotoGroupGrid));
        emptyLayout = ((RelativeLayout) findViewObject.findViewById(R.id.emptyLayout));
        layout_popup_photos_delete_all = ((Popup) findViewObject.findViewById(R.id.layout_popup_photos_delete_all));
        selectPhotosButton = ((TextView) findViewObject.findViewById(R.id.selectPhotosButton));
        titleTop = ((TextView) findViewObject.findViewById(R.id.titleTop));
        closeButton = ((ImageButton) findViewObject.findViewById(R.id.closeButton));
        scroller = ((RelativeLayout) findViewObject.findViewById(R.id.scroller));
        layout_buttons_bottom = ((RelativeLayout) findViewObject.findViewById(R.id.layout_buttons_bottom));
        selectPhotosCancelButton = ((TextView) findViewObject.findViewById(R.id.selectPhotosCancelButton));
        {
            // A listener is attached only when its view exists in the layout. If an id is missing,
            // that action has no handler.
            View view = findViewObject.findViewById(R.id.removeButton);
            if (view!= null) {
                view.setOnClickListener(new GroupPrimaryButtonListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.selectPhotosButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupSelectClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.closeButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupCloseClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.photoDeleteAllOkButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupDeleteAllOkClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.unarchiveButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupUnarchivePopupClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.photoDeleteOkButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupDeleteOkClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.allSelectText);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupSelectAllClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.unarchiveOkButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupUnarchiveOkClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.selectPhotosCancelButton);
            if (view!= null) {
                view.setOnClickListener(new ArchivedPhotosGroupCancelSelectClickListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.titleTop);
            if (view!= null) {
                view.setOnClickListener(new GroupSecondaryButtonListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.titleText);
            if (view!= null) {
                view.setOnClickListener(new GroupTertiaryButtonListener(this));
            }
        }
        {
            View view = findViewObject.findViewById(R.id.deleteAllButton);
            if (view!= null) {
                view.setOnClickListener(new GroupQuaternaryButtonListener(this));
            }
        }
        // The base setup runs last, once every field is bound. Another setContentView call would
        // run it again and reload the data.
        initialize();
    }

    private void loadExtras() {
        // Without the groupPosition extra the field keeps its current value, which is 0 on first
        // creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("groupPosition")) {
                this.groupPosition = extras_.getInt("groupPosition");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps groupPosition in step with a new intent. Nothing is reloaded here.
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is forwarded, and the base then acts only on result code 2.
        switch (requestCode) {
            case  2:
            handleActivityResult(resultCode, data);
            break;
        }
    }

    @Override
    public void updateView() {
        // The base updateView touches views, and loadData calls it from a background thread, so
        // the call is moved onto the main thread.
        mainHandler.post(new GroupReloadRunnable(this));
    }

    @Override
    public void openAlbums() {
        mainHandler.post(new GroupRefreshRunnable(this));
    }

    @Override
    public void closeIfEmpty(boolean isEmpty) {
        // refreshAfterChange reaches this from a background task after a delete or unarchive.
        // Posting puts the progress hide and grid refresh on the UI thread.
        mainHandler.post(new GroupSelectRunnable(this, isEmpty));
    }

    @Override
    public void openRollUntidy() {
        // Also reached from a background refresh. Posting it hides the progress and starts
        // RollUntidy on the UI thread.
        mainHandler.post(new GroupUpdateRunnable(this));
    }

    @Override
    public void loadData() {
        // reload runs off the main thread, and the updateView call inside it comes back through
        // the handler.
        BackgroundExecutor.execute(new GroupLoadTask(this, "", 0, ""));
    }

    @Override
    public void goToAlbumsIfNeeded() {
        // needsSync is checked off the main thread, and any openAlbums call that follows is posted
        // back.
        BackgroundExecutor.execute(new GroupAlbumsCheckTask(this, "", 0, ""));
    }

    @Override
    public void unarchiveSelectedPhotos() {
        BackgroundExecutor.execute(new GroupUnarchiveTask(this, "", 0, ""));
    }

    @Override
    public void deleteSelectedPhotos() {
        // Each data change, including its 500 ms pause, runs on BackgroundExecutor. The UI steps
        // it reaches are the posting overrides above.
        BackgroundExecutor.execute(new GroupDeleteSelectedTask(this, "", 0, ""));
    }

    @Override
    public void deleteAllPhotos() {
        BackgroundExecutor.execute(new GroupDeleteAllTask(this, "", 0, ""));
    }

    private void super$updateView() {
        // Calls the base body directly, because calling updateView here would only post again.
        super.updateView();
    }

    private void super$closeIfEmpty(boolean isEmpty) {
        super.closeIfEmpty(isEmpty);
    }

    private void super$openAlbums() {
        super.openAlbums();
    }

    private void super$openRollUntidy() {
        super.openRollUntidy();
    }

    private void super$loadData() {
        super.loadData();
    }

    private void super$goToAlbumsIfNeeded() {
        super.goToAlbumsIfNeeded();
    }

    private void super$unarchiveSelectedPhotos() {
        super.unarchiveSelectedPhotos();
    }

    private void super$deleteSelectedPhotos() {
        super.deleteSelectedPhotos();
    }

    private void super$deleteAllPhotos() {
        super.deleteAllPhotos();
    }

}
