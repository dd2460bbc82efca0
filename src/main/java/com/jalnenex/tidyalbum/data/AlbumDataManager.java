/*
 * Serves the app's photo and album data to its screens: it keeps a local photo table in step with
 * the phone's media store, manages the albums, favorites and album membership, and reports storage
 * sizes and settings. A single instance is created by init and reached through getInstance. sync
 * runs rebuildPhotoIndex and then processAllBatches, advancing the shared syncState, which
 * getPhotoCount and getSelectedIds turn into progress. Every change to album membership ends in
 * refreshAlbum, which recomputes that album's cover, oldest timestamp and photo count so the album
 * row matches its entries.
 */
package com.jalnenex.tidyalbum.data;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.jalnenex.tidyalbum.data.alarm.AlarmScheduler;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.data.filter.FolderFilter;
import com.jalnenex.tidyalbum.data.filter.LocationFilter;
import com.jalnenex.tidyalbum.data.filter.ShapeFilter;
import com.jalnenex.tidyalbum.data.filter.SmartFilter;
import com.jalnenex.tidyalbum.data.filter.TimeFilter;
import com.jalnenex.tidyalbum.data.filter.TimeZoneFilter;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.BoundingBox;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.ImageInfo;
import com.jalnenex.tidyalbum.data.model.MediaAsset;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.LocationUtil;
import com.jalnenex.tidyalbum.util.LocationZoneScanner;
import com.jalnenex.tidyalbum.util.PlaceNameResolver;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;
import com.myalbums.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mostly a thin layer over AlbumDao and PreferenceStore; the logic of its own is in the sync,
 * album membership and random memory-selection methods.
 */
public class AlbumDataManager implements AlbumDataSource {

    /**
     * Holds the single instance; it stays null, and getInstance returns null, until init has run.
     */
    private static AlbumDataManager instance = null;

    /**
     * Context used for preferences, resources, the package manager and the external cache
     * directory.
     */
    private Context mContext = null;

    /**
     * Static, so it guards sync across every instance; sync skips its work while this is true.
     */
    private static boolean syncing = false;
    // Sync stage: -1 idle, 0 scanning photos, 1 refreshing albums, 2 analyzing images, 3 finished
    private static int syncState = -1;
    /**
     * Set by sync from AlbumDao.getShapeCount; the denominator for analysis progress.
     */
    private int totalPhotoCount = 0;
    /**
     * Reset to 0 at the start of processAllBatches and raised by each batch's size.
     */
    private int processedPhotoCount = 0;
    /**
     * Filled only by needsSync; while 0, getPhotoCount skips the syncState switch.
     */
    private int phonePhotoCount = 0;
    /**
     * Filled by needsSync with the count of all table rows, to compare against phonePhotoCount.
     */
    private int dbPhotoCount = 0;
    /**
     * Running total filled by sumFileSizes; getAlbumSizes resets it to 0 before each walk.
     */
    private long cacheSizeBytes = 0L;

    /**
     * Starts and stops the scheduled alarm according to the alarm settings; see reload and
     * clearData.
     */
    private AlarmScheduler alarmManager = null;

    /**
     * Returns the photos in status "rl", the same list loadUntidyPhotos gives.
     */
    @Override
    public List getAllAlbums() {
       return this.loadUntidyPhotos();
    }

    /**
     * Private so that instances come only from init; AlbumDao's static setup runs once, guarded by
     * its initialized flag.
     */
    private AlbumDataManager(Context context) {
        this.mContext = context;
        this.alarmManager = new AlarmScheduler(this.mContext);
        if(!AlbumDao.initialized) {
            AlbumDao.init(this.mContext);
        }
    }

    /**
     * Each call replaces the instance, so a later call builds a new scheduler for the given
     * context.
     */
    public static void init(Context context) {
        instance = new AlbumDataManager(context);
    }

    /**
     * Typed as the AlbumDataSource interface, so callers see only the interface methods.
     */
    public static AlbumDataSource getInstance() {
        return instance;
    }

    /**
     * Returns a two-element pair, index 0 the photos analyzed so far and index 1 the total, both
     * from the current or last sync.
     */
    @Override
    public int[] getSelectedIds() {
        int[] result = new int[2];
        result[0] = this.processedPhotoCount;
        result[1] = this.totalPhotoCount;
        return result;
    }

    /**
     * Maps the sync stage to a percentage. During analysis with 400 photos and 100 done, it gives
     * 20 + 100 * 80 / 400 = 40; fewer than 100 photos reports 100 at once.
     */
    @Override
    public int getPhotoCount() {
        int progress = 100;
        // While phonePhotoCount is 0, which it is until needsSync counts, progress is always 100.
        if(this.phonePhotoCount != 0) {
            switch (syncState) {
                case -1:
                    progress = 0;
                    break;
                case 0:
                    progress = 15;
                    break;
                case 1:
                    progress = 20;
                    break;
                case 2:
                    // A total of 0 also reports 100, which also keeps the division below from
                    // dividing by zero.
                    if(this.totalPhotoCount > 0) {
                        if(this.totalPhotoCount < 100) {
                            progress = 100;
                        } else {
                            progress = 20 + (this.processedPhotoCount * 80 / this.totalPhotoCount);
                        }
                    } else {
                        progress = 100;
                    }
                    break;
                case 100:
                    progress = 100;
                    break;
                default:
                    progress = 100;
                    break;
            }

            Log.d("MEDIACENTER", "__________PROGRESS:::>" + progress);
        }
        return progress;
    }

    /**
     * Returns an empty string when the package info can't be read; the error is only logged.
     */
    @Override
    public String getVersionName() {
        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            Log.e("MEDIACENTER", e.getMessage(), e);
        }
        return version;
    }

    /**
     * Merges alarm use, theme type and the count of status "ar" photos into one map, the count
     * stored as a decimal string.
     */
    @Override
    public HashMap<String, String> getSettings() {
        HashMap<String, String> result = new HashMap<String, String>();
        HashMap<String, String> alarm = PreferenceStore.getAlarmSettings(this.mContext);
        HashMap<String, String> theme = PreferenceStore.getThemeSettings(this.mContext);
        int photocount = AlbumDao.getPhotoCountByStatus("ar");
        String alarmuse = (String) alarm.get("alarm.use");
        String themetype = (String) theme.get("theme.type");
        result.put("photocount", photocount + "");
        result.put("alarm.use", alarmuse);
        result.put("theme.type", themetype);
        return result;
    }

    /**
     * Groups the photos AlbumDao returns as arranged by their time, through TimeFilter.
     */
    @Override
    public GroupResult getCurrentRoll() {
        ArrayList<Photo> rollPhotoList = AlbumDao.getArrangedPhotos();
        return TimeFilter.groupByTime(rollPhotoList);
    }

    /**
     * Returns the map PreferenceStore keeps as alarm settings.
     */
    @Override
    public HashMap<String, String> getThemeSettings() {
        HashMap<String, String> result = null;
        result = PreferenceStore.getAlarmSettings(this.mContext);
        return result;
    }

    /**
     * Saving goes through reload so that a changed alarm setting stops or restarts the alarm at
     * once.
     */
    @Override
    public void saveSettings(HashMap<String, String> setting) {
        PreferenceStore.saveAlarmSettings(this.mContext, setting);
        reload();
    }

    /**
     * Returns the map PreferenceStore keeps as passcode settings, which also holds the album
     * toggles read by updateSettings.
     */
    @Override
    public HashMap<String, String> getStatusSettings() {
        HashMap<String, String> svt = PreferenceStore.getPasscodeSettings(this.mContext);
        return svt;
    }

    /**
     * Applies the two album toggles. Album 1 and album 2 are switched between mimeType "u" and "n"
     * only when a flag changed, and then every visible album is renumbered from 1 in a new order.
     * The stored map must already hold both keys, since the stored value is the receiver of
     * equalsIgnoreCase.
     */
    @Override
    public void updateSettings(HashMap<String, String> filterSetting) {
        HashMap<String, String> stat = PreferenceStore.getPasscodeSettings(this.mContext);
        String usePrev = (String) stat.get("setting.albums.allphoto");
        String inuse = (String) stat.get("setting.albums.favorite");
        String useAlbum = (String) filterSetting.get("setting.albums.allphoto");
        String inuseFavorite = (String) filterSetting.get("setting.albums.favorite");
        ArrayList<AlbumItem> list = AlbumDao.getAlbumsByStatus("u");

        AlbumItem albumItem = AlbumDao.getAlbumById(1L);
        AlbumItem favoriteItem = AlbumDao.getAlbumById(2L);

        int addDefaultAlbum = 0;
        int removeDefaultAlbum = 0;
        int addFavorite = 0;
        int removeFavorite = 0;

        // A rotation of -2 marks the toggled album so the final loop over list leaves it out and
        // it appears only where it was placed in sorted.
        if(!usePrev.equalsIgnoreCase(useAlbum)) {
            if("y".equalsIgnoreCase(useAlbum)) {
                albumItem.mimeType = "u";
                albumItem.rotation = -2;
                addDefaultAlbum = 1;
            } else {
                albumItem.mimeType = "n";
                albumItem.rotation = -2;
                removeDefaultAlbum = 1;
            }
            AlbumDao.updateAlbum(albumItem);
        }

        if(!inuse.equalsIgnoreCase(inuseFavorite)) {
            if("y".equalsIgnoreCase(inuseFavorite)) {
                favoriteItem.mimeType = "u";
                favoriteItem.rotation = -2;
                addFavorite = 1;
            } else {
                favoriteItem.mimeType = "n";
                favoriteItem.rotation = -2;
                removeFavorite = 1;
            }
            AlbumDao.updateAlbum(favoriteItem);
        }

        // The removal loops stop right after remove, so the list is never iterated again after it
        // changes.
        if(removeDefaultAlbum == 1) {
            for (AlbumItem ai : list) {
                if (ai.id == 1L) {
                    list.remove(ai);
                    break;
                }
            }
        }

        if(removeFavorite == 1) {
            for (AlbumItem ai : list) {
                if (ai.id == 2L) {
                    list.remove(ai);
                    break;
                }
            }
        }

        // Order is built as: album 1 if just enabled, then favorites if just enabled, then the
        // rest. For example, list [1, 3, 4] with favorites newly on becomes [1, 2, 3, 4], keeping
        // album 1 ahead of favorites.
        ArrayList<AlbumItem> sorted = new ArrayList<AlbumItem>();
        if(addDefaultAlbum == 1) {
            sorted.add(albumItem);
        }
        if(addFavorite == 1) {
            if(addDefaultAlbum == 0) {
                // Only when album 1 is already first is it pulled out and re-added, so favorites
                // lands right behind it rather than ahead of it.
                if (list != null && !list.isEmpty() && list.get(0).id == 1L) {
                    for (AlbumItem ai : list) {
                        if (ai.id == 1L) {
                            list.remove(ai);
                            break;
                        }
                    }
                    sorted.add(albumItem);
                }
            }
            sorted.add(favoriteItem);
        }
        for (AlbumItem item : list) {
            if(item.rotation != -2) {
                sorted.add(item);
            }
        }
        // Positions are 1-based and gapless in the order of sorted.
        int order = 0;
        for(AlbumItem item : sorted) {
            order++;
            item.rotation = order;
        }
        AlbumDao.updateAlbumOrder(sorted);
        // Saved last, so the next call compares against these values. The flags share one writer
        // with the passcode values, so they go back merged into the map that was read.
        stat.putAll(filterSetting);
        PreferenceStore.savePasscodeSettings(this.mContext, stat);
    }

    /**
     * Collects sizes and counts in one map: cache bytes, media store photo count and size,
     * database size, and the counts of photos in status "ar", "rl" and "al".
     */
    @Override
    public HashMap<String, Long> getAlbumSizes() {
        HashMap<String, Long> result = new HashMap<String, Long>();
        Long dbVolume = 0L;
        Long osVolume = 0L;
        Long osImageCount = 0L;
        // Reset before the walk, since sumFileSizes only adds to the field.
        this.cacheSizeBytes = 0L;

        dbVolume = AlbumDao.getDatabaseSize();
        HashMap<String, Long> infoCount = AlbumDao.getPhotoSizeStats();
        osImageCount = infoCount.get("photocount");
        osVolume = infoCount.get("photosize");

        int archivedCount = AlbumDao.getPhotoCountByStatus("ar");
        int trashedCount = AlbumDao.getPhotoCountByStatus("rl");
        int albumedCount = AlbumDao.getPhotoCountByStatus("al");

        // A missing or unmounted cache directory leaves the cache size at 0.
        try {
            File cache = mContext.getExternalCacheDir();
            if(cache != null && cache.exists()) {
                this.sumFileSizes(cache);
            }
        } catch(Exception e) {
            Log.e("MEDIACENTER", e.getMessage(), e);
        }

        result.put("tidycachesize", this.cacheSizeBytes);
        result.put("osphotosize", osVolume);
        result.put("tidydbize", dbVolume);
        result.put("osphotocount", osImageCount);
        result.put("archivedcount", (long) archivedCount);
        result.put("untidycount", (long) trashedCount);
        result.put("tidycount", (long) albumedCount);
        return result;
    }

    /**
     * Adds the length of every file under dir to cacheSizeBytes, descending into subdirectories.
     * If listFiles returns null, the exception is caught here, so that directory adds nothing and
     * the parent's walk carries on.
     */
    private void sumFileSizes(File dir) {
        try {
            File[] files = dir.listFiles();
            int length = files.length;
            for (int i=0; i < length; i++)  {
                if (files[i].isDirectory()) {
                    this.sumFileSizes(files[i]);
                }
                else {
                    this.cacheSizeBytes += files[i].length();
                }
            }
        } catch(Exception e) {
            Log.e("MEDIACENTER", e.getMessage(), e);
        }
    }

    /**
     * Deletes everything under dir, each subdirectory emptied before it is deleted; dir itself
     * remains. A failure inside one subdirectory stops only that subdirectory's loop.
     */
    private void deleteFilesRecursively(File dir) {
        try {
            File[] files = dir.listFiles();
            int length = files.length;
            for (int i=0; i < length; i++)  {
                if (files[i].isDirectory()) {
                    this.deleteFilesRecursively(files[i]);
                    // A directory can only be deleted once it is empty, hence the recursive call
                    // comes first.
                    files[i].delete();
                } else {
                    files[i].delete();
                }
            }
        } catch(Exception e) {
            Log.e("MEDIACENTER", e.getMessage(), e);
        }
    }

    /**
     * Writes the map through PreferenceStore's status-settings writer; getPasscodeSettings reads
     * the same store.
     */
    @Override
    public void saveThemeSettings(HashMap<String, String> settings) {
        PreferenceStore.saveStatusSettings(this.mContext, settings);
    }

    @Override
    public HashMap<String, String> getPasscodeSettings() {
        HashMap<String, String> passcode = null;
        passcode = PreferenceStore.getStatusSettings(this.mContext);
        return passcode;
    }

    /**
     * Reads and returns PreferenceStore's distance unit type value.
     */
    @Override
    public String getLastSendId() {
       return PreferenceStore.getDistanceUnitType(mContext);
    }

    /**
     * Stores id as PreferenceStore's distance unit type, the value getLastSendId reads.
     */
    @Override
    public void markSent(String id) {
        PreferenceStore.saveDistanceUnitType(this.mContext, id);
    }

    @Override
    public List<String> getSendHistory() {
        return PreferenceStore.getSendHistory(this.mContext);
    }

    /**
     * Passes id to PreferenceStore.addToSendHistory.
     */
    @Override
    public void removeFromHistory(String id) {
        PreferenceStore.addToSendHistory(this.mContext, id);
    }

    /**
     * Wipes all app state: alarm, preferences, database and cache files. The steps share one try,
     * so an exception stops the steps after it.
     */
    @Override
    public void clearData() {
        try {
            this.alarmManager.stopAlarm();
            PreferenceStore.clearAll(mContext);
            AlbumDao.deleteDatabase();
            this.deleteFilesRecursively(this.mContext.getExternalCacheDir());
        } catch(Exception e) {
            Log.e("MEDIACENTER", e.getMessage(), e);
        }
    }

    /**
     * Photos in status "rl", the status counted as untidycount in getAlbumSizes and given to new
     * photos by rebuildPhotoIndex.
     */
    public ArrayList<Photo> loadUntidyPhotos() {
        return AlbumDao.getPhotosByStatus("rl", null);
    }

    /**
     * Groups the "rl" photos into smart clusters for the given category; the localized camera
     * folder name is passed so SmartFilter can recognize that folder.
     */
    @Override
    public GroupResult getRoll(int category) {
        String gdFolderName = this.mContext.getResources().getString(R.string.filter_folder_camera);
        ArrayList<Photo> untidyPhotos = AlbumDao.getPhotosByStatus("rl", null);
        return SmartFilter.buildSmartClusters(this.mContext, untidyPhotos, gdFolderName, category);
    }

    /**
     * Groups the "rl" photos into time windows of the given size, through TimeZoneFilter.
     */
    @Override
    public GroupResult getAlbum(int time) {
        ArrayList<Photo> untidyPhotos = AlbumDao.getPhotosByStatus("rl", null);
        return TimeZoneFilter.groupByTimeWindow(untidyPhotos, time, 1);
    }

    /**
     * Groups the "rl" photos by distance, through LocationFilter.
     */
    @Override
    public GroupResult getPhotoRoll(int distance) {
        ArrayList<Photo> untidyPhotos = AlbumDao.getPhotosByStatus("rl", null);
        return LocationFilter.groupByLocation(untidyPhotos, distance, 1);
    }

    /**
     * Groups the "rl" photos by folder, with the localized camera folder name passed along.
     */
    @Override
    public Map<String, List<Photo>> getAlbumsByDate() {
        String gdFolderName = this.mContext.getResources().getString(R.string.filter_folder_camera);
        ArrayList<Photo> untidyPhotos = AlbumDao.getPhotosByStatus("rl", null);
        return FolderFilter.groupByFolder(gdFolderName, untidyPhotos);
    }

    /**
     * Creates a user album at the end of the order, filling any empty field with a default. The
     * type "lu" and address "y" set here are what deletePhoto requires before it will delete an
     * album.
     */
    @Override
    public long insertPhoto(AlbumItem item) {
        // One past the current maximum, so a new album sorts last.
        item.rotation = AlbumDao.getMaxAlbumOrder() + 1;
        if(StringHelper.isEmpty(item.type)) {
            item.type = "lu";
        }
        if(StringHelper.isEmpty(item.mimeType)) {
            item.mimeType = "u";
        }
        if(StringHelper.isEmpty(item.bucketName)) {
            item.bucketName = "n";
        }
        if(StringHelper.isEmpty(item.country)) {
            item.country = "n";
        }
        if(StringHelper.isEmpty(item.address)) {
            item.address = "y";
        }
        if(StringHelper.isEmpty(item.dateTaken)) {
            item.dateTaken = "3g";
        }
        if(StringHelper.isEmpty(item.location)) {
            item.location = "tad";
        }
        // Titles are capped at 5000 characters here and in updatePhoto.
        item.title = StringHelper.truncate(item.title, 5000);
        // Starts at 0, the same field refreshAlbum and rebuildPhotoIndex fill with the album's
        // entry count.
        item.position = 0;
        return AlbumDao.insertAlbum(item);
    }

    /**
     * Returns the albums in status "u", the set updateSettings reorders.
     */
    @Override
    public ArrayList<AlbumItem> getAllPhotos() {
        ArrayList<AlbumItem> result = AlbumDao.getAlbumsByStatus("u");
        return result;
    }

    /**
     * Writes the order held in each item's rotation; insertPhotos adds no new rows.
     */
    @Override
    public void insertPhotos(ArrayList<AlbumItem> list) {
        AlbumDao.updateAlbumOrder(list);
    }

    @Override
    public AlbumItem getPhotoById(Long id) {
        return AlbumDao.getAlbumById(id);
    }

    /**
     * For album 1, a changed location also picks a new cover, the first entry under the new
     * location. Other albums keep their cover.
     */
    @Override
    public void updatePhoto(AlbumItem item) {
        if(item != null && item.id == 1L) {
            AlbumItem album = AlbumDao.getAlbumById(1L);
            if (item.location != null && !item.location.equalsIgnoreCase(album.location)) {
                MediaEntry entry = AlbumDao.getFirstAlbumPhoto(item.id, item.location);
                if(entry != null) {
                    item.thumbnail = entry.albumName;
                    item.thumbnailPath = entry.path;
                }
            }
        }
        // item must be non-null from here on; the null check above covers only the album 1 branch.
        item.title = StringHelper.truncate(item.title, 5000);
        AlbumDao.updateAlbum(item);
    }

    /**
     * Deletes the album and its entries only for albums with the insertPhoto defaults, type "lu"
     * and address "y"; any other album is left unchanged.
     */
    @Override
    public void deletePhoto(AlbumItem item) {
        if(item != null && "lu".equalsIgnoreCase(item.type) && "y".equalsIgnoreCase(item.address)) {
            AlbumDao.deleteAlbumPhotosInAlbum(item.id);
            AlbumDao.deleteAlbum(Long.valueOf(item.id));
        }
    }

    /**
     * A missing album falls back to an empty location string for the query.
     */
    @Override
    public ArrayList<MediaEntry> getItemsFor(Long albumId) {
        AlbumItem ai = AlbumDao.getAlbumById(albumId);
        return AlbumDao.getAlbumPhotosLimited(albumId, ai != null ? ai.location : "", null);
    }

    /**
     * Looks up a photo row by its id string.
     */
    @Override
    public Photo findAlbum(String id) {
        return AlbumDao.getPhotoById(id);
    }

    /**
     * Adds photos to a user album: each photo is set to "al" and an entry is built pointing at
     * folderId. Albums 1 and 2 are refused, and a null or negative folderId does nothing.
     */
    @Override
    public void saveAlbums(List<Photo> items, Long folderId) {
        // Simplifies to folderId being neither 1 nor 2; the check below also demands non-null and
        // non-negative.
        if(folderId == null || (folderId != null && (1L != folderId && 2L != folderId))) {
            if (items != null && items.size() > 0 && folderId != null && folderId >= 0) {
                AlbumItem folder = AlbumDao.getAlbumById(folderId);
                ArrayList<MediaEntry> entries = new ArrayList<MediaEntry>();
                if (folder != null) {
                    for (Photo hs : items) {
                        hs.mimeType = "al";
                        hs.lastModified = TimeUtils.getCurrentMillis();
                        MediaEntry entry = new MediaEntry();
                        entry.dateAdded = folder.dateAdded;
                        entry.dateTaken = folderId;
                        entry.albumName = hs.id;
                        entry.path = hs.url;
                        entry.title = hs.title;
                        entry.timestamp = hs.timestamp;
                        entry.thumbPath = hs.thumbPath;
                        entries.add(entry);
                    }
                    // Any earlier membership of these photos in folderId is removed first, so
                    // re-adding a photo does not leave a duplicate entry.
                    long updates = AlbumDao.removePhotosFromAlbum(folderId, items);
                    if (updates != 0) {
                        // Entries go in reversed, so the last photo in items is inserted first.
                        Collections.reverse(entries);
                        long inserts = AlbumDao.insertAlbumPhotos(entries);
                        // Photo rows get their "al" status only when entries were both removed and
                        // inserted; otherwise the changes stay in memory only.
                        if (inserts != 0) {
                            AlbumDao.updatePhotos(items);
                        }
                    }
                    // Runs even when nothing was written, so the album's cover, date and count are
                    // recomputed anyway.
                    this.refreshAlbum(folderId);
                }
            }
        }
    }

    /**
     * Sends photos back to status "rl" and out of folderId and favorites. Albums 1 and 2 are
     * refused, and the photos must be non-empty.
     */
    @Override
    public void updateAlbumList(List<Photo> items, Long folderId) {
        if(folderId == null || (folderId != null && (1L != folderId && 2L != folderId))) {
            if (items != null && items.size() > 0) {
                boolean favoriteReload = false;

                // Album 2's cover entry is fetched first so the loop can tell whether one of these
                // photos is its cover.
                AlbumItem favoriteAlbum = AlbumDao.getAlbumById(2L);
                MediaEntry entry = null;
                if (!StringHelper.isEmpty(favoriteAlbum.thumbnail)) {
                    entry = AlbumDao.getAlbumPhotoByPhoto(2L, favoriteAlbum.thumbnail);
                }

                for (Photo photo : items) {
                    photo.contentUri = "n";
                    photo.lastModified = TimeUtils.getCurrentMillis();
                    photo.mimeType = "rl";
                    if(folderId != null && folderId >= 0) {
                        if (entry != null && entry.albumName != null && entry.albumName.equalsIgnoreCase(photo.id)) {
                            favoriteReload = true;
                        }
                    }
                }
                // Rows and favorites change only if the photos were in folderId; nothing is
                // written when the remove changed no rows.
                long changed = AlbumDao.removePhotosFromAlbum(folderId, items);
                if(changed != 0) {
                    AlbumDao.updatePhotos(items);
                    AlbumDao.removePhotosFromAlbum(2L, items);
                }

                // Album 2 is refreshed only when its cover was among the photos, since only then
                // must a new cover be chosen.
                if(folderId != null && folderId >= 0) {
                    this.refreshAlbum(folderId);
                    if(favoriteReload) {
                        this.refreshAlbum(2L);
                    }
                }
            }
        }
    }

    /**
     * Same flow as updateAlbumList, but the photos go to status "ar", the status getAlbumSizes
     * counts as archivedcount.
     */
    @Override
    public void deleteAlbumList(List<Photo> items, Long folderId) {
        if(folderId == null || (folderId != null && (1L != folderId && 2L != folderId))) {
            if (items != null && items.size() > 0) {
                boolean favoriteReload = false;

                AlbumItem favoriteAlbum = AlbumDao.getAlbumById(2L);
                MediaEntry entry = null;
                if (!StringHelper.isEmpty(favoriteAlbum.thumbnail)) {
                    entry = AlbumDao.getAlbumPhotoByPhoto(2L, favoriteAlbum.thumbnail);
                }

                for (Photo photo : items) {
                    photo.contentUri = "n";
                    photo.lastModified = TimeUtils.getCurrentMillis();
                    photo.mimeType = "ar";
                    if(folderId != null && folderId >= 0) {
                        if (entry != null && entry.albumName != null && entry.albumName.equalsIgnoreCase(photo.id)) {
                            favoriteReload = true;
                        }
                    }
                }
                long changed = AlbumDao.removePhotosFromAlbum(folderId, items);
                if(changed != 0) {
                    AlbumDao.updatePhotos(items);
                    AlbumDao.removePhotosFromAlbum(2L, items);
                }

                if(folderId != null && folderId >= 0) {
                    this.refreshAlbum(folderId);
                    if(favoriteReload) {
                        this.refreshAlbum(2L);
                    }
                }
            }
        }
    }

    /**
     * Moves entries between two user albums. Copies point at toFolderId with the target's
     * dateAdded, the originals are deleted by entry id, and the copies are inserted in reverse;
     * both albums are then refreshed.
     */
    @Override
    public void saveItems(ArrayList<MediaEntry> photoList, Long fromFolderId, Long toFolderId) {
        if(fromFolderId != null && toFolderId != null) {
            // Neither side may be album 1 or 2.
            if (1L != fromFolderId && 2L != fromFolderId && 1L != toFolderId && 2L != toFolderId) {
                if (photoList != null && photoList.size() > 0) {
                    ArrayList<MediaEntry> entries = new ArrayList<MediaEntry>();
                    AlbumItem srcFolder = AlbumDao.getAlbumById(fromFolderId);
                    AlbumItem tgtFolder = AlbumDao.getAlbumById(toFolderId);
                    if (photoList != null && photoList.size() > 0 && srcFolder != null && tgtFolder != null) {
                        for (MediaEntry hs : photoList) {
                            MediaEntry entry = new MediaEntry();
                            entry.dateAdded = tgtFolder.dateAdded;
                            entry.dateTaken = toFolderId;
                            entry.albumName = hs.albumName;
                            entry.path = hs.path;
                            entry.title = hs.title;
                            entry.mediaUri = hs.mediaUri;
                            entry.timestamp = hs.timestamp;
                            entry.thumbPath = hs.thumbPath;
                            entries.add(entry);
                        }
                        // Copies are inserted only if the delete removed something, so a failed
                        // delete does not leave entries in both albums.
                        long deleted = AlbumDao.deleteAlbumPhotosById(photoList);
                        if (deleted != 0) {
                            Collections.reverse(entries);
                            AlbumDao.insertAlbumPhotos(entries);
                        }
                        this.refreshAlbum(fromFolderId);
                        this.refreshAlbum(toFolderId);
                    }
                }
            }
        }
    }

    /**
     * Deletes photo files and media store rows, then updates the tables. From album 1 the whole
     * index is rebuilt; otherwise rows and entries are removed directly and the affected albums
     * are refreshed.
     */
    @Override
    public void removeAlbums(List<Photo> items, Long folderId) {
        if(items != null && items.size() > 0) {
            // rebuildPhotoIndex drops the rows whose ids are no longer in the media store,
            // including the ones just deleted.
            if(folderId != null && 1L == folderId) {
                this.deletePhotoFiles(items);
                this.rebuildPhotoIndex();
            } else {
                this.deletePhotoFiles(items);
                AlbumDao.deleteAlbumPhotosByPhotoId(items);
                AlbumDao.deletePhotos(items);
                if(folderId != null && (1L != folderId && 2L != folderId)) {
                    this.refreshAlbum(folderId);
                }
                PreferenceStore.getLastPhotoId(mContext);
                // Stores the newest remaining id so that needsSync does not treat this deletion as
                // a media store change; a result of 0 leaves the stored id as it was.
                long latestPhotoId = AlbumDao.getLatestPhotoId();
                if(latestPhotoId != 0L) {
                    PreferenceStore.setLastPhotoId(mContext, latestPhotoId + "");
                }
                // Albums 1 and 2 can hold the deleted photos too, so both are recomputed.
                this.refreshAlbum(1L);
                this.refreshAlbum(2L);
            }
        }
    }

    /**
     * Adds photos to favorites (album 2), skipping any whose id already has an entry there. The
     * photos added are written with contentUri "y" in both the photo and entry tables.
     */
    @Override
    public void updateAlbums(ArrayList<Photo> items) {
        if (items != null && items.size() != 0) {
            ArrayList<MediaEntry> entries = new ArrayList<MediaEntry>();
            ArrayList<Photo> saves = new ArrayList<Photo>();
            HashMap<String, String> favoriteIds = new HashMap<String, String>();
            AlbumItem folder = AlbumDao.getAlbumById(2L);
            // A map of existing entries' photo ids, for a constant-time check of whether each
            // photo is already a favorite.
            ArrayList<MediaEntry> existings = AlbumDao.getAlbumPhotos(2L, folder.location);
            for (MediaEntry e2 : existings) {
                favoriteIds.put(e2.albumName, e2.albumName);
            }
            for (Photo hs : items) {
                if (favoriteIds.get(hs.id) == null) {
                    MediaEntry entry = new MediaEntry();
                    entry.dateAdded = folder.dateAdded;
                    entry.dateTaken = 2L;
                    entry.albumName = hs.id;
                    entry.timestamp = hs.timestamp;
                    entry.path = hs.url;
                    entry.title = hs.title;
                    entry.thumbPath = hs.thumbPath;
                    entries.add(entry);
                    Photo photo = new Photo();
                    photo.id = hs.id;
                    // The update objects carry only id and contentUri, so the update writes no
                    // other field.
                    photo.contentUri = "y";
                    saves.add(photo);
                }
            }
            // Reversed like saveAlbums, so the last new favorite is inserted first.
            Collections.reverse(entries);
            AlbumDao.insertAlbumPhotos(entries);
            AlbumDao.updatePhotos(saves);
            AlbumDao.updateAlbumPhotos(saves);
            this.refreshAlbum(2L);
        }
    }

    /**
     * Removes photos from favorites and sets their contentUri to "n" in the photo and entry
     * tables, then refreshes album 2 so its cover and count follow.
     */
    @Override
    public void deleteAlbums(ArrayList<Photo> items) {
        if (items != null && items.size() != 0) {
            String coverId = "";
            AlbumItem folder = AlbumDao.getAlbumById(2L);
            coverId = folder.thumbnail;
            for (Photo item : items) {
                item.contentUri = "n";
            }
            for (Photo item : items) {
                Log.d("MEDIACENTER", "FAVORITE UPDATE:::>" + item.contentUri);
            }
            AlbumDao.removePhotosFromAlbum(2L, items);
            AlbumDao.updatePhotos(items);
            AlbumDao.updateAlbumPhotos(items);
            this.refreshAlbum(2L);
        }
    }

    /**
     * Sets an album's cover to the given entry's photo id and path. The album must exist, since
     * its fields are written without a null check.
     */
    @Override
    public void addItem(Long albumId, MediaEntry entry) {
        AlbumItem item = AlbumDao.getAlbumById(albumId);
        item.thumbnail = entry.albumName;
        item.thumbnailPath = entry.path;
        AlbumDao.updateAlbum(item);
    }

    /**
     * Writes the given string, capped at 5000 characters, into photo.thumbPath, then saves it to
     * the photo row and to the entries that point at that photo.
     */
    @Override
    public void renameAlbum(Photo photo, String album) {
        photo.thumbPath = StringHelper.truncate(album, 5000);
        AlbumDao.updatePhoto(photo);
        AlbumDao.updateAlbumPhotoByPhoto(photo);
    }

    @Override
    public void saveAlbum(Photo photo) {
        // Changes albumName from the "y" that rebuildPhotoIndex gives new photos to "n".
        photo.albumName = "n";
        AlbumDao.updatePhoto(photo);
    }

    /**
     * Returns the search matches from albums, then from memos, then from album entries, in that
     * order and without removing duplicates.
     */
    @Override
    public ArrayList<MediaAsset> getAlbumItems(String target) {
        ArrayList<MediaAsset> result = new ArrayList<MediaAsset>();
        ArrayList<MediaAsset> albumInfos = AlbumDao.searchAlbums(target);
        ArrayList<MediaAsset> memoInfos = AlbumDao.searchPhotosByMemo(target);
        ArrayList<MediaAsset> otherInfos = AlbumDao.searchAlbumPhotos(target);
        for(MediaAsset ai : albumInfos) {
            result.add(ai);
        }
        for(MediaAsset mi : memoInfos) {
            result.add(mi);
        }
        for(MediaAsset pi : otherInfos) {
            result.add(pi);
        }
        return result;
    }

    /**
     * Builds up to ten candidate groups of at most five photos each (time periods, memories,
     * random and nearby or distant places), drops the empty ones, and returns three picked at
     * random in insertion order.
     */
    @Override
    public HashMap<String, ArrayList<Photo>> getAlbumsByFolder() {
        LinkedHashMap<String, ArrayList<Photo>> result = new LinkedHashMap<String, ArrayList<Photo>>();
        HashMap<String, ArrayList<Photo>> val = new HashMap<String, ArrayList<Photo>>();
        long[] periods = null;
        long[] periods_2 = null;
        long[] periods_3 = null;
        long[] periods_4 = null;
        long[] periods_5 = null;

        long[] periode7 = null;
        double[] location = null;
        BoundingBox bb = null;
        ArrayList<Photo> listP1 = null;
        ArrayList<Photo> listP2 = null;

        ArrayList<Photo> listP3 = null;
        ArrayList<Photo> listP4 = null;
        ArrayList<Photo> listP5 = null;
        ArrayList<Photo> listP6 = null;
        ArrayList<Photo> listP7 = null;
        ArrayList<Photo> listP8 = null;
        ArrayList<Photo> listP9 = null;
        ArrayList<Photo> listP10 = null;

        // Each pair holds a start and end bound for TimeUtils's period codes, used as a range in
        // the query below.
        periode7 = TimeUtils.getPeriodBounds("3y");
        periods = TimeUtils.getPeriodBounds("2y");
        periods_2 = TimeUtils.getPeriodBounds("1y");
        periods_3 = TimeUtils.getPeriodBounds("3m");
        periods_4 = TimeUtils.getPeriodBounds("2m");
        periods_5 = TimeUtils.getPeriodBounds("1m");

        // Every query is capped at 5 photos.
        listP10 = AlbumDao.getMemoriesPhotos(5);
        listP1 = AlbumDao.getPhotosInDateRange(periode7[0], periode7[1], 5);
        listP2 = AlbumDao.getPhotosInDateRange(periods[0], periods[1], 5);
        listP3 = AlbumDao.getPhotosInDateRange(periods_2[0], periods_2[1], 5);
        listP4 = AlbumDao.getPhotosInDateRange(periods_3[0], periods_3[1], 5);
        listP5 = AlbumDao.getPhotosInDateRange(periods_4[0], periods_4[1], 5);
        listP6 = AlbumDao.getPhotosInDateRange(periods_5[0], periods_5[1], 5);
        listP8 = AlbumDao.getRandomGeoPhotos(5);

        // A missing location, or -1 in either coordinate, skips both place-based groups.
        location = LocationUtil.getLastKnownLocation(this.mContext);

        if(location != null && !(location[0] == -1 || location[1] == -1)) {
            // Box of size 200 around the current location for the "hh" group.
            bb = new BoundingBox(location[0], location[1], 200);
            listP7 = AlbumDao.getPhotosInArea(bb.left, bb.right, bb.top, bb.bottom, 5);
            if(listP7 != null && !listP7.isEmpty()) {
                ArrayList<Photo> listP11 = new ArrayList<Photo>();
                for(Photo p : listP7) {
                    // A photo counts only when PlaceNameResolver yields a non-empty second name,
                    // so a group with no resolvable places is left out.
                    String[] naming = PlaceNameResolver.getPlaceNames(mContext, "hh", p.latitude, p.longitude);
                    if(!StringHelper.isEmpty(naming[1])) {
                        listP11.add(p);
                    }
                }
                if(!listP11.isEmpty()) {
                    val.put("hh", listP11);
                }
            }

            // The "ff" group takes up to 5000 geotagged photos, picks the photo
            // LocationZoneScanner.findFurthestZone returns relative to the current location, and
            // then takes photos in a box of size 1000 around it.
            listP9 = AlbumDao.getRandomGeoPhotosWithMapper(5000);
            if(listP9 != null && !listP9.isEmpty()) {
                Photo furthestP = LocationZoneScanner.findFurthestZone(location[0], location[1], listP9);
                bb = new BoundingBox(furthestP.latitude, furthestP.longitude, 1000);
                listP7 = AlbumDao.getPhotosInArea(bb.left, bb.right, bb.top, bb.bottom, 5);
                ArrayList<Photo> listP11 = new ArrayList<Photo>();
                for(Photo p : listP7) {
                    String[] naming = PlaceNameResolver.getPlaceNames(mContext, "ff", p.latitude, p.longitude);
                    if(!StringHelper.isEmpty(naming[1])) {
                        listP11.add(p);
                    }
                }
                if(!listP11.isEmpty()) {
                    val.put("ff", listP11);
                }
            }
        }

        // Groups are added only when non-empty, so the shuffle below picks from groups that have
        // photos.
        if(listP10 != null && listP10.size() > 0) {
            val.put("ol", listP10);
        }

        if(listP1 != null && listP1.size() > 0) {
            val.put("3y", listP1);
        }

        if(listP2 != null && listP2.size() > 0) {
            val.put("2y", listP2);
        }

        if(listP3 != null && listP3.size() > 0) {
            val.put("1y", listP3);
        }

        if(listP4 != null && listP4.size() > 0) {
            val.put("3m", listP4);
        }

        if(listP5 != null && listP5.size() > 0) {
            val.put("2m", listP5);
        }

        if(listP6 != null && listP6.size() > 0) {
            val.put("1m", listP6);
        }

        if(listP8 != null && listP8.size() > 0) {
            ArrayList<Photo> nua = new ArrayList<Photo>();
            for(Photo p : listP8) {
                String[] naming = PlaceNameResolver.getPlaceNames(mContext, "ra", p.latitude, p.longitude);
                if(!StringHelper.isEmpty(naming[1])) {
                    nua.add(p);
                }
            }
            if(!nua.isEmpty()) {
                val.put("ra", nua);
            }
        }

        // Keys are copied into a list so they can be shuffled; with five groups, three random ones
        // are returned, and with two, both.
        ArrayList<String> kFolder0 = new ArrayList<String>();
        ArrayList<String> kFolder1 = new ArrayList<String>(val.keySet());
        for(String key : kFolder1) {
            kFolder0.add(key);
        }
        Collections.shuffle(kFolder0);
        int sFolder = 0;
        // The LinkedHashMap keeps the shuffled order for the caller.
        for(String key : kFolder0) {

            sFolder++;
            result.put(key, val.get(key));
            if(sFolder >= 3) {
                break;
            }
        }
        return result;
    }

    /**
     * The count of photos in status "rl".
     */
    private int getUntidyCount() {
        return AlbumDao.getPhotoCountByStatus("rl");
    }

    /**
     * True when the table has no photos or no "rl" photos; false only when photos exist and some
     * are still "rl".
     */
    @Override
    public boolean isFiltered() {
        boolean result = true;
        int cnt = this.getAllPhotoCount();
        if(cnt != 0) {
            int rtCnt = this.getUntidyCount();
            Log.d("MEDIACENTER", "#### TIDYUP. UNTIDY COUNT:" + rtCnt);
            if (rtCnt != 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Adds the "ar" photo count to AlbumDao's count of photos in other albums.
     */
    @Override
    public int getFilterProgress() {
        int totalCount = AlbumDao.getPhotoCountByStatus("ar");
        int albumCount = AlbumDao.getOtherAlbumPhotoCount();
        return totalCount + albumCount;
    }

    /**
     * A null status counts every photo row.
     */
    public int getAllPhotoCount() {
        int cnt = AlbumDao.getPhotoCountByStatus(null);
        Log.d("MEDIACENTER", "allPhotoCount:" + cnt);
        return cnt;
    }

    /**
     * Decides whether sync should run. A stored last id that differs from the media store's latest
     * id answers true at once; otherwise the phone and table counts are compared and stored for
     * getPhotoCount.
     */
    @Override
    public boolean needsSync() {
        boolean result = true;
        long timeStart = System.currentTimeMillis();

        // An empty stored id, as before any sync, skips the id check and goes straight to
        // counting.
        String latestPhotoId = PreferenceStore.getLastPhotoId(mContext);
        if(!StringHelper.isEmpty(latestPhotoId)) {
            try {
                long dbLastPhotoId = Long.parseLong(latestPhotoId);
                long latestPhotonId = AlbumDao.getLatestPhotoId();
                Log.d("MEDIACENTER", "PHONE PHOTO LAST ID::>" + latestPhotonId);
                Log.d("MEDIACENTER", "DB PHOTO LAST ID::>" + dbLastPhotoId);
                // The early return leaves phonePhotoCount and dbPhotoCount as they were.
                if(latestPhotonId != dbLastPhotoId) {
                    return result;
                }
            } catch(Exception e) {
                Log.e("MEDIACENTER", e.getMessage(), e);
            }
        }

        this.phonePhotoCount = AlbumDao.getPhotoCount();
        this.dbPhotoCount = AlbumDao.getPhotoCountByStatus(null);

        long timeEnd = System.currentTimeMillis();
        Log.d("MEDIACENTER", "PHONE PHOTO CNT::>" + phonePhotoCount);
        Log.d("MEDIACENTER", "DB PHOTO CNT::>" + dbPhotoCount);
        Log.d("MEDIACENTER", "SYNC TIME::>" + (timeEnd - timeStart));

        // Equal counts mean no sync, even if individual ids differ.
        result = this.phonePhotoCount != this.dbPhotoCount;
        return result;
    }

    /**
     * Runs a full sync and returns true, or returns false without work when one is already
     * running.
     */
    @Override
    public boolean sync() {
        boolean result = false;
        if(!syncing) {
            synchronized (this) {
                syncing = true;
                syncState = -1;

                // Leaves syncState at 1 after inserts, deletions and album refreshes.
                this.rebuildPhotoIndex();
                // Counts the images awaiting analysis; a stage of 3 means there is nothing to
                // analyze.
                totalPhotoCount = AlbumDao.getShapeCount();
                if (totalPhotoCount > 0) {
                    syncState = 2;
                    processAllBatches();
                } else {
                    syncState = 3;
                }
                syncing = false;
                result = true;
            }
        }
        return result;
    }

    /**
     * Applies the alarm settings: the alarm is always stopped first, then restarted with
     * "alarm.type" only when "alarm.use" is "y", so a changed type never leaves the old alarm
     * running.
     */
    @Override
    public void reload() {
        HashMap setting = PreferenceStore.getAlarmSettings(this.mContext);
        String useSetting = (String)setting.get("alarm.use");
        String valSetting = (String)setting.get("alarm.type");

        this.alarmManager.stopAlarm();

        if("y".equalsIgnoreCase(useSetting)) {
            this.alarmManager.startAlarm(valSetting);
        }
    }

    /**
     * Reconciles the photo table with the phone's media store by id. Phone photos missing from the
     * table are inserted in state "rl" and added to album 1. Table rows whose id is gone from the
     * phone are removed along with their entries. Then every album's count, latest date and cover
     * are recomputed, and the last phone photo id is stored for needsSync.
     */
    private void rebuildPhotoIndex() {
        // Stage 0 until the diff is written, then stage 1 while albums are refreshed.
        syncState = 0;

        ArrayList<Photo> insertList = new ArrayList<Photo>();
        ArrayList<Photo> deleteList = new ArrayList<Photo>();
        HashMap<String, Photo> phoneHs = new HashMap<String, Photo>();
        HashMap<String, Photo> dbHs = new HashMap<String, Photo>();
        HashMap<Long, AlbumItem> folderHs = new HashMap<Long, AlbumItem>();
        HashMap<String, Photo> deleteHs = new HashMap<String, Photo>();
        // Albums are read before the diff, but their counts and covers are computed afterwards, so
        // they reflect the new rows.
        ArrayList<AlbumItem> folderList = AlbumDao.getAlbumsByStatus(null);
        ArrayList<Photo> phonePhotoList = AlbumDao.getMediaStorePhotos();
        ArrayList<Photo> dbPhotoList = AlbumDao.getPhotosByStatus(null, null);

        for(AlbumItem e2 : folderList) {
            folderHs.put(e2.id, e2);
        }

        for(Photo e1 : dbPhotoList) {
            dbHs.put(e1.id, e1);
        }

        // Ids are matched as strings. A phone photo with no table row gets status "rl", sourceKind
        // "bs" and albumName "y" before insertion.
        for(Photo e0 : phonePhotoList) {
            phoneHs.put(e0.id, e0);
            Photo tval = (Photo) dbHs.get(e0.id);
            if (tval == null) {
                e0.mimeType = "rl";
                e0.sourceKind = "bs";
                e0.albumName = "y";
                insertList.add(e0);
            }
        }

        // Rows whose id is no longer on the phone are removed, their album entries first.
        for(Photo e : dbPhotoList) {
            Photo tval = (Photo) phoneHs.get(e.id);
            if (tval == null) {
                deleteList.add(e);
                deleteHs.put(e.id, e);
            }
        }

        if(deleteList.size() > 0) {
            AlbumDao.deleteAlbumPhotosByPhotoId(deleteList);
            AlbumDao.deletePhotos(deleteList);
        }

        if(insertList.size() > 0) {
            AlbumDao.insertPhotos(insertList);

            ArrayList<MediaEntry> entries = new ArrayList<MediaEntry>();
            AlbumItem albumItem = AlbumDao.getAlbumById(1L);

            for (Photo hs : insertList) {
                MediaEntry entry = new MediaEntry();
                entry.dateAdded = albumItem.dateAdded;
                entry.dateTaken = albumItem.id;
                entry.albumName = hs.id;
                entry.timestamp = hs.timestamp;
                entry.path = hs.url;
                entry.title = hs.title;
                entry.thumbPath = hs.thumbPath;
                // New entries in album 1 are written with rotation -1.
                entry.rotation = -1;
                entries.add(entry);
            }

            AlbumDao.insertAlbumPhotos(entries);
        }

        syncState = 1;

        // Counts and oldest timestamps are recomputed for every album. Album 1's cover is always
        // re-picked using location "tad"; other albums get a new cover only when their cover photo
        // no longer exists.
        for(AlbumItem albumItem : folderList) {
            MediaEntry coverStamp = AlbumDao.getOldestAlbumPhoto(albumItem.id);
            int albumPhCnt = AlbumDao.getAlbumPhotoCount(Long.valueOf(albumItem.id));
            Photo mCover = AlbumDao.getPhotoById(albumItem.thumbnail);
            if(coverStamp != null) {
                albumItem.duration = coverStamp.timestamp;
            }
            albumItem.position = albumPhCnt;
            if (1L == albumItem.id) {
                MediaEntry coverItem = AlbumDao.getFirstAlbumPhoto(albumItem.id, "tad");
                if (coverItem != null) {
                    albumItem.thumbnail = coverItem.albumName;
                    albumItem.thumbnailPath = coverItem.path;
                } else {
                    albumItem.thumbnail = "";
                    albumItem.thumbnailPath = "";
                }
                AlbumDao.updateAlbumCover(albumItem);
            } else {
                if (mCover == null) {
                    MediaEntry coverItem = AlbumDao.getFirstAlbumPhoto(albumItem.id, albumItem.location);
                    if (coverItem != null) {
                        albumItem.thumbnail = coverItem.albumName;
                        albumItem.thumbnailPath = coverItem.path;
                    } else {
                        albumItem.thumbnail = "";
                        albumItem.thumbnailPath = "";
                    }
                    AlbumDao.updateAlbumCover(albumItem);
                }
            }
            // This full update also writes duration and position, which change even when the cover
            // stays.
            AlbumDao.updateAlbum(albumItem);
        }
        // The last element of the phone list is taken as the latest photo, and needsSync compares
        // it against AlbumDao.getLatestPhotoId. An empty phone list stores "0".
        if(phonePhotoList != null && phonePhotoList.size() > 0) {
            Photo latestPhoto = phonePhotoList.get(phonePhotoList.size() - 1);
            PreferenceStore.setLastPhotoId(this.mContext, latestPhoto.id);
        } else {
            PreferenceStore.setLastPhotoId(this.mContext, "0");
        }

        Log.d("MEDIACENTER", "PHONEPHOTOLIST SIZE::>" + phonePhotoList.size());
        Log.d("MEDIACENTER", "DBPHOTOLIST SIZE::>" + dbPhotoList.size());
        Log.d("MEDIACENTER", "NEWPHOTOLIST SIZE::>" + insertList.size());
        Log.d("MEDIACENTER", "DELETEEDPHOTOLIST SIZE::>" + deleteList.size());
        System.gc();
    }

    /**
     * Recomputes an album's cover, oldest timestamp, update time and entry count. The cover is
     * kept if it is still an entry of this album; otherwise the first entry under the album's
     * location becomes the cover, or none when the album is empty.
     */
    private void refreshAlbum(Long folderId) {
        if(folderId != null && folderId >= 0) {
            AlbumItem folder = AlbumDao.getAlbumById(folderId);
            boolean replaceCover = false;

            if (folder.thumbnail != null) {
                MediaEntry imageCheck = AlbumDao.getAlbumPhotoByPhoto(folderId, folder.thumbnail);
                if (imageCheck == null) {
                    replaceCover = true;
                }
            } else {
                replaceCover = true;
            }

            if(folder != null) {
                if(replaceCover) {
                    MediaEntry changeEntry = AlbumDao.getFirstAlbumPhoto(folderId, folder.location);
                    if (changeEntry != null) {
                        folder.thumbnail = changeEntry.albumName;
                        folder.thumbnailPath = changeEntry.path;
                    } else {
                        folder.thumbnail = null;
                        folder.thumbnailPath = null;
                    }
                    AlbumDao.updateAlbumCover(folder);
                }

                // An empty album gets a duration of 0.
                MediaEntry rsltAlbum = AlbumDao.getOldestAlbumPhoto(folderId);
                if (rsltAlbum != null) {
                    folder.duration = rsltAlbum.timestamp;
                } else {
                    folder.duration = 0L;
                }
                folder.lastUpdated = TimeUtils.getCurrentMillis();

                // Entry count stored in position, as rebuildPhotoIndex also does.
                folder.position = Integer.valueOf(AlbumDao.getAlbumPhotoCount(folderId));
                AlbumDao.updateAlbum(folder);
            }
        }
    }

    /**
     * Fetches, analyzes and saves pending images batch by batch until a fetch returns nothing or a
     * batch throws. The loop only ends if saveImageInfos leaves saved images no longer pending;
     * otherwise the same batch comes back. processedPhotoCount feeds getSelectedIds and getPhotoCount.
     */
    private void processAllBatches() {
        ArrayList<ImageInfo> mediaItems = null;
        // Counts every returned row, so a batch that comes back again is counted again.
        processedPhotoCount = 0;
        do {
            try {
                mediaItems = AlbumDao.getPendingShapes();
                // Each batch is classified by ShapeFilter before the results are written back.
                mediaItems = ShapeFilter.classifyShapes(mediaItems);
                AlbumDao.updatePhotoShapes(mediaItems);
                processedPhotoCount += mediaItems.size();
                Log.d("MEDIACENTER", "PROCESS::>" + processedPhotoCount);
            } catch(Exception e) {
                Log.e("MEDIACENTER", e.getMessage(), e);
                mediaItems = null;
            }
        } while(mediaItems != null && mediaItems.size() > 0);
    }

    /**
     * Deletes each photo's media store row by id and then its file, returning how many media store
     * deletes were issued. Photos with an empty url are skipped, and a failure on one photo is
     * logged and the loop moves to the next.
     */
    private int deletePhotoFiles(List<Photo> list) {
        int deleted = 0;
        for(Photo e : list) {
            try {
                if(!StringHelper.isEmpty(e.url)) {
                    // The content URI is the external images URI with the photo's numeric id
                    // appended; a non-numeric id throws and skips that photo.
                    Uri deleteUri = ContentUris.withAppendedId(
                            AlbumDao.externalImagesUri, Long.parseLong(e.id));
                    AlbumDao.deleteMediaUri(deleteUri);
                    // Counted once the media store delete returns, whether or not the file below
                    // is still there.
                    deleted++;
                    File file = new File(e.url);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch(Exception e0) {
                Log.e("MEDIACENTER", e0.getMessage(), e0);
            }
        }
        return deleted;
    }
}
