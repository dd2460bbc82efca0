package com.jalnenex.tidyalbum.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.jalnenex.tidyalbum.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utilities for decoding, sampling, rotating, scaling and recycling bitmaps.
 *
 * <p>Provides bitmap decoding with automatic sample-size calculation,
 * EXIF orientation handling, region-based decoding for panoramic images, and
 * various scaling operations.
 *
 * @see AppConfig#decodeOptions
 */
public class BitmapUtil {

    /**
     * The values must stay in ascending order, because computeDecodeParams takes the first one
     * that fits and falls back to the last. BitmapFactory rounds a value that is not a power of
     * two, such as 12 or 24, down to the nearest power of two.
     */
    private static final int[] SAMPLE_SIZES = {2, 4, 8, 12, 16, 24, 32, 64};

    /**
     * Recycle a bitmap if it is non-null and not already recycled.
     *
     * @param bitmap the bitmap to recycle; may be null
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // The isRecycled check lets callers recycle the same bitmap more than once without harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Render a View into a Bitmap for screenshot/capture purposes.
     *
     * @param context unused
     * @param mView   view to capture
     * @return a new Bitmap with the rendered view, or null when rendering fails
     */
    public static Bitmap captureView(Context context, View mView) {
        Bitmap bitmap = null;
        try {
            int width = mView.getWidth();
            int height = mView.getHeight();
            // An unmeasured view has zero size and yields null, because createBitmap rejects zero
            // dimensions.
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable backDrawable = mView.getBackground();

                // The background is painted first so the view's own drawing lands on top of it.
                if (backDrawable != null) {
                    Rect bounds = new Rect(0, 0, width, height);
                    backDrawable.setBounds(bounds);
                    backDrawable.draw(canvas);
                }
                mView.draw(canvas);
            }
        } catch (Exception e) {
            // An exception after allocation still returns the allocated bitmap, possibly only
            // partly drawn.
            Log.e("BitmapUtil", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Decode a region of the original image at full resolution and rotate it
     * by the image's EXIF orientation.
     *
     * <p>Only images that are upright or rotated by 90 degrees are cropped;
     * null is returned otherwise, and when the region does not need to be
     * decoded at a higher resolution.
     *
     * @param context any nonnull context (Activity or Service will suffice)
     * @param mImageL original image location
     * @param mOutputWidth planned output image width
     * @param mOutputHeight planned output image height
     * @param mRegion apply region with rotation factor
     * @return the decoded region with pre-applied rotation, or null
     */
    public static Bitmap cropRegion(Context context, String mImageL,
                                    float mOutputWidth, float mOutputHeight,
                                    RectF mRegion) {
        Bitmap preRotatedBitmap = null, cropBitmap = null;
        int threshold = (int) (AppConfig.screenMax * 1.2f);
        // calculate sample sizes
        int[] sample_values = computeDecodeParams(mImageL, 0);
        try {
            int sampleSize = sample_values[0], targetWidth = sample_values[1],
                    targetHeight = sample_values[2], sourceWidth = sample_values[3],
                    sourceHeight = sample_values[4], rotationAngle = sample_values[5],
                    rotatedWidth = sample_values[6], rotatedHeight = sample_values[7];

            float regionW = mRegion.width(), regionH = mRegion.height(),
                    startY = mRegion.top, startX = mRegion.left;

            // The ratio maps region coordinates into oriented source pixels. Only a ratio below 1
            // decodes a region; otherwise cropBitmap stays null and null is returned. Example:
            // rotatedHeight 3000 and regionH 4000 give 0.75, so a 400 offset maps to 300 source
            // pixels.
            float ratio = rotatedHeight / regionH;

            if (ratio < 1.0f) {
                Rect contentRect;
                int regionTop, regionLeft;
                switch (rotationAngle) {
                    case 90:
                        // Region pixels are read from the stored, unrotated file. For 90 degrees
                        // the display x offset becomes the file's top, measured from the opposite
                        // edge, and output width and height swap roles. Math.abs takes the
                        // magnitude of the region's start offsets.
                        regionTop = Math.round((regionW - Math.abs(startX) - mOutputHeight) * ratio);
                        regionLeft = Math.round(Math.abs(startY) * ratio);
                        contentRect = new Rect(
                                regionLeft,
                                regionTop,
                                Math.round(ratio * mOutputWidth) + regionLeft,
                                Math.round(mOutputHeight * ratio) + regionTop
                        );
                        break;
                    case 0:
                        regionTop = Math.round(Math.abs(startY) * ratio);
                        regionLeft = Math.round(Math.abs(startX) * ratio);
                        contentRect = new Rect(
                                regionLeft,
                                regionTop,
                                Math.round(ratio * mOutputHeight) + regionLeft,
                                Math.round(mOutputWidth * ratio) + regionTop
                        );
                        break;
                    // Images at 180 or 270 degrees are not cropped; cropBitmap is still null here.
                    default:
                        return cropBitmap;
                }
                // reuse the shared decode options at full resolution
                AppConfig.decodeOptions.inSampleSize = 1;
                cropBitmap = decodeRegion(context, mImageL, rotationAngle, contentRect, AppConfig.decodeOptions);
            }
            if (cropBitmap == null) {
                return null;
            }
            // As cropBitmap is still "upright" version,
            // rotate it back to look with given dimensions
            switch (rotationAngle) {
                case 270:
                    Matrix m270 = new Matrix();
                    m270.postRotate(270);
                    preRotatedBitmap = Bitmap.createBitmap(cropBitmap, 0, 0,
                            cropBitmap.getWidth(), cropBitmap.getHeight(), m270, true);
                    break;
                case 180:
                    Matrix m180 = new Matrix();
                    m180.postRotate(180);
                    preRotatedBitmap = Bitmap.createBitmap(cropBitmap, 0, 0,
                            cropBitmap.getWidth(), cropBitmap.getHeight(), m180, true);
                    break;
                case 90:
                    Matrix m90 = new Matrix();
                    m90.postRotate(90);
                    preRotatedBitmap = Bitmap.createBitmap(cropBitmap, 0, 0,
                            cropBitmap.getWidth(), cropBitmap.getHeight(), m90, true);
                    break;
                case 0:
                    return cropBitmap;
                default:
                    return null;
            }
            // The upright copy is recycled only after the rotated bitmap exists; the upright angle
            // returned earlier without a copy.
            recycleBitmap(cropBitmap);
            return preRotatedBitmap;
        } catch (OutOfMemoryError oom1) {
            Log.e("BitmapUtil", oom1.getMessage(), oom1);
            System.gc();
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
            return preRotatedBitmap;
        }
        return null;
    }

    /**
     * Decode an image file with its EXIF orientation applied. For panoramic
     * images (one side more than twice the other) only the centred square
     * region is decoded.
     *
     * @param context       context for content resolver
     * @param mPath         path to image file
     * @param requiredWidth desired target size
     * @return a decoded Bitmap with rotation applied, or null
     */
    public static Bitmap decodePanoramaCenter(Context context, String mPath, int requiredWidth) {
        int bottom = 0;
        // calculate sample sizes
        int[] sample_values = computeDecodeParams(mPath, requiredWidth);
        Bitmap tempBitmap = null, bitmap = null;
        try {
            int sourceWidth = sample_values[3], sourceHeight = sample_values[4],
                    rotationAngle = sample_values[5];
            // Integer division means the centre crop happens only when one side is at least three
            // times the other. Example: 7000x3000 gives 2 and is decoded whole, while 9000x3000
            // gives 3. A zero edge throws ArithmeticException, which is caught, and null is
            // returned.
            int widthRatio = sourceWidth / sourceHeight;
            int heightRatio = sourceHeight / sourceWidth;
            if (widthRatio <= 2 && heightRatio <= 2) {
                return decodeWithRotation(mPath, requiredWidth, sample_values);
            }
            int left, top, right = sourceWidth, sampleSize;
            if (widthRatio > 2) {
                // Centred square whose side is the short edge. Example: 9000x3000 gives left 3000
                // and right 6000.
                left = sourceWidth / 2 - sourceHeight / 2;
                right = sourceWidth / 2 + sourceHeight / 2;
                // The integer division runs before Math.round, so the quotient is already
                // truncated: 2900 / 1000 gives 2. A requiredWidth of 0 throws, and the method
                // returns null.
                sampleSize = Math.round(sourceHeight / requiredWidth);
                top = 0;
                bottom = sourceHeight;
            } else if (heightRatio > 2) {
                top = sourceHeight / 2 - sourceWidth / 2;
                bottom = sourceHeight / 2 + sourceWidth / 2;
                sampleSize = Math.round(sourceWidth / requiredWidth);
                left = 0;
            } else {
                right = 0;
                left = 0;
                top = 0;
                sampleSize = 0;
            }
            Rect contentRect = new Rect(left, top, right, bottom);
            // A sample size below 1 is treated by BitmapFactory as 1.
            AppConfig.decodeOptions.inSampleSize = sampleSize;
            // The rectangle is in stored file coordinates; rotation is applied to the result
            // afterwards. A null result fails inside createBitmap, or is returned directly when
            // the angle is 0.
            tempBitmap = decodeRegion(context, mPath, rotationAngle, contentRect, AppConfig.decodeOptions);

            // rotate the decoded bitmap by its EXIF orientation
            switch (rotationAngle) {
                case 270:
                    Matrix m270 = new Matrix();
                    m270.postRotate(270);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m270, true);
                    break;
                case 180:
                    Matrix m180 = new Matrix();
                    m180.postRotate(180);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m180, true);
                    break;
                case 90:
                    Matrix m90 = new Matrix();
                    m90.postRotate(90);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m90, true);
                    break;
                case 0:
                    return tempBitmap;
                default:
                    return null;
            }
            recycleBitmap(tempBitmap);
            return bitmap;
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
            return bitmap;
        }
    }

    /**
     * Decode a region of a bitmap from disk using {@link BitmapRegionDecoder}.
     *
     * @param context context for content resolver
     * @param mPath   path on disk to the source image
     * @param degrees rotation in degrees (unused)
     * @param mRect   rectangle region to decode
     * @param options BitmapFactory.Options used when decoding
     * @return decoded Bitmap region or null on failure
     */
    private static Bitmap decodeRegion(Context context, String mPath, int degrees,
                                       Rect mRect, BitmapFactory.Options options) {
        InputStream bitmapStream = null;
        Bitmap bitmap = null;
        BitmapRegionDecoder bitmapDecoder = null;
        try {
            try {
                File mFile = new File(mPath);
                // The plain path is opened as a file Uri through the ContentResolver.
                bitmapStream =
                        context.getContentResolver().openInputStream(Uri.fromFile(mFile));
                bitmapDecoder =
                        BitmapRegionDecoder.newInstance(bitmapStream, false);
                bitmap = bitmapDecoder.decodeRegion(mRect, options);
            } finally {
                if (bitmapStream != null) {
                    bitmapStream.close();
                }
                if (bitmapDecoder != null) {
                    bitmapDecoder.recycle();
                }
            }
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Decode an image file with already computed decode parameters and return
     * a Bitmap with pre-applied Exif orientation.
     *
     * @param mPath         path to image file
     * @param requiredWidth unused
     * @param sample_values decode parameters from {@link #computeDecodeParams(String, int)}
     * @return a decoded Bitmap with rotation applied, or null
     */
    public static Bitmap decodeWithRotation(String mPath, int requiredWidth,
                                      int[] sample_values) {
        Bitmap tempBitmap = null, bitmap = null;
        try {
            int sampleSize = sample_values[0], targetWidth = sample_values[1],
                    targetHeight = sample_values[2], sourceWidth = sample_values[3],
                    sourceHeight = sample_values[4], rotationAngle = sample_values[5];

            // shared decode options with the computed sample size
            AppConfig.decodeOptions.inSampleSize = sampleSize;
            // If the file cannot be decoded the result is null. Rotation then fails and is caught,
            // while angle 0 returns null directly.
            tempBitmap = BitmapFactory.decodeFile(mPath, AppConfig.decodeOptions);

            // rotate the decoded bitmap by its EXIF orientation
            switch (rotationAngle) {
                case 270:
                    Matrix m270 = new Matrix();
                    m270.postRotate(270);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m270, true);
                    break;
                case 180:
                    Matrix m180 = new Matrix();
                    m180.postRotate(180);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m180, true);
                    break;
                case 90:
                    Matrix m90 = new Matrix();
                    m90.postRotate(90);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m90, true);
                    break;
                case 0:
                    return tempBitmap;
                default:
                    // computeDecodeParams only produces 0, 90, 180 or 270, so this branch is
                    // reached only with an array built some other way.
                    return null;
            }
            recycleBitmap(tempBitmap);
            return bitmap;
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
            return bitmap;
        }
    }

    /**
     * Decode an image file into a Bitmap with automatic downsampling.
     *
     * <p>On OutOfMemoryError this method calls {@link System#gc()} and retries
     * with half the required width.
     *
     * @param mPath         path to image file
     * @param requiredWidth desired target width (height will be calculated based on ratio)
     * @return a decoded Bitmap with rotation applied, or null
     */
    public static Bitmap decodeWithRetry(String mPath, int requiredWidth) {
        Bitmap tempBitmap = null, bitmap = null;
        try {
            // calculate sample sizes
            int[] sample_values = computeDecodeParams(mPath, requiredWidth);
            int sampleSize = sample_values[0], targetWidth = sample_values[1],
                    targetHeight = sample_values[2], sourceWidth = sample_values[3],
                    sourceHeight = sample_values[4], rotationAngle = sample_values[5];

            // shared decode options with the computed sample size
            AppConfig.decodeOptions.inSampleSize = sampleSize;
            tempBitmap = BitmapFactory.decodeFile(mPath, AppConfig.decodeOptions);

            // rotate the decoded bitmap by its EXIF orientation
            switch (rotationAngle) {
                case 270:
                    Matrix m270 = new Matrix();
                    m270.postRotate(270);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m270, true);
                    break;
                case 180:
                    Matrix m180 = new Matrix();
                    m180.postRotate(180);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m180, true);
                    break;
                case 90:
                    Matrix m90 = new Matrix();
                    m90.postRotate(90);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m90, true);
                    break;
                case 0:
                    return tempBitmap;
                default:
                    return null;
            }
            recycleBitmap(tempBitmap);
            return bitmap;
        } catch (OutOfMemoryError oom1) {
            System.gc();
            Log.e("BitmapUtil", oom1.getMessage(), oom1);
            return decodeWithRetry(mPath, requiredWidth / 2);
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
            return bitmap;
        }
    }

    /**
     * Decode an image file into an ARGB_8888 Bitmap with automatic downsampling,
     * logging the decode parameters.
     *
     * <p>On OutOfMemoryError this method calls {@link System#gc()} and retries
     * through {@link #decodeWithRetry(String, int)} with half the required width.
     *
     * @param mPath         path to image file
     * @param requiredWidth desired target width (height will be calculated based on ratio)
     * @return a decoded Bitmap with rotation applied, or null
     */
    public static Bitmap decodeFileLogged(String mPath, int requiredWidth) {
        Bitmap tempBitmap = null, bitmap = null;
        try {
            // calculate sample sizes
            int[] sample_values = computeDecodeParams(mPath, requiredWidth);
            int sampleSize = sample_values[0], targetWidth = sample_values[1],
                    targetHeight = sample_values[2], sourceWidth = sample_values[3],
                    sourceHeight = sample_values[4], rotationAngle = sample_values[5];

            // shared decode options with the computed sample size
            AppConfig.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            AppConfig.decodeOptions.inSampleSize = sampleSize;

            Log.d("PHOTOVIEW", "--------------------->" + mPath);
            Log.d("PHOTOVIEW", "targetWidth" + "::>" + targetWidth);
            Log.d("PHOTOVIEW", "targetHeight" + "::>" + targetHeight);
            Log.d("PHOTOVIEW", "sourceWidth" + "::>" + sourceWidth);
            Log.d("PHOTOVIEW", "sourceHeight" + "::>" + sourceHeight);
            Log.d("PHOTOVIEW", "sampleSize" + "::>" + sampleSize);

            tempBitmap = BitmapFactory.decodeFile(mPath, AppConfig.decodeOptions);
            // rotate the decoded bitmap by its EXIF orientation
            switch (rotationAngle) {
                case 270:
                    Matrix m270 = new Matrix();
                    m270.postRotate(270);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m270, true);
                    break;
                case 180:
                    Matrix m180 = new Matrix();
                    m180.postRotate(180);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m180, true);
                    break;
                case 90:
                    Matrix m90 = new Matrix();
                    m90.postRotate(90);
                    bitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m90, true);
                    break;
                case 0:
                    return tempBitmap;
                default:
                    return null;
            }
            recycleBitmap(tempBitmap);
            return bitmap;
        } catch (OutOfMemoryError oom1) {
            System.gc();
            Log.e("BitmapUtil", oom1.getMessage(), oom1);
            // The retry goes through decodeWithRetry, which relies on the ARGB_8888 setting
            // already left on the shared options.
            return decodeWithRetry(mPath, requiredWidth / 2);
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
            return bitmap;
        }
    }

    /**
     * Load a thumbnail for a given image id and apply EXIF orientation to it.
     *
     * @param context     context for content resolver
     * @param mID         MediaStore image id
     * @param mKind       thumbnail kind expected
     */
    public static Bitmap loadThumbnail(Context context, String mID, int mKind) {
        try {
            int orientation;
            ContentResolver crThumb = context.getContentResolver();
            // The full file path is looked up by id so that the EXIF orientation can be read from
            // the original image.
            Cursor cursor = crThumb.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media._ID + "=?",
                    new String[]{mID},
                    null
            );
            // No match returns null, and the cursor is closed on both paths.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            cursor.moveToFirst();
            String mPath = cursor.getString(0);
            cursor.close();

            // Load exif from mPath
            // create exif interface
            ExifInterface exif = new ExifInterface(mPath);

            // get orientation
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            int rotationAngle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
            // A non-numeric id throws NumberFormatException, which propagates because only
            // IOException is caught.
            Bitmap result = MediaStore.Images.Thumbnails.getThumbnail(crThumb, Long.valueOf(mID), mKind, null);
            if (rotationAngle == 0) {
                return result;
            } else {
                // Getting width & height of the given image.
                int w = result.getWidth();
                int h = result.getHeight();
                // Setting pre rotate
                Matrix mtx = new Matrix();
                mtx.setRotate(rotationAngle);
                // Rotating Bitmap
                Bitmap rotatedBMP = Bitmap.createBitmap(result, 0, 0, w, h, mtx, true);
                recycleBitmap(result);
                return rotatedBMP;
            }
        } catch (IOException io) {
            Log.e("BitmapUtil", io.getMessage(), io);
        }
        return null;
    }

    /**
     *  Read bounds of a local bitmap and its Exif orientation instead
     *
     * @param mPath full path of a local bitmap
     * @return orientation applied width and height, bitmap width and height, and the rotation angle
     */
    public static int[] readBounds(String mPath) {
        int bitmapHeight = 0, bitmapWidth = 0;
        int orientedWidth = 0, orientedHeight = 0;
        int rotationAngle = 0;

        BitmapFactory.Options bmpFacOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and returns null,
        // so the recycle below does nothing.
        bmpFacOptions.inJustDecodeBounds = true;

        try {
            Bitmap tempBitmap = BitmapFactory.decodeFile(mPath, bmpFacOptions);

            bitmapWidth = bmpFacOptions.outWidth;
            bitmapHeight = bmpFacOptions.outHeight;
            orientedWidth = bmpFacOptions.outWidth;
            orientedHeight = bmpFacOptions.outHeight;

            ExifInterface exif = new ExifInterface(mPath);
            // getAttribute returns the tag as text, so angles are matched against String.valueOf
            // of the constants. A missing tag throws here. The catch keeps the bounds already read
            // and reports angle 0.
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

            if (orientation.equals(ExifInterface.ORIENTATION_NORMAL)) {
                // do nothing
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                rotationAngle = 90;
                orientedWidth = bmpFacOptions.outHeight;
                orientedHeight = bmpFacOptions.outWidth;
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                rotationAngle = 180;
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                rotationAngle = 270;
                orientedWidth = bmpFacOptions.outHeight;
                orientedHeight = bmpFacOptions.outWidth;
            }
            recycleBitmap(tempBitmap);
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
        }
        // The order differs from computeDecodeParams: oriented size first, then stored size, then
        // angle. If the file cannot be read, BitmapFactory reports -1 for both stored dimensions.
        return new int[]{orientedWidth, orientedHeight, bitmapWidth, bitmapHeight, rotationAngle};
    }

    /**
     * Compute sample parameters used for decoding a bitmap.
     *
     * <p>Result array contents (index => meaning):
     * <ol>
     *   <li>0 - sample size</li>
     *   <li>1 - target width</li>
     *   <li>2 - target height</li>
     *   <li>3 - original width</li>
     *   <li>4 - original height</li>
     *   <li>5 - rotation angle (degrees)</li>
     *   <li>6 - original width after orientation correction</li>
     *   <li>7 - original height after orientation correction</li>
     * </ol>
     *
     * @param mPath    path to source image
     * @param expectedWidth desired max dimension used to compute sample size
     * @return array of decode parameters (see above)
     */
    public static int[] computeDecodeParams(String mPath, int expectedWidth) {
        int sampleSize, targetWidth, targetHeight;
        int sourceWidth = 0, sourceHeight = 0, maxSize = 0, otherSize = 0;
        int rotatedWidth = 0, rotatedHeight = 0;
        Bitmap tempBitmap = null;
        int rotationAngle = 0; // rotation angle
        BitmapFactory.Options bmpFacOptions = new BitmapFactory.Options();
        bmpFacOptions.inJustDecodeBounds = true;
        try {
            // This is a bounds-only decode; no pixels are allocated.
            tempBitmap = BitmapFactory.decodeFile(mPath, bmpFacOptions);
            sourceWidth = bmpFacOptions.outWidth;
            sourceHeight = bmpFacOptions.outHeight;
            // both edges, the larger one is taken as the longest edge below
            maxSize = bmpFacOptions.outWidth;
            otherSize = bmpFacOptions.outHeight;
            // width and height after orientation correction
            rotatedWidth = bmpFacOptions.outWidth;
            rotatedHeight = bmpFacOptions.outHeight;
            // rotation angle, for reference
            ExifInterface exif = new ExifInterface(mPath);
            // A missing orientation tag throws here. The catch leaves the stored size as the
            // oriented size with angle 0, and sampling still runs below.
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation.equals(ExifInterface.ORIENTATION_NORMAL)) {
                rotationAngle = 0;
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                rotationAngle = 90;
                maxSize = bmpFacOptions.outHeight;
                otherSize = bmpFacOptions.outWidth;
                rotatedWidth = bmpFacOptions.outHeight;
                rotatedHeight = bmpFacOptions.outWidth;
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                rotationAngle = 180;
            } else if (orientation.equals(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                rotationAngle = 270;
                maxSize = bmpFacOptions.outHeight;
                otherSize = bmpFacOptions.outWidth;
                rotatedWidth = bmpFacOptions.outHeight;
                rotatedHeight = bmpFacOptions.outWidth;
            }
            try {
                recycleBitmap(tempBitmap);
            } catch (Exception e) {
                Log.e("BitmapUtil", e.getMessage(), e);
            }
        } catch (Exception exception) {
            Log.e("BitmapUtil", exception.getMessage(), exception);
        }

        // Rotation only decides which edge is the width, so the sample size depends on the longer
        // edge alone.
        if (maxSize <= otherSize) {
            maxSize = otherSize;
        }
        // Take the first listed sample size that brings the longest edge below expectedWidth.
        // Example: maxSize 4000 and expectedWidth 1000 give 2000, then 1000 (not below), then 500,
        // so 8 is chosen. A 4000x3000 image then targets 500x375.
        if (maxSize >= expectedWidth) {
            // the largest sample size is used when none brings the edge below expectedWidth
            sampleSize = SAMPLE_SIZES[SAMPLE_SIZES.length - 1];
            for (int sSize : SAMPLE_SIZES) {
                if (maxSize / sSize < expectedWidth) {
                    sampleSize = sSize;
                    break;
                }
            }
        } else {
            // An edge already below expectedWidth is decoded at full size.
            sampleSize = 1;
        }
        // Targets are divided by the sample size only when the longest oriented edge is strictly
        // above expectedWidth.
        if (rotatedWidth >= rotatedHeight) {
            if (rotatedWidth > expectedWidth) {
                targetWidth = rotatedWidth / sampleSize;
                targetHeight = rotatedHeight / sampleSize;
            } else {
                targetWidth = rotatedWidth;
                targetHeight = rotatedHeight;
            }
        } else {
            if (rotatedHeight > expectedWidth) {
                targetWidth = rotatedWidth / sampleSize;
                targetHeight = rotatedHeight / sampleSize;
            } else {
                targetWidth = rotatedWidth;
                targetHeight = rotatedHeight;
            }
        }

        int[] result = new int[]{sampleSize, targetWidth, targetHeight,
                sourceWidth, sourceHeight,
                rotationAngle, rotatedWidth, rotatedHeight};
        return result;
    }

    /**
     * Scale a Bitmap so the longest side equals expectedWidth while preserving aspect.
     *
     * @param bitmap        source Bitmap (may be null)
     * @param expectedWidth max size for the longest edge
     * @return scaled Bitmap or the original if no scaling necessary
     */
    public static Bitmap scaleDown(Bitmap bitmap, int expectedWidth) {
        Bitmap result = null;
        if (bitmap != null) {
            try {
                float ratio;
                int origin_width = bitmap.getWidth();
                int origin_height = bitmap.getHeight();
                // A bitmap that already fits is returned as the same instance, so the caller must
                // not recycle it as if it were a separate copy. Example: 4000x3000 at 1000 gives
                // ratio 0.25 and 1000x750.
                if (origin_width > expectedWidth || origin_height > expectedWidth) {
                    if (origin_width > origin_height) {
                       ratio = expectedWidth / (float)origin_width;
                       // The cast truncates the scaled short edge rather than rounding it.
                       origin_height = (int) (origin_height * ratio);
                       origin_width = expectedWidth;
                    } else {
                        ratio = expectedWidth / (float)origin_height;
                        origin_width = (int) (origin_width * ratio);
                        origin_height = expectedWidth;
                    }
                    result = Bitmap.createScaledBitmap(bitmap, origin_width, origin_height, true);
                } else {
                    result = bitmap;
                }
            } catch (Exception e) {
                Log.e("BitmapUtil", e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Scale and center-crop a bitmap so that it completely fills the requested ({@code width}, {@code height}).
     *
     * @param src    source bitmap
     * @param width  desired width
     * @param height desired height
     * @return cropped and scaled bitmap or null on failure
     */
    public static Bitmap cropToFill(Bitmap src, int width, int height) {
        Bitmap dest = null;
        if (src != null) {
            try {
                int src_width = src.getWidth();
                int src_height = src.getHeight();
                // Using the larger scale makes both edges cover the target. The overflow is split
                // evenly, so the offsets go negative. Example: 400x300 into 200x200 gives scale
                // 0.667, size 266.7x200 and x0 -33.3.
                float scale = Math.max((float) width / src_width, (float) height / src_height);

                float newWidth = scale * src_width;
                float newHeight = scale * src_height;
                float newX0 = (width-newWidth)/2;
                float newY0 = (height-newHeight)/2;
                RectF rect = new RectF(newX0, newY0, newX0+newWidth, newY0+newHeight);

                // RGB_565 drops any alpha channel, and the source is never recycled here. A zero
                // width or height throws inside createBitmap, and null is returned.
                dest = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(dest);
                canvas.drawBitmap(src, null, rect, null);
            } catch (Exception e) {
                Log.e("BitmapUtil", e.getMessage(), e);
            }
        }
        return dest;
    }

    /**
     * Crop a bitmap to a square by cropping the longer side from the center.
     *
     * @param src source bitmap
     * @return cropped square bitmap, or null on failure
     */
    public static Bitmap cropToSquare(Bitmap src) {
        Bitmap dest = null;
        if (src != null) {
            try {
                int origin_width = src.getWidth();
                int origin_height = src.getHeight();
                if (origin_width >= origin_height) {
                    int edgeLen = origin_height;
                    int midX = origin_width / 2;
                    // Start at the centre minus half the edge. Example: 5x3 gives edge 3, midX 2
                    // and startX 1. The source is left unrecycled.
                    int startX = midX - edgeLen / 2;
                    dest = Bitmap.createBitmap(src, startX, 0,
                                edgeLen, edgeLen
                            );
                } else {
                    int edgeLen = origin_width;
                    int midY = origin_height / 2;
                    int startY = midY - edgeLen / 2;
                    dest = Bitmap.createBitmap(src, 0, startY,
                                edgeLen, edgeLen
                            );
                }
            } catch (Exception e) {
                Log.e("BitmapUtil", e.getMessage(), e);
            }
        }
        return dest;
    }

    /**
     * Crop a bitmap to match a desired output aspect ratio. The source bitmap is
     * recycled when a new one is created.
     *
     * @param bitmap      source bitmap
     * @param aspectRatio desired output aspectRatio
     * @return resized Bitmap
     */
    public static Bitmap resizeToRatio(Bitmap bitmap, double aspectRatio) {
        Bitmap dest = null;
        if (bitmap != null) {
            if (bitmap == null) {
                return null;
            }
            try {
                float screenRatio = (float) aspectRatio;
                int origin_width = bitmap.getWidth();
                int origin_height = bitmap.getHeight();
                float originRatio = (float) origin_width / (float) origin_height;
                // This is an exact float comparison against screenWidth divided by the given
                // ratio. Only an exact match returns the input unchanged.
                if (originRatio == AppConfig.screenWidth / screenRatio) {
                    return bitmap;
                } else if (origin_width > origin_height) {
                    dest = cropToFill(bitmap,
                            (int) (origin_height * (AppConfig.screenWidth / screenRatio)),
                            origin_height);
                } else {
                    dest = cropToFill(bitmap,
                                origin_width,
                                (int) (origin_width * (screenRatio / AppConfig.screenWidth))
                            );
                }
                // The source is recycled whenever a crop was attempted, even if cropToFill
                // returned null. The caller may keep using the argument only when that same
                // instance was returned.
                try {
                    recycleBitmap(bitmap);
                } catch (Exception e) {
                    Log.e("BitmapUtil", e.getMessage(), e);
                }
            } catch (Exception e) {
                Log.e("BitmapUtil", e.getMessage(), e);
            }
        }
        return dest;
    }

    /**
     * Decide whether an image is panoramic based on aspect ratio.
     *
     * @param mPath path of the image file
     * @return true if the image is panoramic
     */
    public static boolean isPanoramic(String mPath) {
        boolean isPanoramic = false;
        try {
            int[] imgBounds = readBounds(mPath);
            // Stored dimensions are used; the test works both ways round, so orientation does not
            // change the result.
            int width = imgBounds[2];
            int height = imgBounds[3];

            // Integer division gives the same three-to-one rule as decodePanoramaCenter. A zero
            // edge is caught, and the method returns false.
            int originRatio = width / height;
            int inverseRatio = height / width;

            isPanoramic = originRatio > 2 || inverseRatio > 2;
        } catch (Exception e) {
            Log.e("BitmapUtil", e.getMessage(), e);
        }
        return isPanoramic;
    }
}
