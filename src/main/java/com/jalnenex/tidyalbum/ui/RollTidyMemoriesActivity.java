/*
 * Shows photo groups from AlbumDataManager, one group per ViewPager page, and builds full-size
 * image views, a decoded thumbnail and a text pair for each photo of the current group before
 * starting a slideshow timer. setupUi loads the data and wires the pager and menus, then
 * showCurrentPage leads to loadPage and then startSlideshow. A delete runs fadeOutImages, then
 * deleteCurrentPhoto, then resetAfterDelete, which clears and rebuilds the page, or leaves for the
 * tidy screen once no group remains. memoriesByType, memoryTypes, selectedIndex, thumbnails and
 * memoryTexts are shared page state, and pager positions index memoryTypes.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.DensityUtil;
import com.jalnenex.tidyalbum.util.PlaceNameResolver;
import com.jalnenex.tidyalbum.util.TimeLabelFormatter;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RollTidyMemoriesActivity extends Activity {
    /**
     * Passed, with the time deleteCurrentPhoto started, to TimeUtils.waitMinimumDuration before
     * resetAfterDelete. The fade-out in fadeOutImages lasts 500 ms and the fade-in in
     * resetAfterDelete lasts 1000 ms.
     */
    private final long fadeDurationMs = 1000;
    /**
     * Decode size for every thumbnail. setupUi sets it to 60% of AppConfig.screenHeight,
     * truncated: a screen 1920 px tall gives 1152. It is computed before the first
     * showCurrentPage, so loadPage sees the final value.
     */
    private int thumbSize;
    /**
     * Card edge in dp, shared by all instances because it is static. updateCardSize multiplies it
     * by the display density and truncates: with density 2.75 this gives 550 px.
     */
    private static int cardSizeDp = 200;
    private final long slideIntervalMs = 5000L;

    private Context mContext;
    /**
     * Card edge in pixels, written only by updateCardSize.
     */
    int cardSizePx;
    /**
     * Built during field initialisation, before any view exists. setupUi hands it to the setup
     * menu.
     */
    BounceScrollListener scrollListener = new RollTidyMemoriesOverScrollListener(this);

    //UI
    RollSetupMenu setupMenu;
    private RollTidyMemoriesPagerAdapter pagerAdapter;
    ViewPager memoriesPager;
    ViewPagerIndicator pagerIndicator;
    ViewGroup infoLayer;
    ViewGroup bottomLayer;
    ViewGroup rootLayout;
    RelativeLayout blurBackground;
    ViewGroup imageContainer;
    /**
     * Page views keyed by pager child index. refreshTexts looks its layout up here and does
     * nothing when the key is absent. onDestroy clears it.
     */
    SparseArray<View> imageViews = new SparseArray<View>();
    RelativeLayout infoLayout;
    RelativeLayout mainMenuButtons;
    ImageButton setupMenuButton;
    ViewGroup menuLeftBlank;
    PhotoShareBottomLayer shareLayer;

    //Data
    HashMap<String, ArrayList<Photo>> memoriesByType;
    /**
     * Keys of memoriesByType in the map's keySet iteration order, so pager position p shows group
     * memoryTypes[p]. loadMemories rebuilds this array together with the map, so after a delete a
     * position can point at a different group.
     */
    String[] memoryTypes;
    /**
     * Cleared only when setupUi finds no groups. In that case onDestroy skips cancelling the timer
     * and clearing the page, because the adapter, timer and page were never built.
     */
    boolean isRunning=true;
    /**
     * Index of the shown photo within the current group's list, read by getCurrentPhoto.
     * showCurrentPage resets it to -1 for every new page.
     */
    int selectedIndex = -1;
    /**
     * Reset to -1 together with selectedIndex on every showCurrentPage.
     */
    int pendingIndex = -1;
    /**
     * One decoded bitmap per photo of the current page, in list order. clearPage recycles the
     * bitmaps and empties the list.
     */
    List<Bitmap> thumbnails;
    /**
     * Text pairs for the current page, in the same order as thumbnails. Element 0 is the title and
     * element 1 the description, as bindTexts reads them.
     */
    List<String[]> memoryTexts;

    LayoutInflater inflater;
    ImageButton albumMenuButton;

    /**
     * Created only when setupUi finds at least one group. startSlideshow starts it and clearPage
     * cancels it.
     */
    private RollTidyMemoriesKenBurnsAnimator slideshowTimer;

    /**
     * Runs once views are bound. mContext must be set before updateCardSize and showCurrentPage
     * use it, and thumbSize before loadPage decodes. With no groups the pager never gets an
     * adapter and the screen moves on to the tidy screen.
     */
    void setupUi(){
        setupMenu.setBounceScrollViewListener(scrollListener);
        setupMenu.setMenuListener(new RollTidyMemoriesVisibilityListener(this));
        setupMenu.setBottomBar(new RollTidyMemoriesSlideListener(this));
        setupMenu.setCloseListener(new RollTidyMemoriesMenuCloseListener(this));

        shareLayer.hideMAndEAndRButtons();
        shareLayer.setBottomLayerCallback(new RollTidyMemoriesToggleListener(this));

        mContext = this;

        thumbSize = (int) (AppConfig.screenHeight * 0.6);

        loadMemories();
        // An empty map means there is nothing to show. isRunning is cleared first so onDestroy
        // skips page teardown, then onNoMemories moves on.
        if(memoriesByType.isEmpty()){
            isRunning=false;
            onNoMemories();
        } else {
            pagerAdapter = new RollTidyMemoriesPagerAdapter(this);
            pagerIndicator.setViewPager(pagerAdapter);
            memoriesPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current page attached.
            memoriesPager.setOffscreenPageLimit(1);
            // Pages are separated by 25 dp converted to pixels.
            memoriesPager.setPageMargin(DensityUtil.dpToPx(25));
            memoriesPager.setOnPageChangeListener(new RollTidyMemoriesPageChangeListener(this));

            updateCardSize();

            slideshowTimer = new RollTidyMemoriesKenBurnsAnimator(this);

            showCurrentPage();
        }
    }



    private void updateCardSize() {
        cardSizePx = (int) (mContext.getResources().getDisplayMetrics().density * cardSizeDp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the setup menu is in its selected state on return, it animates out and the untidy
        // check is skipped for this resume. Otherwise checkUntidy may finish this screen.
        if(setupMenu != null && setupMenu.isSelected){
            if(setupMenu != null && setupMenu.isSelected){
                setupMenu.animateDeselection();
            }
        } else {
            Log.d("ROLL_TIDYMEMORIES", "ONSTART checkUntidy");
            checkUntidy();
        }
        // shareLayer is dereferenced without a null check, so it must be bound before the first
        // resume.
        if(shareLayer.getVisibility() == View.VISIBLE) refreshShareIcons();
    }

    void checkUntidy() {
        // Stays here only when no sync is needed and a filter is on. Every other combination
        // leaves for the untidy screen.
        if(!AlbumDataManager.getInstance().needsSync() && AlbumDataManager.getInstance().isFiltered()){
            return;
        }
        goToUntidy();
    }

    /**
     * finish() comes first and the next screen is started afterwards. overridePendingTransition
     * must follow start() so the fade pair replaces the default transition.
     */
    void goToUntidy() {
        Log.d("ROLL_TIDYMEMORIES", "UNTIDY!!!");
        finish();
        RollUntidyActivity_.createHelper(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the tracked page views and the decor view tree are released first. The
        // timer is stopped and the bitmaps freed only if a page was ever built, and the
        // application is asked to release memory last.
        super.onDestroy();
        imageViews.clear();
        ViewCleaner.clean(getWindow().getDecorView());
        if(isRunning){
            if(slideshowTimer != null && slideshowTimer.isRunning()) slideshowTimer.cancel();
            clearPage();
        }
        TidyAlbumApplication.releaseMemory();
    }

    /**
     * Rebuilds the map and the key array together so pager positions and groups stay in step, and
     * logs each group's photo count.
     */
    private void loadMemories(){
        memoriesByType = AlbumDataManager.getInstance().getAlbumsByFolder();
        memoryTypes = memoriesByType.keySet().toArray(new String[0]);
        Log.d("ROLL_TIDYMEMORIES", "MEMORIES DATA LOADED. TYPES:"+memoryTypes.length);
        for(String type : memoryTypes){
            Log.d("ROLL_TIDYMEMORIES", "TYPE: "+type+" PHOTOCOUNT:"+memoriesByType.get(type).size());
        }
    }

    /**
     * Chooses the text source by group. Location groups send the photo's latitude and longitude to
     * PlaceNameResolver; all other groups send its timestamp to TimeLabelFormatter. A negative
     * photoIndex, such as the -1 left by showCurrentPage, becomes 0, so the first photo's texts
     * are used.
     */
    private String[] getMemoryTexts(int childIndex, int photoIndex){
        if(photoIndex<0) photoIndex = 0;
        String type = getTypeAt(childIndex);
        Photo photo = getPhotoOf(type, photoIndex);
        String[] texts = hasLocation(type) ? PlaceNameResolver.getPlaceNames(mContext, type, photo.latitude, photo.longitude) : TimeLabelFormatter.getFindMemoriesTexts(mContext, type, photo.timestamp);
        return texts;
    }

    /**
     * Only pages whose view is present in imageViews are updated; any other page is skipped
     * silently.
     */
    void refreshTexts(int childIndex, int photoIndex){
        View layout = imageViews.get(childIndex);
        if(layout!=null){
            String[] memoryText = getMemoryTexts(childIndex, photoIndex);
            bindTexts(layout, memoryText);
        }
    }

    /**
     * memoryText needs at least two elements: index 0 fills the title and index 1 the description.
     */
    void bindTexts(View layout, String[] memoryText){
        TextView title = (TextView) ViewFinder.find(layout, R.id.tidyMemoriesTitle);
        TextView desc = (TextView) ViewFinder.find(layout, R.id.tidyMemoriesDesc);

        title.setText(memoryText[0]);
        desc.setText(memoryText[1]);
    }

    /**
     * Exact, case-sensitive match against three group keys. Only these groups get place-name texts
     * and a share text.
     */
    private boolean hasLocation(String type) {
        return type.equals("ff") || type.equals("hh") || type.equals("ra");
    }


    /**
     * Same finish, start, then transition order as goToUntidy, but towards the tidy screen.
     */
    void goToTidy(){
        finish();
        RollTidyActivity_.intentBuilder(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }


    /**
     * Precondition: selectedIndex must lie in 0..size-1 of the group at the pager's current item.
     * ArrayList.get throws otherwise, including for the -1 set by showCurrentPage.
     */
    private Photo getCurrentPhoto() {
        int index = selectedIndex;
        return memoriesByType.get(getCurrentType()).get(index);
    }

    /**
     * Resolves position through memoryTypes, so only positions 0..memoryTypes.length-1 are valid.
     */
    final ArrayList<Photo> getPhotosAt(int position){
        return memoriesByType.get(getTypeAt(position));
    }

    private Photo getPhotoOf(String type, int index){
        return memoriesByType.get(type).get(index);
    }

    private String getCurrentType(){
        return getTypeAt(memoriesPager.getCurrentItem());
    }

    private String getTypeAt(int position){
        return memoryTypes[position];
    }

    /**
     * Starts a page fresh. It clears both photo indexes, clamps the pager position into range,
     * adds full-size image views for the group, then hands over to loadPage for bitmaps and texts.
     */
    final void showCurrentPage() {
        int position = memoriesPager.getCurrentItem();

        selectedIndex = -1;
        pendingIndex = -1;

        // After a delete removes the last group, the pager can point past the end. For example,
        // with 2 groups left and position 2, position becomes 1 and the pager moves there.
        if(position>=memoriesByType.size()){
            position = memoriesByType.size() - 1;
            memoriesPager.setCurrentItem(position);
        }

        ArrayList<Photo> photos = getPhotosAt(position);
        int photoCount = photos.size();
        // a single photo still gets two image views
        int viewCount = photoCount==1 ? 2 : photoCount;
        for (int i = 0; i < viewCount; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every view is centre-cropped and starts fully transparent.
            ViewHelper.setAlpha(imageView, 0.0F);
            imageContainer.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        Log.d("ROLL_TIDYMEMORIES", "SHOW PAGE ###### position:"+position+"  memoriesType:"+getTypeAt(position)+"  photoCount:"+photoCount);

        loadPage(position);
    }


    /**
     * Cancels the timer before the views and bitmaps go away, then hides and empties the
     * container. It recycles every bitmap not already recycled and empties both lists. Needs
     * slideshowTimer to be non-null, which holds only after setupUi found groups.
     */
    final void clearPage() {
        slideshowTimer.cancel();

        ViewHelper.setAlpha(imageContainer, 0.0F);
        imageContainer.removeAllViews();
        if(thumbnails!=null){
            for(Bitmap bitmap : thumbnails)
            if(bitmap!=null && !bitmap.isRecycled()) bitmap.recycle();
            thumbnails.clear();
        }
        if(memoryTexts!=null)
            memoryTexts.clear();

        Log.d("ROLL_TIDYMEMORIES", "CLOSE PAGE");
    }

    /**
     * With no photos it returns before startSlideshow and leaves the page blank. Otherwise it
     * decodes every thumbnail up front and builds every text pair, into new lists rather than the
     * ones clearPage emptied, then starts the slideshow.
     */
    void loadPage(int position) {
        ArrayList<Photo> photos = getPhotosAt(position);
        int photoCount = photos.size();
        if(photoCount==0){
            Log.d("ROLL_TIDYMEMORIES", "PHOTOS IS EMPTY. position:"+position);
            return;
        }

        thumbnails = new ArrayList<>();
        memoryTexts  = new ArrayList<>();
        for (Photo photo : photos) {
            Bitmap thumbnail = BitmapUtil.decodeWithRetry(photo.url, thumbSize);
            thumbnails.add(thumbnail);
        }
        for(int index = 0;index<photoCount;index++){
            String[] memoryText = getMemoryTexts(position, index);
            memoryTexts.add(memoryText);
        }

        startSlideshow(position);
    }

    /**
     * position is not used; only the shared timer is started.
     */
    void startSlideshow(int position){
        slideshowTimer.start();
    }

    void showInfoLayer(){
        showInfoLayerView();
    }

    /**
     * The two-character code is split into its first and second characters, and each is parsed as
     * an int: "21" gives category 2 and title 1.
     */
    void openHelp() {
        String tab = "21".substring(0, 1);
        String index = "21".substring(1, 2);
        Menu_HelpViewActivity_.intentBuilder(mContext).setCategoryCode(Integer.parseInt(tab)).setTitleCode(Integer.parseInt(index)).start();
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * The 500 ms fade runs asynchronously, so deleteCurrentPhoto starts at once while the images
     * are still fading.
     */
    void fadeOutImages() {
        ViewPropertyAnimator.animate(imageContainer).alpha(0.0F).setDuration(500L).start();
        deleteCurrentPhoto();
    }

    /**
     * The current photo is read before loadMemories replaces the map. The start time is taken
     * before the save, so the minimum duration passed on is measured from before the save and
     * reload.
     */
    void deleteCurrentPhoto(){
        long start = System.currentTimeMillis();

        Photo photo = getCurrentPhoto();

        AlbumDataManager.getInstance().saveAlbum(photo);
        loadMemories();
        // When no group remains, the screen leaves for the tidy screen without resetting the page.
        if(memoriesByType.isEmpty()) onNoMemories();
        else {
            TimeUtils.waitMinimumDuration(start, fadeDurationMs);
            resetAfterDelete();
        }
    }

    void onNoMemories(){
        goToTidy();
    }

    /**
     * clearPage empties the page and the adapter is told the group count may have changed. An open
     * info overlay is closed. The container, left at alpha 0 by clearPage, fades back in over 1000
     * ms while showCurrentPage rebuilds the views.
     */
    void resetAfterDelete(){
        clearPage();
        pagerAdapter.notifyDataSetChanged();

        if(ViewFinder.isVisible(infoLayout)) hideInfo();

        ViewPropertyAnimator.animate(imageContainer).alpha(1.0F).setDuration(1000L).start();
        showCurrentPage();
    }

    /**
     * The view is made INVISIBLE before its 200 ms slide-in. fillAfter is false, so the
     * animation's transform is dropped when it ends. The listener receives the view itself.
     */
    final void slideInView(View view){
        view.setVisibility(View.INVISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        slideIn.setFillAfter(false);
        slideIn.setDuration(200);
        slideIn.setAnimationListener(new RollTidyMemoriesShowAnimationListener(this, view));
        view.startAnimation(slideIn);
    }

    final void slideOutView(View view){
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        slideOut.setFillAfter(false);
        slideOut.setDuration(200);
        slideOut.setAnimationListener(new RollTidyMemoriesHideViewAnimationListener(this, view));
        view.startAnimation(slideOut);
    }

    void showShareMenu(){
        showSharePopup();
    }

    /**
     * With no saved share targets, sharing goes straight to the generic path. Otherwise the recent
     * targets are shown as icons in the share layer.
     */
    void showSharePopup(){
        List<String> history = AlbumDataManager.getInstance().getSendHistory();
        if(history.isEmpty()) sharePhoto();
        else {
            showShareIcons(history);
            shareLayer.show();
        }
    }

    /**
     * Old icons are removed first so repeated calls do not pile up. The layer gets icons only when
     * the loaded list is non-empty, and each icon gets its own click listener holding that icon.
     */
    void showShareIcons(List<String> oldHistory) {
        shareLayer.clearFunctionIcons();
        List<IconAndText> history = PhotoSharer.loadShareTargets(mContext, oldHistory);
        if(!history.isEmpty()){
            for(IconAndText icon : history) icon.setOnClickListener(new RollTidyMemoriesItemClickListener(this, icon));
            shareLayer.setSendHistoryIcons(history);
        }
    }

    void addShareHistory(String name){
        AlbumDataManager.getInstance().removeFromHistory(name);
    }

    void refreshShareIcons(){
        showShareIcons(AlbumDataManager.getInstance().getSendHistory());
    }

    public void sharePhoto() {
        sharePhotoVia(null);
    }

    /**
     * Only location groups get a share text, which is element 1 of the place names; other groups
     * pass null. A null app takes the generic share path; otherwise the chosen icon is passed on.
     */
    void sharePhotoVia(IconAndText app){
        String type = getCurrentType();
        Photo photo = getCurrentPhoto();
        String memoryText = null;
        if(hasLocation(type)) memoryText = PlaceNameResolver.getPlaceNames(mContext, type, photo.latitude, photo.longitude)[1];
        if(app==null) PhotoSharer.shareImageWithShareText(this, photo.url, type, memoryText);
        else PhotoSharer.shareImageViaIconWithText(this, photo.url, type, memoryText, app);
    }

    /**
     * BlurUtil.blur receives rootLayout and 3. The overlay's alpha is set to 1 and the setupClose
     * icon's rotation to 0, then the blurred bitmap becomes the background before a 200 ms
     * fade-in.
     */
    protected void showBlurBackground(){
        Bitmap blurBitmap = BlurUtil.blur(mContext, rootLayout, 3);
        ViewHelper.setAlpha(blurBackground, 1f);
        ViewHelper.setRotation((ImageView) findViewById(R.id.setupClose), 0f);
        blurBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
        AnimationHelper.fadeInAndShow(mContext, blurBackground, 200);
    }

    protected void hideBlurBackground(){
        AnimationHelper.fadeOut(mContext, blurBackground, 200, new RollTidyMemoriesHideAnimationListener(this));
    }

    void closeActivity(){
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void showSetupMenu(){
        updateSettingSummary();
        setupMenu.show();
    }

    void hideInfo() {
        hideInfoLayer();
    }

    protected void showInfoLayerView(){
        infoLayout.setVisibility(View.VISIBLE);
        slideInView(infoLayer);
    }

    /**
     * The slide-out is started and the outer layout is set to GONE in the same call.
     */
    protected void hideInfoLayer() {
        slideOutView(infoLayer);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Reached from onActivityResult for request code 10. Only result code 2 refreshes the settings
     * summary.
     */
    void onSettingsResult(int resultCode, Intent data) {
        if(resultCode == 2){
            updateSettingSummary();
        }
    }

    void updateSettingSummary(){
        HashMap<String, String> setting = AlbumDataManager.getInstance().getSettings();
        setupMenu.setSettingSummary(setting);
    }

    /**
     * Back is always consumed. A shown, unselected setup menu is hidden first. Otherwise
     * ViewUtils.hideFirstVisible gets the share layer, and only when it returns false does back
     * close a visible info overlay or else go to the tidy screen. A shown but selected setup menu
     * falls through to that second branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(setupMenu.isShown && !setupMenu.isSelected){
                    setupMenu.hide();
                }
                else if(!ViewUtils.hideFirstVisible(shareLayer)){
                    if(ViewFinder.isVisible(infoLayout)) hideInfo();
                    else goToTidy();
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Toggles the setup menu from the menu key; a shown but selected menu stays open. Returning
     * false keeps Android from showing an options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        if(setupMenu.isShown){
            if(!setupMenu.isSelected) setupMenu.hide();
        } else {

            updateSettingSummary();

            setupMenu.show();
        }
        return false;
    }

}
