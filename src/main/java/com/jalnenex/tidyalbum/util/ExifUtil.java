/*
 * Reads EXIF metadata from an image path and turns single tags into display strings for a photo
 * info view. readExif yields an ExifInterface, or null when opening fails, and each getter accepts
 * that result directly, returning an empty string for null instead of throwing. Model, exposure,
 * aperture, ISO and focal length come from raw tag text, some with a unit added. White balance and
 * flash map integer codes to localized resource strings.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.media.ExifInterface;
import android.util.Log;

import com.myalbums.cn.R;

public class ExifUtil {
    /**
     * Any failure opening or parsing the file is logged and yields null, which the getters below
     * treat as no data.
     */
    public static ExifInterface readExif(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (Exception ex) {
            Log.e("ExifUtil", ex.getMessage(), ex);
        }
        return exif;
    }

    public static String getModel(Context context, ExifInterface exif) {
        String model = "";

        if (exif != null) {
            // ExifInterface returns null for an absent tag, so the result can be null rather than
            // empty.
            model = exif.getAttribute(ExifInterface.TAG_MODEL);
        }

        return model;
    }

    public static String getExposureTime(Context context, ExifInterface exif) {
        String exposure = "";

        if (exif != null) {
            exposure = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            // Adds the seconds unit only when the tag has text, e.g. 0.008 becomes 0.008s.
            if (!StringHelper.isEmpty(exposure)) {
                exposure += "s";
            }
        }

        return exposure;
    }

    public static String getFNumber(Context context, ExifInterface exif) {
        String fnumber = "";

        if (exif != null) {
            fnumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            // A value of 2.8 is shown as f/2.8.
            if (!StringHelper.isEmpty(fnumber)) {
                fnumber = "f/" + fnumber;
            }
        }

        return fnumber;
    }

    public static String getIsoSpeed(Context context, ExifInterface exif) {
        String iso = "";

        if (exif != null) {
            iso = exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
        }

        return iso;
    }

    public static String getFocalLength(Context context, ExifInterface exif) {
        String focal = "";

        if (exif != null) {
            focal = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            if (!StringHelper.isEmpty(focal)) {
                focal += "mm";
            }
        }

        return focal;
    }

    public static String getWhiteBalance(Context context, ExifInterface exif) {
        String whiteBalance = "";

        if (exif != null) {
            // A missing tag reads as 0 and therefore shows the automatic label; codes other than 0
            // and 1 leave the result empty.
            int value = exif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, 0);
            switch (value) {
                case 0:
                    whiteBalance = context.getResources().getString(R.string.photoinfo_exif_whitebalance_auto0);
                    break;

                case 1:
                    whiteBalance = context.getResources().getString(R.string.photoinfo_exif_whitebalance_manual1);
                    break;

                default:
                    break;
            }
        }

        return whiteBalance;
    }

    public static String getFlash(Context context, ExifInterface exif) {
        String flash = "";

        if (exif != null) {
            // A missing tag reads as 0. Only bit 0 of the code (flash fired) decides the label.
            int value = exif.getAttributeInt(ExifInterface.TAG_FLASH, 0);
            // For example, a code of 25 masks to 1 and shows the fired label.
            switch (value & 0x1) {
                case 0:
                    flash = context.getResources().getString(R.string.photoinfo_exif_flash_none0);
                    break;

                case 1:
                    flash = context.getResources().getString(R.string.photoinfo_exif_flash_yes1);
                    break;

                default:
                    break;
            }
        }

        return flash;
    }
}
