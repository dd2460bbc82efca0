/*
 * Buckets photos by their cameraModel value and returns the buckets as an ordered map.
 * groupByFolder builds one list per distinct value, adding photos in input order. arrangeGroups
 * then sets the order: the bucket whose name matches the device's camera folder goes first, under
 * the caller's key. findCameraFolder finds that folder by scanning DCIM, and folderNameOf supplies
 * the name. The remaining buckets follow largest first, sorted with GroupSizeComparator. Any
 * exception while grouping or arranging is logged and the method returns null instead of a map.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.os.Environment;
import android.util.Log;

import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.ValueEntry;
import com.jalnenex.tidyalbum.util.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FolderFilter {

    /**
     * Null cameraModel values share one bucket because HashMap accepts a null key. An empty input
     * still runs the DCIM lookup and returns an empty map.
     */
    public static Map<String, List<Photo>> groupByFolder(String key, ArrayList<Photo> photos) {

        Map<String, List<Photo>> filter = null;

        int fileCount = photos.size();

        HashMap<String, List<Photo>> matchedList = new HashMap<>();
        // Maps each seen name to itself, so containsKey tells whether a bucket already exists. The
        // looked-up value is the same string as the key.
        HashMap<String, String> matchedFolders = new HashMap<>();

        try {

            for(int i=0; i < fileCount; i++) {
                Photo photo = photos.get(i);
                String cameraModelname = photo.cameraModel;

                String cameraModelNameMatched = matchedFolders.get(cameraModelname);

                if(matchedFolders.containsKey(cameraModelname)) {
                    List<Photo> matchedItem = matchedList.get(cameraModelNameMatched);
                    if(matchedItem == null) {
                        matchedItem = new ArrayList<>();
                        matchedItem.add(photo);
                        matchedList.put(cameraModelNameMatched, matchedItem);
                    }
                    else {
                        matchedItem.add(photo);
                        matchedList.put(cameraModelNameMatched, matchedItem);
                    }

                }
                else {
                    List<Photo> matchedItem = new ArrayList<>();
                    matchedItem.add(photo);
                    matchedList.put(cameraModelname, matchedItem);
                    matchedFolders.put(cameraModelname, cameraModelname);
                }
            }

            // Reached only if every photo was bucketed; an exception above skips it and filter
            // stays null.
            filter = arrangeGroups(key, matchedList);

        } catch(Exception e) {
            Log.e("TAFolderFilter", e.getMessage(), e);

        }

        return filter;
    }

    private static Map<String, List<Photo>> arrangeGroups(String key, HashMap<String, List<Photo>> matchedList) {

        Map<String, List<Photo>> finalArray = new LinkedHashMap<>();

        // Falls back to "Camera" when no DCIM directory matches, so a bucket literally named
        // Camera can still be promoted.
        String defaultCameraFolder = findCameraFolder();

        if(!StringHelper.isEmpty(defaultCameraFolder)) {
            List<Photo> camFolderGroup = matchedList.get(defaultCameraFolder);
            if(camFolderGroup != null) {
                // The camera bucket is stored under the caller's key rather than its folder name.
                // It is removed from matchedList so the loop below does not add it a second time,
                // and the LinkedHashMap keeps it first.
                finalArray.put(key, camFolderGroup);
                matchedList.remove(defaultCameraFolder);
            }
        }

        // sort by size
        List<String> foldersSet = new ArrayList<>(matchedList.keySet());
        ArrayList<ValueEntry> counts = new ArrayList<>();
        for(String folder : foldersSet) {
            List<Photo> groups = matchedList.get(folder);
            ValueEntry entry = new ValueEntry();
            entry.label = folder;
            if(groups != null) {
                entry.count = groups.size();
            }
            counts.add(entry);
        }
        // Sorts by count, descending. Collections.sort is stable, so buckets of equal size keep
        // the HashMap key order. Example: a camera bucket of 5, A with 3 and B with 7 gives the
        // order key, B, A.
        Collections.sort(counts, new GroupSizeComparator());

        for(ValueEntry entry : counts ) {
            finalArray.put(entry.label, matchedList.get(entry.label));
        }

        return finalArray;
    }


    private static String findCameraFolder() {
        String defaultFolderName = "Camera";
        String folderName = null;
        try {
            File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            if(storage.exists()) {

                // For each directory entry, the path is checked for /Camera, then /camera, then
                // /100, each at an index above 0; the loop stops at the first entry that matches,
                // so listFiles order decides which entry wins. A null array from listFiles throws
                // here and is caught, leaving the default name.
                File[] files = storage.listFiles();
                for (int i = 0; i < files.length; ++i) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        String fullpath = file.getAbsolutePath();
                        int pos = fullpath.lastIndexOf("/Camera");
                        if (pos > 0) {
                            // Only the last path segment is kept, e.g. .../DCIM/Camera gives
                            // Camera.
                            folderName = folderNameOf(fullpath);
                            break;
                        }
                        pos = fullpath.lastIndexOf("/camera");
                        if (pos > 0) {
                            folderName = folderNameOf(fullpath);
                            break;
                        }
                        pos = fullpath.lastIndexOf("/100");
                        if (pos > 0) {
                            folderName = folderNameOf(fullpath);
                            break;
                        }

                    }
                }
            }

        } catch (Exception e) {
            Log.e("TAFolderFilter", e.getMessage(), e);
        }

        if(folderName != null)
            return folderName;
        return defaultFolderName;
    }

    private static String folderNameOf(String fullPath) {
        String defaultFolderName = "Camera";
        if(StringHelper.isEmpty(fullPath))
            return defaultFolderName;
        // Needs a slash after index 0; a path such as /x, or one with no slash at all, returns
        // "Camera".
        if(fullPath.lastIndexOf("/") > 0) {
            return fullPath.substring(fullPath.lastIndexOf("/") + 1, fullPath.length());
        }
        return defaultFolderName;
    }

}
