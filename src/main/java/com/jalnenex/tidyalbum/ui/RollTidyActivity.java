/*
 * Shows a count of filtered photos over a blurred, screen-shaped background and offers memories,
 * setup and share actions. setupAfterViews needs the view fields already bound; it builds the temp
 * share path, wires the setup menu and fills the screen. Sharing runs from showShareMenu either to
 * recent-target icons or to hideShareButton, which writes a capture of the background as a JPEG to
 * tempSharePath and passes it to PhotoSharer; checkUntidy removes that file on resume. Several
 * methods are overridden in RollTidyActivity_ to run off or on the main thread, so calls between
 * them need not run in line.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollListener;
import com.jalnenex.common.ui.views.ViewFinder;
import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.BlurUtil;
import com.jalnenex.tidyalbum.util.RandomUtil;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.jalnenex.tidyalbum.util.ViewUtils;
import com.myalbums.cn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import com.nineoldandroids.view.ViewHelper;

public class RollTidyActivity extends Activity {
    private static final String TAG_ROLL_TIDY = "ROLL_TIDY";

    RelativeLayout blurBackground;

    RelativeLayout activityLayout;

    ViewGroup menuLeftBlank;

    RelativeLayout mainMenuButtons;

    ImageButton albumMenuButton;

    ImageButton setupMenuButton;

    TextView photoCountText;

    RelativeLayout tidyMemoriesButton;

    TextView tidyMemoriesButtonText;

    Button tidyShareButton;

    RollSetupMenu setupMenu;

    PhotoShareBottomLayer shareLayer;

    RelativeLayout rollTidyBgLayout;

    LayoutInflater inflater;

    /**
     * Target thumbnail edge in dp; updateThumbnailSize turns it into thumbSizePx for the current
     * screen density.
     */
    private static int THUMB_DP = 200;
    int thumbSizePx;
    /**
     * Filtered-photo count read once in setupAfterViews; it is shown on screen and passed to both
     * PhotoSharer calls.
     */
    private int photoCount;
    /**
     * Bundled fallback backgrounds; one is picked at random when the entry list for id 2 is empty.
     */
    private final int[] tidyImages = new int[] {
            R.drawable.tidy01s, R.drawable.tidy02s, R.drawable.tidy03s, R.drawable.tidy04s,
            R.drawable.tidy05s,
    };
    /**
     * Fixed path written by saveShareImage, read by PhotoSharer and deleted by checkUntidy.
     */
    private String tempSharePath;
    private Context mContext;
    /**
     * Gate for openMemories; it is changed only through setHasMemories.
     */
    boolean hasMemories = false;
    /**
     * Created during field initialization with this activity and handed to the setup menu in
     * setupAfterViews.
     */
    BounceScrollListener bounceListener = new RollTidyOverScrollListener(this);

    /**
     * Runs once the views are bound, so every view field it touches (setupMenu, shareLayer,
     * photoCountText, rollTidyBgLayout) must already be set.
     */
    void setupAfterViews() {
        Log.d(TAG_ROLL_TIDY, "############# RollTidyActivity.afterViews");
        mContext = this;

        // The same fixed name is used on every launch, so each share overwrites the previous file.
        String tempImageFilename = "tidy_share_temp.jpg";
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(File.separator);
        builder.append(tempImageFilename);
        tempSharePath = builder.toString();

        setupMenu.setBounceScrollViewListener(bounceListener);
        setupMenu.setMenuListener(new RollTidyPanelController(this));
        setupMenu.setBottomBar(new RollTidyWidthController(this));
        setupMenu.setCloseListener(new RollTidyMenuCloseCallback(this));

        shareLayer.hideMAndEAndRButtons();

        AlbumDataSource dataSource = AlbumDataManager.getInstance();

        photoCount = dataSource.getFilterProgress();
        String formatterPhotoCount = StringHelper.formatNumber(photoCount);
        photoCountText.setText(formatterPhotoCount);

        updateMemoriesButton();

        // load favorites images
        ArrayList<MediaEntry> entries = dataSource.getItemsFor(2L);

        Bitmap image;
        if (entries.isEmpty()) {
            Log.d(TAG_ROLL_TIDY, "FAVORITES ALBUM IS EMPTY");
            int imageId = RandomUtil.nextRandomInt(tidyImages.length);
            image = BitmapFactory.decodeResource(getResources(), tidyImages[imageId]);
        } else {
            // show favorites
            int imageCount = entries.size();
            // nextInt(imageCount) yields 0 to imageCount - 1, so any entry can be chosen;
            // imageCount is at least 1 here because the empty case took the other branch.
            int randomIndex = new Random().nextInt(imageCount);
            MediaEntry entry = entries.get(randomIndex);
            String path = entry.path;

            image = BitmapUtil.decodeWithRetry(path, AppConfig.screenHeight);
        }

        // Crops before blurring so the blur works on a screen-shaped bitmap; when cropToAspect
        // crops, it recycles the uncropped bitmap itself.
        Bitmap croped = cropToAspect(image);
        Bitmap blured = BlurUtil.blur(mContext, croped, 3);
        // Only the blurred bitmap goes into the background drawable, so the cropped one is
        // released here; in RollTidyActivity_ this release runs on a background executor.
        recycleBitmap(croped);
        BitmapDrawable bd = new BitmapDrawable(getResources(), blured);
        rollTidyBgLayout.setBackgroundDrawable(bd);

        updateThumbnailSize();
    }

    /**
     * Decides whether there is at least one album folder and passes the answer to setHasMemories.
     * In RollTidyActivity_ this body runs on a background executor, so the folder load and the
     * wait do not block the main thread.
     */
    protected void updateMemoriesButton() {
        long startTime = System.currentTimeMillis();

        AlbumDataSource dataSource = AlbumDataManager.getInstance();
        HashMap<String, ArrayList<Photo>> folders = dataSource.getAlbumsByFolder();

        TimeUtils.waitMinimumDuration(startTime, 500);

        int count = 0;
        // A null map counts as zero folders, so the button is hidden.
        if (folders != null) {
            count = folders.size();
        }

        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        setHasMemories(flag);
    }

    /**
     * On true, the button gets the find style and label. On false, it is only hidden through
     * ViewFinder, and its style and text stay as they were. RollTidyActivity_ posts this to the
     * main thread because it changes views.
     */
    protected void setHasMemories(boolean hasMemory) {
        hasMemories = hasMemory;
        if (hasMemories) {
            tidyMemoriesButton.setBackgroundResource(R.drawable.style_roll_tidy_btn_find);
            tidyMemoriesButtonText.setText(R.string.rolltidy_findmemories);
        } else {
            ViewFinder.setVisible(tidyMemoriesButton, hasMemory);
        }
    }

    /**
     * Converts THUMB_DP to pixels and truncates the result: density 1.5 gives 200 * 1.5 = 300 px,
     * and density 2.75 gives 550 px.
     */
    private void updateThumbnailSize() {
        Resources res = mContext.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float dp = THUMB_DP;
        float density = metrics.density;
        thumbSizePx = (int) (dp * density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the setup menu comes back with an item selected, only its selection is animated away;
        // the untidy check runs only when nothing is selected.
        if (setupMenu != null && setupMenu.isSelected) {
            if (setupMenu != null && setupMenu.isSelected) {
                setupMenu.animateDeselection();
            }
        } else {
            Log.d(TAG_ROLL_TIDY, "ONRESUME checkUntidy");
            checkUntidy();
        }

        // Reloads the target icons while the share layer is visible, so they match the current
        // send history.
        if (shareLayer.getVisibility() == View.VISIBLE) {
            refreshShareIcons();
        }
    }

    /**
     * Removes the previous share capture, then decides whether this screen may stay. The 500 ms
     * sleep follows a delete only; in RollTidyActivity_ this body runs on a background executor,
     * so it does not stall the main thread.
     */
    void checkUntidy() {
        File file = new File(tempSharePath);
        if (file.exists()) {
            file.delete();
            SystemClock.sleep(500);
        }

        // Stays on this screen only when data is filtered and needs no sync; every other state
        // leaves for the untidy screen.
        if (!AlbumDataManager.getInstance().needsSync() &&
                AlbumDataManager.getInstance().isFiltered()) {
        } else {
            goToUntidy();
        }


    }

    /**
     * finish comes before the next activity starts, so this one leaves the back stack; the fade
     * pair replaces the default transition.
     */
    void goToUntidy() {
        Log.d(TAG_ROLL_TIDY, "UNTIDY!!!");
        finish();
        RollUntidyActivity_.createHelper(mContext).start();
        overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Runs after super.onDestroy; ViewCleaner gets the whole decor view tree before memory is
        // released.
        super.onDestroy();
        ViewCleaner.clean(getWindow().getDecorView());
        TidyAlbumApplication.releaseMemory();
    }

    /**
     * Returns null for null input, or the same bitmap when its ratio already equals the screen's
     * exactly; otherwise it crops to a size derived from one kept side. Wide images keep their
     * height: 4000x3000 on a 1080x1920 screen gives width 3000 * 0.5625 = 1687. Other images keep
     * their width: 1000x1000 gives height 1000 * 1.777 = 1777. When a crop is made, the source is
     * recycled, so callers must use only the returned bitmap.
     */
    private Bitmap cropToAspect(Bitmap image) {
        if (image == null) {
            return null;
        }

        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
        float widthAspect = srcWidth / (float) srcHeight;
        float screenAspect = AppConfig.screenWidth / (float) AppConfig.screenHeight;

        // This is an exact float comparison, so any difference in the ratio, even from rounding,
        // leads to a crop.
        if (widthAspect != screenAspect) {
            int cropWidth = srcWidth;
            int cropHeight = srcHeight;

            if (srcWidth > srcHeight) {
                cropWidth = (int) (cropHeight * (AppConfig.screenWidth / (float) AppConfig.screenHeight));
            } else {
                cropHeight = (int) (srcWidth * (AppConfig.screenHeight / (float) AppConfig.screenWidth));
            }

            Bitmap croppedImage = BitmapUtil.cropToFill(image, cropWidth, cropHeight);
            recycleBitmap(image);
            image = croppedImage;
        }
        return image;
    }

    /**
     * Does nothing while hasMemories is false, so a tap before setHasMemories has run is ignored.
     */
    void openMemories() {
        if (hasMemories) {
            finish();
            RollTidyMemoriesActivity_.builderFor(mContext).start();
            overridePendingTransition(R.anim.menu_fade_in, R.anim.menu_fade_out);
        }
    }

    public void requestShareMenu() {
        showShareMenu();
    }

    /**
     * An empty send history skips the target list and shares straight away through
     * hideShareButton; otherwise recent targets fill the layer before it is shown.
     */
    void showShareMenu() {
        List<String> packages = AlbumDataManager.getInstance().getSendHistory();
        if (packages.isEmpty()) {
            hideShareButton();
        } else {
            showShareIcons(packages);
            shareLayer.show();
        }
    }

    /**
     * Each target gets a click listener bound to itself; when PhotoSharer returns no targets, the
     * layer is left cleared.
     */
    void showShareIcons(List<String> packages) {
        shareLayer.clearFunctionIcons();
        List<IconAndText> shareItems = PhotoSharer.loadShareTargets(mContext, packages);
        if (!shareItems.isEmpty()) {
            for (IconAndText item : shareItems) {
                item.setOnClickListener(new RollTidyItemClickListener(this, item));
            }
            shareLayer.setSendHistoryIcons(shareItems);
        }
    }

    void refreshShareIcons() {
        List<String> history = AlbumDataManager.getInstance().getSendHistory();
        showShareIcons(history);
    }

    /**
     * Removes the given name from the send history through AlbumDataManager.
     */
    void recordShareTarget(String name) {
        AlbumDataManager.getInstance().removeFromHistory(name);
    }

    /**
     * The button becomes visible again only in shareWithDefault or shareWithTarget, after the
     * image file has been written.
     */
    public void hideShareButton() {
        tidyShareButton.setVisibility(View.INVISIBLE);
        saveShareImage(null);
    }

    /**
     * Captures rollTidyBgLayout and writes it as a quality-100 JPEG to tempSharePath. It then
     * recycles the capture and shares through the given icon, or through the default path when
     * icon is null.
     */
    void saveShareImage(IconAndText icon) {
        // save background layout

        Bitmap shareImage = BitmapUtil.captureView(mContext, rollTidyBgLayout);

        // save bitmap to a file
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        shareImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte bitmapData[] = bos.toByteArray();

        File file = new File(tempSharePath);
        FileOutputStream fos = null;

        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(bitmapData);
        } catch (IOException ex) {
            Log.e(TAG_ROLL_TIDY, ex.getMessage(), ex);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    Log.w(TAG_ROLL_TIDY, ex);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Log.w(TAG_ROLL_TIDY, ex);
                }
            }
        }

        // The capture is recycled once its bytes are in the file; the share reads the file, not
        // the bitmap.
        recycleBitmap(shareImage);

        if (icon == null) {
            shareWithDefault();
        } else {
            shareWithTarget(icon);
        }

    }

    void shareWithDefault() {
        // Passes photoCount along with the file path for the share text, then shows the share
        // button again.
        PhotoSharer.shareImageWithText(this, tempSharePath, photoCount);
        tidyShareButton.setVisibility(View.VISIBLE);
    }

    void shareWithTarget(IconAndText icon) {
        PhotoSharer.shareImageViaIcon(this, tempSharePath, photoCount, icon);

        tidyShareButton.setVisibility(View.VISIBLE);
    }

    void recycleBitmap(Bitmap bitmap) {
        BitmapUtil.recycleBitmap(bitmap);
    }

    /**
     * Blurs a snapshot of the whole activity layout to use as the setup-menu backdrop. Alpha and
     * the close icon's rotation are reset before the 200 ms fade-in.
     */
    protected void showSetupOverlay() {
        Bitmap blured = BlurUtil.blur(mContext, activityLayout, 3);

        ViewHelper.setAlpha(blurBackground, 1.0f);
        ViewHelper.setRotation((ImageView) findViewById(R.id.setupClose), 0.0f);

        BitmapDrawable bg = new BitmapDrawable(getResources(), blured);
        blurBackground.setBackgroundDrawable(bg);
        AnimationHelper.fadeInAndShow(mContext, blurBackground, 200);
    }

    /**
     * Frees memory before the 200 ms fade-out; RollTidyAnimationEndListener receives the end of
     * the fade.
     */
    protected void hideSetupOverlay() {
        TidyAlbumApplication.releaseMemory();

        AnimationHelper.fadeOut(mContext, blurBackground, 200, new RollTidyAnimationEndListener(this));
    }

    void goBack() {
        finishWithSlide();
    }

    void showSetupMenu() {
        refreshSetupSummary();
        setupMenu.show();
    }

    private void finishWithSlide() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Request code 10 is routed here by RollTidyActivity_.onActivityResult; only result code 2
     * refreshes the summary.
     */
    void onSetupResult(int resultCode, Intent data) {
        if (resultCode == 2) {
            refreshSetupSummary();
        }
    }

    void refreshSetupSummary() {
        HashMap<String, String> setupResults = AlbumDataManager.getInstance().getSettings();
        setupMenu.setSettingSummary(setupResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (setupMenu.isShown && !setupMenu.isSelected) {
                    setupMenu.hide();
                } else if (!ViewUtils.hideFirstVisible(shareLayer)) {
                    finishWithSlide();
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the menu key toggles the setup menu; no options menu is shown
        if (setupMenu.isShown) {
            // While a selection is open, the menu key does nothing.
            if (!setupMenu.isSelected) {
                setupMenu.hide();
            }
        } else {
            refreshSetupSummary();
            setupMenu.show();
        }
        return false;
    }
}
