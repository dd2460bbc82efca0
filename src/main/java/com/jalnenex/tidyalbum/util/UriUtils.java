package com.jalnenex.tidyalbum.util;

import android.net.Uri;

public class UriUtils {

    public static String buildUriString(int storageType, String rawPath) {
        String rawUri = "";
        switch (storageType) {
            case 0:
                rawUri = "file://" + rawPath;
                break;
            case 2:
                rawUri = "content://" + rawPath;
                break;
            default:
                break;
        }
        return rawUri;
    }

    /**
     * Builds a file Uri from a path.
     *
     * @param path file path
     * @return file Uri
     */
    public static Uri parseUri(String path) {
        Uri uri = new Uri.Builder().scheme("file").authority("").path(path).build();
        return uri;
    }
}
