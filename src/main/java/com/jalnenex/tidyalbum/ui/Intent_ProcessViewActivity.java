/*
 * Shows the image or images named by an incoming intent in a swipeable pager. loadFromIntent turns
 * the intent's data URI into a list of file paths. A path that FileUtil.isImage accepts is used as
 * is. A path without a dot is resolved through MediaStore and, if it names a directory, expanded
 * to the images inside it. The list feeds a PhotoPagerAdapter2 on photoViewPager, and showPage
 * loads one index's bitmap and hands it to applyPageBitmap. loadFromIntent looks up the pager, so
 * the content view must be set before initialize calls it.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.util.FileUtil;
import com.jalnenex.tidyalbum.util.ViewCleaner;
import com.myalbums.cn.R;

import java.io.File;
import java.util.ArrayList;

public class Intent_ProcessViewActivity extends Activity {

    ImageView scaledImageView;
    RelativeLayout editTopLayer;

    Context mContext;
    ArrayList<String> imagePaths;
    /**
     * Static, so every instance shares one value: the last orientation seen by any of them.
     */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    private ViewPager viewPager;

    private boolean handled = false;
    private Uri dataUri = null;
    String filePath = null;
    RectF imageRect;
    float touchStartX, touchStartY;

    void initialize() {
        loadFromIntent();
    }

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
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared loader cache and the window's view tree when the screen is destroyed,
        // then requests a garbage collection.
        PhotoViewImageLoader.clearCache();
        ViewCleaner.clean(this.getWindow().getDecorView());
        System.gc();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are copied; any other value leaves the field unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Built at construction with this activity and handed to the pager adapter created in
     * loadFromIntent.
     */
    PhotoScaleListener3 pageCallback=new PhotoViewScaleListener(this);
    private void loadFromIntent(){

        Intent intent = getIntent();
        dataUri = intent.getData();
        if (dataUri == null) {
            return;
        }

        Uri uri = intent.getData();
        filePath = uri.getPath();

        // A path with a dot that is not an image falls through both branches and leaves imagePaths
        // null, so the method returns below without touching the pager.
        if (FileUtil.isImage(filePath)) {
            imagePaths = new ArrayList<String>();
            imagePaths.add(filePath);
        }else if(filePath.lastIndexOf(".")<0){
            // no extension: resolve the content URI to a real path
            filePath = getFilePathFromUri(uri);
            if(FileUtil.isDirectory(filePath)){
                imagePaths = FileUtil.listImagePaths(filePath);
            }else{
                imagePaths = new ArrayList<String>();
                imagePaths.add(filePath);
            }
        }
        if (imagePaths == null) {
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.photoViewPager);
        PhotoPagerAdapter2 adapter = new PhotoPagerAdapter2(Intent_ProcessViewActivity.this, viewPager, imagePaths, pageCallback);
        viewPager.setOnPageChangeListener(new PhotoPagerPageListener(this));
        viewPager.setAdapter(adapter);
        // Starts on the first path; showPage ignores an index past the end, so an empty directory
        // list shows nothing.
        showPage(0,true);
        clearScaledImage();
    }

    private void clearScaledImage(){
            if (scaledImageView != null) {
                scaledImageView.setImageDrawable(null);
            }
    }

    void showPage(int index,boolean animate) {
        // Only a non-null bitmap is applied; a null result leaves the page as it was.
        if(index<imagePaths.size()){
            String fileURL = imagePaths.get(index);
            Bitmap b = PhotoViewImageLoader.loadLargeImage(viewPager, index, fileURL, animate, 0.8f);
            if(b!=null){
                applyPageBitmap(fileURL,b);
            }
        }
    }

    void applyPageBitmap(String fileURL, Bitmap bitmap){
        PhotoViewImageLoader.displayLargeImage(viewPager, fileURL, bitmap);
    }

    /**
     * Reads the DATA column of the first row for the URI. Returns null when the cursor is null or
     * empty or the query throws; finally closes the cursor on every path.
     */
    public String getFilePathFromUri(Uri contentUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        String picturePath = null;

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(contentUri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Log.e("Intent_ProcessViewActivity", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return picturePath;
    }


    public void openPhotoInfo() {

        if (filePath == null) {
            return;
        }
        // Wrapping filePath in a file URI lets the info screen's getPath read the same path back.
        Uri uri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(mContext, Intent_ProcessView_PhotoInfoActivity_.class);
        intent.setData(uri);

        mContext.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);

    }
}
