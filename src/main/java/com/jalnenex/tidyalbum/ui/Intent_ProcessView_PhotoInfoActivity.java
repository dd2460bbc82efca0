/*
 * Shows file and EXIF details for one image whose path comes from the intent's data URI.
 * setupViews needs bound views. readIntentData fills filePath, the EXIF reader and the MediaStore
 * record. showFileInfo and showExifInfo then fill the views from them, and the scroller gets its
 * touch and over-scroll listeners. The map button and the address text both lead to openMap, which
 * sends a view intent for the photo's coordinates. animateView fades a view in or out, with
 * isRunning blocking a repeated fade-in.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.BitmapUtil;
import com.jalnenex.tidyalbum.util.ExifUtil;
import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.PlaceNameResolver;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.myalbums.cn.R;

public class Intent_ProcessView_PhotoInfoActivity extends Activity{

    private final static String TAG="Intent_ProcessView_PhotoInfoActivity";
    TextView filePixelText;
    TextView exifWhiteBalanceText;
    RelativeLayout fileInfoLocationLayout;
    TextView exifFocalLengthText;
    TextView fileNameText;
    TextView fileSizeText;
    TextView fileInfoLocationAddressText;
    ImageView photoThumbView;
    RelativeLayout fileInfoLocationDescLayout;
    RelativeLayout helpTopMenuBgLayout;
    BounceScrollView photoInfoScroller;
    LinearLayout hiddenExifLayout;
    TextView exifIsoText;
    TextView exifShutterText;
    RelativeLayout shadowLineLayout;
    TextView exifModelText;
    TextView exifApertureText;
    ImageView fileInfoOpenMapButton;
    TextView exifFlashText;
    TextView fileCreateDateText;

    private Context mContext;
    private Photo photoItem= null ;
    private Uri dataUri = null;
    private String filePath=null;
    private ExifInterface exifInterface=null;

    /**
     * Shared by all instances and refreshed in onCreate, onResume and onConfigurationChanged;
     * there, only portrait and landscape values are copied.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       mContext = this;
       orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    void setupViews(){
        readIntentData();
        showFileInfo();
        showExifInfo();

        photoInfoScroller.setOnTouchListener(new PhotoInfoTouchListener(this));
        photoInfoScroller.setBounceScrollViewListener(new PhotoInfoOverScrollListener(this));

    }
    /**
     * Column list for queryPhotoItem; order does not matter there because each column is found by
     * name.
     */
    public static final String[] mediaProjection=new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DESCRIPTION, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MINI_THUMB_MAGIC};
    /**
     * Returns null when the cursor is null or empty, or when the query throws.
     */
    private Photo queryPhotoItem(String path){
        Cursor cursor = null;
        Photo photoItem = null;
        try {
            // The path is the LIKE argument with no wildcards added. It matches a whole DATA value
            // unless the path itself contains % or _, which LIKE treats as wildcards. Only the
            // first row is read.
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mediaProjection,
                    MediaStore.Images.Media.DATA + " LIKE ?",
                    new String[]{
                            path
                    }, null);
            if (cursor != null) {
                int[] index = new int[]{
                        cursor.getColumnIndex(MediaStore.Images.Media._ID),
                        cursor.getColumnIndex(MediaStore.Images.Media.TITLE),
                        cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME),
                        cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE),
                        cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE),
                        cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE),
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA),
                        cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION),
                        cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION),
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN),
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED),
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED),
                        cursor.getColumnIndex(MediaStore.Images.Media.SIZE),
                        cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID),
                        cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
                        cursor.getColumnIndex(MediaStore.Images.Media.MINI_THUMB_MAGIC)
                };
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Each field reads the column at the same position in the index array; url gets
                // DATA, which showFileInfo and openMap treat as the file path.
                photoItem = new Photo();
                photoItem.id = cursor.getString(index[0]);
                photoItem.title = cursor.getString(index[1]);
                photoItem.originalPath = cursor.getString(index[2]);
                photoItem.filePath=cursor.getString(index[3]);
                photoItem.latitude = cursor.getDouble(index[4]);
                photoItem.longitude = cursor.getDouble(index[5]);
                photoItem.url = cursor.getString(index[6]);
                photoItem.orientation = cursor.getInt(index[7]);
                photoItem.description = cursor.getString(index[8]);
                photoItem.timestamp = cursor.getLong(index[9]);
                photoItem.addedTime = cursor.getLong(index[10]);
                photoItem.modifiedTime = cursor.getLong(index[11]);
                photoItem.size = cursor.getInt(index[12]);
                photoItem.bucketPath = cursor.getString(index[13]);
                photoItem.cameraModel=cursor.getString(index[14]);
                photoItem.cameraMaker=cursor.getString(index[15]);
            }
        } catch (Exception ex) {
            // A failure after the Photo is created returns it partly filled; a failure before that
            // returns null.
            Log.e(TAG, ex.getMessage(), ex);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoItem;
    }
    private void readIntentData(){
        // This screen expects a data URI, since getPath is called on it directly. exifInterface
        // and photoItem may each end up null; the show methods test for that.
        dataUri = this.getIntent().getData();
        filePath=dataUri.getPath();
        exifInterface= ExifUtil.readExif(filePath);
        photoItem=queryPhotoItem(filePath);
    }

    private void showFileInfo(){
        if(photoItem!=null){
            // Width and height come from the third and fourth entries that BitmapUtil.readBounds
            // returns.
            int [] ibounds= BitmapUtil.readBounds(photoItem.url);
            int width=ibounds[2];
            int height=ibounds[3];
            Bitmap bitmap= BitmapUtil.decodePanoramaCenter(this, photoItem.url, 300);
            if(bitmap!=null){
                photoThumbView.setImageBitmap(bitmap);
            }
            String sFileName= StringHelper.getFileName(photoItem.url);
            fileNameText.setText(sFileName);
            filePixelText.setText(width+"x"+height+" px");

            long fileSize= FileUtil.getFileSize(photoItem.url);
            fileSizeText.setText(FileUtil.formatFileSize(fileSize));

            // A timestamp of -1 leaves the date text as the layout set it.
            if(photoItem.timestamp!=-1){
                fileCreateDateText.setText(TimeUtils.formatTime(photoItem.timestamp,"yyyy-MM-dd HH:mm:ss"));
            }

            double lat=photoItem.latitude;
            double lng=photoItem.longitude;
            // Both coordinates must be non-zero, so a value of exactly 0 hides the location. The
            // location layouts become visible only if a place name is found.
            if(lat!=0 && lng!=0){
                String location= PlaceNameResolver.getPlaceName(mContext,lat,lng);
                if(location!=null){
                    fileInfoLocationLayout.setVisibility(View.VISIBLE);
                    fileInfoLocationDescLayout.setVisibility(View.VISIBLE);
                    fileInfoLocationAddressText.setText(location);
                }
            }
        }
    }

    private void showExifInfo(){
        String model,shutter,aperture,iso,focalLength,whiteBalance,flash;
        // With no EXIF reader, all seven EXIF text views keep their layout text.
        if(exifInterface!=null){
            model=ExifUtil.getModel(mContext,exifInterface);
            shutter=ExifUtil.getExposureTime(mContext,exifInterface);
            aperture=ExifUtil.getFNumber(mContext,exifInterface);
            iso=ExifUtil.getIsoSpeed(mContext, exifInterface);
            focalLength=ExifUtil.getFocalLength(mContext, exifInterface);
            whiteBalance=ExifUtil.getWhiteBalance(mContext, exifInterface);
            flash=ExifUtil.getFlash(mContext,exifInterface);

            exifModelText.setText(model);
            exifShutterText.setText(shutter);
            exifApertureText.setText(aperture);
            exifIsoText.setText(iso);
            exifFocalLengthText.setText(focalLength);
            exifWhiteBalanceText.setText(whiteBalance);
            exifFlashText.setText(flash);
        }

    }

    public void closeWithAnimation() {
        this.finish();
        // Called after finish so these two animations replace the default closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }
    public void onMapButtonClick(){
        openMap();
    }
    public void onAddressClick(){
        openMap();
    }

    public void openMap(){
        if(photoItem!=null){
            double lat=photoItem.latitude;
            double lng=photoItem.longitude;
            if(lat!=0 && lng!=0){
                // Example: latitude 31.2, longitude 121.5 and file a.jpg give the query
                // 31.2,121.5(a.jpg) with z set to 15.
                String location="http://maps.google.com/maps?q="+lat+","+lng+"("+ StringHelper.getFileName(photoItem.url)+")"+"&z=15";
                Intent toMap=new Intent(Intent.ACTION_VIEW,Uri.parse(location));
                startActivity(toMap);
            }
        }
    }

    /**
     * Set when animateView starts an animation; while true it blocks fade-ins only.
     */
    boolean isRunning=false;
    final void animateView(View mView, boolean mShow, final int backgroundColor) {
        // By Java precedence this reads (visible and hiding) or (gone and showing and not
        // running). A visible view fades out whenever it is hidden, and a fade-in needs a GONE
        // view with isRunning false. An INVISIBLE view never animates.
        if((mView.getVisibility()==View.VISIBLE)&&!mShow || ((mView.getVisibility()==View.GONE)) && mShow && !isRunning){
            isRunning=true;
            int animation = mShow ? R.anim.fade_in : R.anim.fade_out;
            final Animation anim = AnimationUtils.loadAnimation(mContext, animation);
            // The fixed 200 ms replaces the resource's duration. With fillAfter false, the view
            // does not keep the animation's end state.
            anim.setDuration(200);
            anim.setFillAfter(false);

            anim.setAnimationListener(new PhotoInfoAnimationListener(this, mView, backgroundColor));
            mView.startAnimation(anim);
   	}
   }


}
