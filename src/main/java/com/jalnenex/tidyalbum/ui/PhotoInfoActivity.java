/*
 * Keeps the screen's orientation in a static field refreshed on create, resume and configuration
 * change, and checks for a needed sync on every start. initContent fills the screen in a fixed
 * order: loadPhotoItem looks the photo up by photoId and reads its EXIF, bindPhotoDetails and
 * bindExifDetails copy the values into the view fields, and then the scroll listeners are
 * attached. photoId and all view fields must be set before initContent runs. animateVisibility
 * lets only one fade run at a time through the isRunning flag.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.ExifUtil;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.PlaceNameResolver;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.myalbums.cn.R;

/**
 * Shows file name, pixel size, file size, date, place and EXIF data for one photo. Like the theme
 * screen, it hands off to AlbumsActivity when the album data needs a sync.
 */
public class PhotoInfoActivity extends Activity {

    /**
     * Static, so one value is shared by all instances and readable without an activity reference;
     * the latest instance to update it wins.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    LayoutInflater inflater;
    Context mContext;
    String photoId;
    boolean fromAlbums;
    Photo photoItem = null;
    /**
     * Both stay null when no photo matches photoId, and each bind method then leaves its views as
     * laid out.
     */
    ExifInterface exifInfo = null;
    /**
     * Set when a fade starts; while true, animateVisibility ignores further requests.
     */
    boolean isRunning = false;
    ImageView thumbnailView;
    TextView fileNameView;
    TextView dimensionsView;
    TextView fileSizeView;
    TextView dateTakenView;
    TextView locationView;
    TextView exifField1;
    TextView exifField2;
    TextView exifField3;
    TextView exifField4;
    TextView exifField5;
    TextView exifField6;
    TextView exifField7;
    BounceScrollView scrollView;
    RelativeLayout locationLayer;
    RelativeLayout locationLayerTwo;
    RelativeLayout unusedLayerOne;
    RelativeLayout unusedLayerTwo;
    ImageView unusedImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. If the album data needs a sync, AlbumsActivity is started with CLEAR_TOP.
        redirectToAlbums();
    }

    void redirectToAlbums() {
        // fromAlbums chooses the flag: showProgress when true, toRollUntidy otherwise; both
        // launches use CLEAR_TOP.
        if (AlbumDataManager.getInstance().needsSync()) {
            if (fromAlbums) {
                openAlbumsFromAlbums();
            } else {
                openAlbums();
            }
        }
    }

    void openAlbums() {
        AlbumsActivity_.intentBuilder(this).withToRollUntidy(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    void openAlbumsFromAlbums() {
        AlbumsActivity_.intentBuilder(this).withShowProgress(true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are copied; any other orientation value keeps the previous
        // one.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }


    void initContent() {
        // Order matters: both bind methods read photoItem and exifInfo, which only loadPhotoItem
        // sets.
        loadPhotoItem();
        bindPhotoDetails();
        bindExifDetails();

        scrollView.setOnTouchListener(new PhotoInfoTouchListener2(this));
        scrollView.setBounceScrollViewListener(new PhotoInfoOverScrollListener2(this));
    }

    private void loadPhotoItem() {
        photoItem = AlbumDataManager.getInstance().findAlbum(photoId);
        if (photoItem != null) {
            exifInfo = ExifUtil.readExif(photoItem.url);
        }
    }

    private void bindPhotoDetails() {
        if (photoItem != null) {
            // Elements 2 and 3 of the returned array are read as the pixel width and height.
            int[] bounds = BitmapUtil.readBounds(photoItem.url);
            int width = bounds[2];
            int height = bounds[3];
            // The decoded image is cropped to fill 150x150; if the result is null the thumbnail
            // view keeps its current image.
            Bitmap thumbnail = BitmapUtil.cropToFill(BitmapUtil.decodeWithRetry(photoItem.url, 300), 150, 150);
            if (thumbnail != null) {
                thumbnailView.setImageBitmap(thumbnail);
            }

            String fileName = StringHelper.getFileName(photoItem.url);
            fileNameView.setText(fileName);

            // A 4032 by 3024 image shows as "4032x3024 px".
            dimensionsView.setText(width + "x" + height + " px");

            long sizeLong = FileUtil.getFileSize(photoItem.url);
            String size = FileUtil.formatFileSize(sizeLong);
            fileSizeView.setText(size);

            // A timestamp of -1 leaves the date view unchanged; any other value is formatted with
            // the pattern yyyy-MM-dd HH:mm:ss.
            if (photoItem.timestamp != -1) {
                String formattedDate = TimeUtils.formatTime(photoItem.timestamp, "yyyy-MM-dd HH:mm:ss");
                dateTakenView.setText(formattedDate);
            }

            double latitude = photoItem.latitude;
            double longitude = photoItem.longitude;

            // A coordinate of exactly 0 on either axis counts as no location. Both location layers
            // become visible only when a place name is found.
            if (latitude != 0 && longitude != 0) {


                String locStr = PlaceNameResolver.getPlaceName(mContext, latitude, longitude);
                if (locStr != null) {
                    locationLayer.setVisibility(View.VISIBLE);
                    locationLayerTwo.setVisibility(View.VISIBLE);
                    locationView.setText(locStr);
                }
            }
        }
    }

    private void bindExifDetails() {
        if (exifInfo != null) {


            // Each EXIF value goes to a fixed field: model, exposure time, f-number, ISO, focal
            // length, white balance and flash, in that order.
            String model = ExifUtil.getModel(mContext, exifInfo);
            String exposure = ExifUtil.getExposureTime(mContext, exifInfo);
            String fNumber = ExifUtil.getFNumber(mContext, exifInfo);
            String iso = ExifUtil.getIsoSpeed(mContext, exifInfo);
            String focalLength = ExifUtil.getFocalLength(mContext, exifInfo);
            String whiteBalance = ExifUtil.getWhiteBalance(mContext, exifInfo);
            String flash = ExifUtil.getFlash(mContext, exifInfo);

            exifField1.setText(model);
            exifField2.setText(exposure);
            exifField3.setText(fNumber);
            exifField4.setText(iso);
            exifField5.setText(focalLength);
            exifField6.setText(whiteBalance);
            exifField7.setText(flash);
        }
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    public void onMapClicked() {
        openMap();
    }


    public void onLocationClicked() {
        openMap();
    }

    /**
     * Builds a map query of latitude,longitude followed by the file name in parentheses and zoom
     * 15, e.g. 37.5,127.0(a.jpg)&z=15, and opens it with ACTION_VIEW; without a photo or with a
     * zero coordinate nothing happens.
     */
    public void openMap() {

        if (photoItem != null) {
            double latitude = photoItem.latitude;
            double longitude = photoItem.longitude;
            if (latitude != 0 && longitude != 0) {
                String uriBegin = "http://maps.google.com/maps?q=";
                String query = latitude + "," + longitude;
                String title = StringHelper.getFileName(photoItem.url);
                String uriEnd = "(" + title + ")&z=15";
                String request = uriBegin + query + uriEnd;

                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(request)));

            }
        }
    }

    final void animateVisibility(View v, boolean isVisible, int layerNo) {

        // Acts only on a real change, VISIBLE to hidden or GONE to shown; an INVISIBLE view is
        // never animated.
        if ((v.getVisibility() == View.VISIBLE && isVisible == false) || (v.getVisibility() == View.GONE && isVisible == true)) {
            if (isRunning == true) {
                return;
            }
            isRunning = true;

            Animation a;
            if (isVisible == true) {
                a = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);

            } else {
                a = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            }

            // Each fade lasts 100 ms, and setFillAfter(false) drops the animated look once it
            // ends; PhotoInfoVisibilityAnimationListener gets the view and layerNo.
            int duration = (int) (100);
            a.setDuration(duration);
            a.setFillAfter(false);
            a.setAnimationListener(new PhotoInfoVisibilityAnimationListener(PhotoInfoActivity.this, v, layerNo));
            v.startAnimation(a);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the fade and slide-down transition instead of the default one; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishWithAnimation();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
