/*
 * Shows the photos of one album full screen in a ViewPager, using the position, album id, title
 * and type passed in the starting intent. initViews loads the album's items through photoSource
 * and then calls loadPhotos, which picks currentPhoto by currentIndex, builds the pager adapter,
 * refreshes the bars and decodes the large bitmap. The actions on the current photo (favorite,
 * memo, move, apply, remove, archive, delete) write through AlbumDataManager and reload
 * photoSource. Each of them except memo sets dataChanged, and move, remove, archive and delete
 * then fix currentIndex and call loadPhotos again. finishWithResult reports RESULT_CHANGED with an
 * isAlbumChanged extra, but only when dataChanged is set.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.FlurryUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoActivity extends Activity {
    /**
     * Result code that finishWithResult sends back when dataChanged is set.
     */
    public static int RESULT_CHANGED = 12;
    /**
     * Static, so every instance shares it; onCreate, onResume and onConfigurationChanged set it,
     * and showBars and toggleBars slide the bottom bar in only when it is portrait.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;

    Context mContext;
    private String albumtitle;
    private String albumtype;
    private Long albumid;

    /**
     * Index from the "position" extra (default 0); onCreate copies it into currentIndex.
     */
    private Integer position;

    AlbumHolder photoSource;
    /**
     * Index into photoSource's item list of the photo on screen; loadCurrentPhoto needs it below
     * the list size.
     */
    Integer currentIndex = 0;

    private ViewPager photoPager;

    PhotoPagerAdapter pagerAdapter;

    /**
     * Kept in step with the slide animations by showBars, hideBars and toggleBars;
     * onConfigurationChanged flips it on purpose before calling toggleBars.
     */
    private boolean barsVisible = false;
    private boolean isLdaAlbum = false;
    private boolean isLdfAlbum = false;

    /**
     * dataChanged decides whether a result is set on finish; albumChanged is sent as the
     * isAlbumChanged extra; photoLoaded is set by refreshBottomBar and gates showDeleteLayer.
     */
    private boolean dataChanged = false;
    private boolean albumChanged = false;
    private boolean photoLoaded = false;

    MediaEntry currentPhoto;

    float touchX;
    float touchY;
    RectF imageRect;

    PhotoShareBottomLayer shareLayer;
    PhotoMoveBottomLayer moveLayer;
    PhotoDeleteBottomLayer deleteLayer;

    Popup applyPopup;

    Popup deletePopup;

    Popup archivePopup;

    UpdateProgressLayout progressLayout;

    RelativeLayout bottomBar;

    ImageView photoImage;

    RelativeLayout topBar;

    ImageView favoriteButton;

    ImageView memoButton;

    TextView titleView;

    FrameLayout memoPanel;

    RelativeLayout memoEditLayout;

    BounceScrollView memoScroll;

    RelativeLayout memoViewLayout;

    TextView memoText;

    EditText memoEdit;

    RelativeLayout memoDisplayLayout;

    ImageView removeButton;

    void initViews() {
        // Items are loaded only when the source is empty, so a source that already holds items is
        // used as it is.
        if (!photoSource.hasItems()) {
            photoSource.loadItems();
        }
        // A null albumtype makes initAlbumType call finishWithResult, but finish() only schedules
        // the close, so the steps below still run.
        initAlbumType();

        loadPhotos(true);
        // One toggle callback instance is shared by all three bottom layers.
        PhotoControlsToggle shareCallback = new PhotoControlsToggle(this);
        moveLayer.setForAlbumPhoto(albumtype);
        moveLayer.setBottomLayerCallback(shareCallback);
        deleteLayer.setBottomLayerCallback(shareCallback);
        shareLayer.setBottomLayerCallback(shareCallback);
    }

    private void initAlbumType() {
        // Only "lda" and "ldf" set a flag; any other non-null type leaves both false and is
        // handled as an ordinary album by refreshBottomBar and showDeleteLayer.
        if (albumtype != null) {
            if ("lda".equals(albumtype)) {
                isLdaAlbum = true;
            } else if ("ldf".equals(albumtype)) {
                isLdfAlbum = true;
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Data Setup
     */
    PhotoActionListener actionListener = new PhotoActionListenerImpl(this);

    /**
     * loadCurrentPhoto must run before refreshBottomBar, which reads currentPhoto; when the list
     * is empty it has already started finishing, so the method returns before building the pager.
     */
    private void loadPhotos(boolean initial) {
        TidyAlbumApplication.releaseMemory();
        loadCurrentPhoto();
        if (!photoSource.hasItems()) {
            return;
        }
        setupPager();
        refreshBottomBar();
        if (initial) {
            // Only the first load slides the bars in; reloads after an action keep the current bar
            // state.
            showBars();
        }
        loadPhotoBitmap(currentIndex, true);
    }

    private void loadCurrentPhoto() {
        // An empty list marks dataChanged first, so the caller receives RESULT_CHANGED as the
        // activity closes.
        if (!(photoSource.hasItems())) {
            dataChanged = true;
            finishWithResult();
        } else {
            currentPhoto = getPhotoList().get(currentIndex);
        }
    }

    private ArrayList<MediaEntry> getPhotoList() {
        return photoSource.getItems();
    }

    private void setupPager() {
        if (photoSource.hasItems()) {
            ArrayList<MediaEntry> mediaList = getPhotoList();
            photoPager = (ViewPager) findViewById(R.id.photoViewPager);
            pagerAdapter = new PhotoPagerAdapter(this, photoPager , mediaList, actionListener);
            // Keeps one page on each side of the current page alive, with a 25dp gap between
            // pages.
            photoPager.setOffscreenPageLimit(1);
            photoPager.setPageMargin(DensityUtil.dpToPx(25));
            photoPager.setOnPageChangeListener(new PhotoPageChangeListener2(this, mediaList));
            photoPager.setAdapter(pagerAdapter);
            // false jumps straight to the page with no scroll animation.
            photoPager.setCurrentItem(currentIndex, false);
        }
    }

    final void clearPhotoImage() {
        if (photoImage != null) {
        	photoImage.setImageDrawable(null);
        }
    }

    /**
     * Any exception is logged and swallowed, so a failed decode leaves the page without its large
     * image and does not crash the screen.
     */
    void loadPhotoBitmap(int newPosition, boolean forceReload) {
        try {
            MediaEntry photo = getPhotoList().get(newPosition);
            if (photo != null) {
                Bitmap bitmap = PhotoViewImageLoader.loadLargeImage(photoPager,newPosition, photo.path, forceReload, 1.2f);
                if (bitmap != null) {
                    cacheBitmap(photo.path, bitmap);
                }
            }
        } catch (Exception e) {
            Log.e("AlbumPhotoActivity", e.getMessage(), e);
        }
    }

    /**
     * Hands the decoded bitmap to PhotoViewImageLoader.displayLargeImage for the pager page that
     * shows this path.
     */
    void cacheBitmap(String path, Bitmap bitmap) {
        PhotoViewImageLoader.displayLargeImage(photoPager, path, bitmap);
    }

    /**
     * Interface
     */
    final void refreshBottomBar() {
        titleView.setText(albumtitle);
        if (isLdaAlbum) {
            memoButton.setVisibility(View.GONE);
            // For "lda" albums the memo button is hidden and favoriteButton gets new params with a
            // 10dp left and 20dp top margin; the new RelativeLayout params copy size and margins
            // but carry no layout rules.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(favoriteButton.getLayoutParams());
            layoutParams.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(20), 0, 0);
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(layoutParams);
            favoriteButton.setLayoutParams(newParams);
        } else if (isLdfAlbum) {
            memoButton.setVisibility(View.VISIBLE);
        } else {
            memoButton.setVisibility(View.VISIBLE);
        }

        // mediaUri holds "y" when the photo is a favorite; toggleFavorite switches it between "y"
        // and "n".
        if ("y".equals(currentPhoto.mediaUri)) {
            favoriteButton.setImageResource(R.drawable.photo_btn_favorite_on);
        } else {
            favoriteButton.setImageResource(R.drawable.photo_btn_favorite_off);
        }

        // thumbPath holds the memo text here (saveMemo writes it), so a non-empty value selects
        // the memo-on icon.
        if (!StringHelper.isEmpty(currentPhoto.thumbPath)) {
            memoButton.setImageResource(R.drawable.photo_btn_memo_on);
        } else {
            memoButton.setImageResource(R.drawable.photo_btn_memo_off);
        }
        removeButton.setImageResource(R.drawable.photo_btn_remove_on);

        photoLoaded = true;
    }

    /**
     * Animation
     */
    final void hideBars() {
        if (barsVisible) {
            AnimationHelper.slideOutUp(mContext, topBar);
            AnimationHelper.slideOutDown(mContext, bottomBar);
            barsVisible = false;
        }
    }

    private void showBars() {
        AnimationHelper.slideToZeroDelayed(mContext, topBar, true);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            AnimationHelper.slideToZero(mContext, bottomBar, true);
        }
        barsVisible = true;
    }

    public void toggleBars() {
        if (barsVisible) {
            AnimationHelper.slideOutUp(mContext, topBar);
            AnimationHelper.slideOutDown(mContext, bottomBar);
            barsVisible = false;
        } else {
            AnimationHelper.slideToZeroDelayedDefault(mContext, topBar);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AnimationHelper.slideToZeroDefault(mContext, bottomBar);
            } else {
                AnimationHelper.slideOutDown(mContext, bottomBar);
            }
            barsVisible = true;
        }
    }

    /**
     * Memos
     */
    private void saveMemo() {
        // Any value StringHelper.isEmpty accepts is stored as the empty string.
        String newThumb = memoEdit.getText().toString();
        if (StringHelper.isEmpty(newThumb)) {
            newThumb = "";
        }

        Photo photo = new Photo();
        photo.id = currentPhoto.albumName;
        photo.thumbPath = newThumb;
        // The memo is saved through renameAlbum with albumName as the id, then copied into
        // memoText and currentPhoto so that later bar refreshes see it.
        AlbumDataManager.getInstance().renameAlbum(photo, newThumb);

        memoText.setText(newThumb);
        currentPhoto.thumbPath = newThumb;

        // The memo-on icon is set even for an empty memo; the next refreshBottomBar chooses the
        // icon from thumbPath again.
        memoButton.setImageResource(R.drawable.photo_btn_memo_on);
    }

    /**
     * Actions
     */
    public void finishWithResult() {
        // Without dataChanged no result is set, so the caller receives the default result.
        if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("isAlbumChanged", albumChanged);
            setResult(RESULT_CHANGED, intent);
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void openPhotoInfo() {
        PhotoInfoActivity_.createHelper(mContext).setFromAlbums(true).setPhotoId(currentPhoto.albumName).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public void showMemoEditor() {
        memoEditLayout.setVisibility(View.VISIBLE);
        memoDisplayLayout.setVisibility(View.GONE);
        animateFade(memoScroll, 1, 0, 0);
        animateFade(memoViewLayout, 0, 1, View.GONE);

        // A new key listener is attached each time the editor opens.
        memoEdit.setOnKeyListener(new MemoKeyListener(this));
        memoEdit.setFocusableInTouchMode(true);
        memoEdit.requestFocus();

        //软键盘显示
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(memoEdit, InputMethodManager.SHOW_IMPLICIT);

        // Puts the cursor after any existing memo text.
        int len = memoEdit.length();
        memoEdit.setSelection(len);
    }

    public void commitMemo() {
        saveMemo();

        //软键盘消失
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through memoEdit's window token, after the memo has been saved.
        imm.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);

        memoEditLayout.setVisibility(View.INVISIBLE);
        animateFade(memoViewLayout, 1, 0, 0);
        animateFade(memoScroll, 0, 1, View.GONE);
        memoDisplayLayout.setVisibility(View.VISIBLE);
    }

    public void showMemoOrEditor() {
        toggleBars();
        animateFade(memoPanel, 0, 1, View.GONE);

        // A null or empty memo opens the editor at once; otherwise both text fields are filled
        // with the memo and both layouts stay invisible.
        if (currentPhoto.thumbPath == null || "".equals(currentPhoto.thumbPath)) {
            showMemoEditor();
        } else {
            memoText.setText(currentPhoto.thumbPath);
            memoEdit.setText(currentPhoto.thumbPath);
            memoViewLayout.setVisibility(View.INVISIBLE);
            memoEditLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears both fields, fades the panel out, toggles the bars back (showMemoOrEditor toggled
     * them on entry) and lets refreshBottomBar reset the memo icon from thumbPath.
     */
    public void cancelMemoEdit() {
        memoText.setText(null);
        memoEdit.setText(null);
        animateFade(memoPanel, 1, 0, 0);
        toggleBars();
        refreshBottomBar();
    }

    public void toggleFavorite() {
        // Builds a Photo from currentPhoto with albumName as the id. A "y" photo goes through
        // deleteAlbums and becomes "n"; any other value goes through updateAlbums and becomes "y".
        // Both paths reload photoSource and set dataChanged and albumChanged.
        String newMediaUri = currentPhoto.mediaUri;
        AlbumDataSource photoSource = AlbumDataManager.getInstance();
        Photo photo = new Photo();
        photo.id = currentPhoto.albumName;
        photo.url = currentPhoto.path;
        photo.timestamp = currentPhoto.timestamp;
        photo.title = currentPhoto.title;
        photo.thumbPath = currentPhoto.thumbPath;

        dataChanged = true;
        albumChanged = true;
        if ("y".equals(newMediaUri)) {
            newMediaUri = "n";
            ArrayList<Photo> deleteList = new ArrayList<Photo>();
            deleteList.add(photo);
            photoSource.deleteAlbums(deleteList);
            this.photoSource.loadItems();
            currentPhoto.mediaUri = newMediaUri;

            // In an "ldf" album the pager is rebuilt from the reloaded list after a favorite is
            // removed.
            if ("ldf".equals(albumtype)) {
                if (currentIndex >= getPhotoList().size() - 1) {
                    currentIndex = 0;
                }
                loadPhotos(false);
            }
        } else {
            newMediaUri = "y";
            ArrayList<Photo> list = new ArrayList<Photo>();
            list.add(photo);
            photoSource.updateAlbums(list);
            this.photoSource.loadItems();
            currentPhoto.mediaUri = newMediaUri;
            FlurryUtil.logEvent("AlbumPhoto Favorite");
        }
        refreshBottomBar();
    }

    /**
     * 编辑当前照片
     */
    public void editPhoto() {
        PhotoSharer.editImage(this, currentPhoto.path);
        FlurryUtil.logEvent("AlbumPhoto Edit");
    }

    public void showDeleteLayer() {
        // Ordinary albums open the delete layer; "lda" and "ldf" albums show the delete popup;
        // nothing opens until refreshBottomBar has set photoLoaded.
        if (photoLoaded && (!isLdaAlbum) && (!isLdfAlbum)) {
            deleteLayer.show();
        } else if (photoLoaded && (isLdaAlbum || isLdfAlbum)) {
            deletePopup.show();
        }
    }

    /////////////// 分享操作  ///////////////
    public void onShareClick() {
        showShareLayer();
    }

    /**
     * 显示分享图标栏
     */
    void showShareLayer() {
        List<String> targets = AlbumDataManager.getInstance().getSendHistory();
        // With no stored share history the photo is shared at once; otherwise the layer opens with
        // one icon per past target.
        if (targets.isEmpty()) {
            shareCurrentPhoto();
        } else {
            showShareIcons(targets);
            shareLayer.show();
        }
    }

    /**
     * 显示分享图标
     * @param targets 历史分享目标
     */
    void showShareIcons(List<String> targets) {
        shareLayer.clearFunctionIcons();
        List<IconAndText> histories = PhotoSharer.loadShareTargets(mContext, targets);
        if (!histories.isEmpty()) {
            for (IconAndText n : histories) {
                // Each icon's listener is built with its own IconAndText, so a click knows which
                // target it came from.
                n.setOnClickListener(new ShareIconClickListener(this, n));
            }
            shareLayer.setSendHistoryIcons(histories);

        }
    }

    /**
     * 记录分享历史
     * @param packageName 分享目标
     */
    void recordShare(String packageName) {
        AlbumDataManager.getInstance().removeFromHistory(packageName);
    }

    /**
     * 刷新分享图标栏
     */
    void refreshShareIcons() {
        List<String> targets = AlbumDataManager.getInstance().getSendHistory();
        showShareIcons(targets);
    }

    /**
     * 分享当前照片
     */
    public void shareCurrentPhoto() {
        PhotoSharer.shareSingleImage(this, currentPhoto.path);
        FlurryUtil.logEvent("AlbumPhoto Share");
    }

    /////////////// 移动操作  ///////////////
    public void showMoveLayer() {
        moveLayer.show();
    }

    /**
     * 选择要移动到的相册
     */
    public void openMoveAlbumSelect() {
        // Launched with request code 2; onAlbumSelected acts on a RESULT_OK result whose extras
        // hold an "albumNo" Long.
        SelectAlbumToMoveActivity_.newBuilder(mContext).setAlbumNo(albumid).launchForResult(2);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    void onAlbumSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Long newAlbumId = (Long) extras.get("albumNo");
                progressLayout.show(R.string.global_loading_move);
                moveToAlbum(newAlbumId);
            }
        }
    }

    public void afterMove() {
        // Checked on the list already reloaded by moveToAlbum: with 5 photos, moving one leaves 4,
        // and an index of 3 meets 3 >= 3 and goes back to 0; an index of 2 stays and now shows the
        // photo that followed the moved one.
        if (currentIndex >= getPhotoList().size() - 1) {
            currentIndex = 0;
        }
        progressLayout.hide();
        moveLayer.hide();
        loadPhotos(false);
    }

    public void moveToAlbum(Long newAlbumId) {
        AlbumDataSource photoSource = AlbumDataManager.getInstance();
        ArrayList<MediaEntry> list = new ArrayList<MediaEntry>();
        list.add(currentPhoto);
        // Saves currentPhoto with the current and target album ids, then reloads the local list
        // before afterMove reads its size.
        photoSource.saveItems(list, albumid, newAlbumId);
        this.photoSource.loadItems();

        dataChanged = true;

        // Blocks the calling thread for one second before afterMove hides the progress layout and
        // reloads the pager.
        SystemClock.sleep(1000L);
        afterMove();
    }

    /////////////// 应用为;删除操作  ///////////////
    public void showApplyPopup() {
        applyPopup.show();
    }

    public void confirmApply() {
        applyPopup.hide();
        progressLayout.show(R.string.global_loading_apply);
        applyPhoto();
    }

    /**
     * Applying does not change this album's list, so no reload is done; only the progress layout
     * and move layer are hidden.
     */
    public void afterApply() {
        albumChanged = true;
        progressLayout.hide();
        moveLayer.hide();
    }

    public void applyPhoto() {
        AlbumDataSource photoSource = AlbumDataManager.getInstance();
        MediaEntry photo = new MediaEntry();
        photo.albumName = currentPhoto.albumName;
        photo.path = currentPhoto.path;
        // The entry added carries only albumName and path from the current photo.
        photoSource.addItem(albumid, photo);

        dataChanged = true;

        SystemClock.sleep(1000L);
        afterApply();
    }

    public void setAsPhoto() {
        PhotoSharer.setAsPhoto(this, currentPhoto.path);
        FlurryUtil.logEvent("AlbumPhoto SetAs");
    }

    public void showArchivePopup() {
        archivePopup.show();
    }

    /**
     * Both remove and archive are confirmed from archivePopup, which is hidden first.
     */
    public void confirmRemove() {
        archivePopup.hide();
        progressLayout.show(R.string.global_loading_remove);
        removeFromAlbum();
    }

    public void afterRemove() {
        // Same index rule as afterMove, checked on the list already reloaded by removeFromAlbum.
        if (currentIndex >= getPhotoList().size() - 1) {
            currentIndex = 0;
        }
        progressLayout.hide();
        deleteLayer.hide();
        loadPhotos(false);
    }

    public void removeFromAlbum() {
        Photo photo = new Photo();
        photo.id = currentPhoto.albumName;
        ArrayList<Photo> list = new ArrayList<Photo>();
        list.add(photo);
        // Only the id is set on the Photo passed to updateAlbumList for this album.
        AlbumDataManager.getInstance().updateAlbumList(list, albumid);
        photoSource.loadItems();

        dataChanged = true;

        SystemClock.sleep(1000L);
        afterRemove();
    }

    public void confirmArchive() {
        archivePopup.hide();
        progressLayout.show(R.string.global_loading_archive);
        archivePhoto();
    }

    public void afterArchive() {
        if (currentIndex >= getPhotoList().size() - 1) {
            currentIndex = 0;
        }
        progressLayout.hide();
        deleteLayer.hide();
        loadPhotos(false);
    }

    public void archivePhoto() {
        Photo photo = new Photo();
        photo.id = currentPhoto.albumName;
        ArrayList<Photo> list = new ArrayList<Photo>();
        list.add(photo);
        // Only the id is set on the Photo passed to deleteAlbumList for this album.
        AlbumDataManager.getInstance().deleteAlbumList(list, albumid);
        photoSource.loadItems();

        dataChanged = true;

        SystemClock.sleep(1000L);
        afterArchive();
    }

    public void showDeletePopup() {
        deletePopup.show();
    }

    public void confirmDelete() {
        deletePopup.hide();
        progressLayout.show(R.string.global_loading_delete);
        deletePhoto();
    }

    public void afterDelete() {
        if (currentIndex >= getPhotoList().size() - 1) {
            currentIndex = 0;
        }
        progressLayout.hide();
        deleteLayer.hide();
        loadPhotos(false);
    }

    public void deletePhoto() {
        Photo photo = new Photo();
        photo.id = currentPhoto.albumName;
        photo.url = currentPhoto.path;
        ArrayList<Photo> list = new ArrayList<Photo>();
        list.add(photo);
        // Both the id and the file path are passed to removeAlbums.
        AlbumDataManager.getInstance().removeAlbums(list, albumid);

        photoSource.loadItems();
        dataChanged = true;

        FlurryUtil.logEvent("AlbumPhoto Delete");
        SystemClock.sleep(1000L);
        afterDelete();
    }

    /**
     * Activity Life Cycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        // A missing "position" or "albumid" extra gives 0; a missing "albumtype" is null and later
        // makes initAlbumType finish the activity.
        position = intent.getIntExtra("position", 0);
        albumid = intent.getLongExtra("albumid", 0);
        albumtitle = intent.getStringExtra("albumtitle");
        albumtype = intent.getStringExtra("albumtype");

        orientation = getResources().getConfiguration().orientation;
        this.currentIndex = position;
    }

    @Override
    protected void onStart() {
        super.onStart();
        redirectIfNoAccount();
    }

    void redirectIfNoAccount() {
        // Opens the albums screen, clearing the stack above it, whenever the manager reports
        // needsSync().
        if (AlbumDataManager.getInstance().needsSync()) {
            openAlbumsActivity();
        }
    }

    void openAlbumsActivity() {
        AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }


    @Override
    protected void onResume() {
        super.onResume();

        orientation = getResources().getConfiguration().orientation;
        // Rebuilds the share icons from the stored history when the share layer is still showing
        // on return.
        if (shareLayer.getVisibility() == View.VISIBLE) {
            refreshShareIcons();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        currentPhoto = null;
        // Clears the large-image cache and the view tree after currentPhoto is dropped, then
        // releases application memory.
        PhotoViewImageLoader.clearCache();

        ViewCleaner.clean(getWindow().getDecorView());
        TidyAlbumApplication.releaseMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // 先反转状态, 使 toggleBars() 按新方向恢复原来的显示状态
        if (barsVisible) {
            barsVisible = false;
        } else {
            barsVisible = true;
        }
        // Example: bars showing in portrait, device turned to landscape; the flag becomes false,
        // toggleBars takes the show branch, the top bar slides in and the bottom bar slides out.
        toggleBars();

        if (pagerAdapter != null) {
            // Reloads the current image so it is decoded for the new screen size.
            pagerAdapter.reloadImage(currentPhoto.path);
        }
    }

    /**
     * Animation
     */
    private void animateFade(View view, int from, int to, int goneAt) {
        // With goneAt View.GONE the view is made INVISIBLE before its animation starts; the end
        // state is left to FadeAnimationListener, which gets goneAt and the view.
        if (goneAt == View.GONE) {
            view.setVisibility(View.INVISIBLE);
        }
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setDuration(500);
        // fillAfter false, so the final alpha is not kept after the 500ms run.
        anim.setFillAfter(false);
        anim.setAnimationListener(new FadeAnimationListener(this, goneAt, view));
        view.startAnimation(anim);
    }

    /**
     * 捕获返回按钮
     *
     * @param keyCode Key code.
     * @param event   KeyEvent.
     * @return true if handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the first visible popup or layer; only when none was open does it
            // close the memo panel, and failing that finish with a result.
            if (!ViewUtils.hideFirstVisible(applyPopup, deletePopup, archivePopup, shareLayer, moveLayer, deleteLayer)) {
                if (memoPanel.getVisibility() == View.VISIBLE) {
                    cancelMemoEdit();
                } else {
                    finishWithResult();
                }
            }
        } else {
            // Menu toggles the bars but still passes the key to the superclass; back is always
            // consumed with true.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                toggleBars();
            }
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
