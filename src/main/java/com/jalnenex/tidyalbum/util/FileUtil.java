/*
 * File system helpers for the album: checking directories, listing and classifying image files by
 * extension, and reading and formatting file sizes. The checking, listing and size methods catch
 * their own exceptions, log them and fall back to false, zero or an empty list. formatFileSize
 * instead throws for negative sizes.
 */
package com.jalnenex.tidyalbum.util;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class FileUtil {
    /**
     * True only for an existing directory; a missing path or a plain file gives false.
     */
    public static boolean isDirectory(String path) {
        boolean isDir = false;
        try {
            File folder = new File(path);
            if (folder.exists() && folder.isDirectory()) isDir = true;
        } catch(Exception ex) {
            Log.e("FileUtil", ex.getMessage(), ex);
        }

        return isDir;
    }

    public static ArrayList<String> listImagePaths(String folderPath) {
        ArrayList<String> imageFilePaths = new ArrayList<String>();

        try {
            File folder = new File(folderPath);
            // listFiles returns null when the path is not a directory or cannot be read; the
            // length access then throws and the catch returns the list still empty.
            File[] allFiles = folder.listFiles();
            for (int i=0; i<allFiles.length; ++i) {
                File file = allFiles[i];
                String fileName = file.getName();
                // The suffix starts at the last dot, so holiday.backup.JPG matches as .JPG, and a
                // name like .png also counts.
                int dotIndex = fileName.lastIndexOf(".");
                // Entries without an extension are skipped instead of aborting the listing
                if (dotIndex < 0) continue;
                String suffix = fileName.substring(dotIndex);
                if (suffix != null &&
                        (suffix.equalsIgnoreCase(".jpg") ||
                                suffix.equalsIgnoreCase(".jpeg") ||
                                suffix.equalsIgnoreCase(".png") ||
                                suffix.equalsIgnoreCase(".bmp"))) {
                    imageFilePaths.add(file.getPath());
                }
            }
        } catch(Exception ex) {
            Log.e("FileUtil", ex.getMessage(), ex);
        }

        return imageFilePaths;
    }

    /**
     * Unlike listImagePaths, the file must exist; a name without a dot makes substring throw,
     * which the catch turns into false.
     */
    public static boolean isImage(String filePath) {
        boolean isImg = false;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                String fileName = file.getName();
                String suffix = fileName.substring(fileName.lastIndexOf("."));
                if (suffix != null &&
                        (suffix.equalsIgnoreCase(".jpg") ||
                                suffix.equalsIgnoreCase(".jpeg") ||
                                suffix.equalsIgnoreCase(".png") ||
                                suffix.equalsIgnoreCase(".bmp"))) {
                    isImg = true;
                }
            }
        } catch (Exception ex) {
            Log.e("FileUtil", ex.getMessage(), ex);
        }

        return isImg;
    }

    /**
     * Same pattern as isImage, with only the .gif suffix accepted.
     */
    public static boolean isGif(String filePath) {
        boolean isGifImg = false;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                String fileName = file.getName();
                String suffix = fileName.substring(fileName.lastIndexOf("."));
                if (suffix != null && suffix.equalsIgnoreCase(".gif")) {
                    isGifImg = true;
                }
            }
        } catch (Exception ex) {
            Log.e("FileUtil", ex.getMessage(), ex);
        }

        return isGifImg;
    }

    /**
     * Returns 0 when the file is missing, so 0 does not tell an absent file from an empty one.
     */
    public static long getFileSize(String filePath) {
        long fileSize = 0;

        try {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = file.length();
            }
        } catch (Exception ex) {
            Log.e("FileUtil", ex.getMessage(), ex);
        }

        return fileSize;
    }

    /**
     * Picks the largest unit whose base does not exceed the size, scanning from TB down; e.g. 1536
     * passes no base until 1024, giving 1.5 KB, and 512 falls through to the byte base, giving
     * 512.0 B.
     */
    public static String formatFileSize(long commentSize) {
        String UNITS[] = new String[] { "TB", "GB", "MB", "KB", "B" };
        long UNIT_BASES[] = new long[] {
                1L << 40,
                1L << 30,
                1L << 20,
                1L << 10,
                1,
        };

        if (commentSize < 0) {
            throw new IllegalArgumentException("Invalid file size: " + commentSize);
        }

        // Zero would match no base in the loop, since every base is at least 1, so it is answered
        // here as 0 B.
        if (commentSize == 0) return "0 " + UNITS[UNITS.length-1];

        for (int i=0; i<UNITS.length; ++i) {
            long unitBase = UNIT_BASES[i];
            if (commentSize >= unitBase) {
                return formatSize(commentSize, unitBase, UNITS[i]);
            }
        }

        return null;
    }

    /**
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private static String formatSize(long commentSize, long unitBase, String unitLabel) {
        // One digit after the decimal point, followed by the unit label.
        final String formatString = "%.1f %s";

        double unitCount = unitBase > 1 ?
                (double) commentSize / unitBase :
                commentSize;

        return String.format(formatString, unitCount, unitLabel);
    }
}
