/*
 * Declares the data-layer contract the app codes against: paged queries that take an offset and
 * return a GroupResult, calls that create, update and delete AlbumItem, Photo and MediaEntry
 * values, settings passed as string maps, send history, and sync and filter-state queries. It
 * holds no state and no logic of its own, so each behaviour, including ordering and error
 * handling, comes from whichever class implements it.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.MediaAsset;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AlbumDataSource {
    // Interface of TidyAlbum's data source

    GroupResult getRoll(int offset);
    GroupResult getAlbum(int offset);
    GroupResult getPhotoRoll(int offset);

    /**
     * The only insert that returns a value; the batch insertPhotos below returns nothing, so a
     * caller that needs a result for each item must insert them one at a time.
     */
    long insertPhoto(AlbumItem item);

    void saveAlbum(Photo photo);
    void renameAlbum(Photo album,String newName);
    void addItem(Long photoId,MediaEntry entry);
    void insertPhotos(ArrayList<AlbumItem> newPhotos);
    void saveItems(ArrayList<MediaEntry> items,Long albumId,Long photoId);

    void saveAlbums(List<Photo> albums,Long photoId);
    void updateAlbumList(List<Photo> albums,Long photoId);
    void deletePhoto(AlbumItem item);
    void deleteAlbumList(List<Photo> albumList,Long photoId);
    void deleteAlbums(ArrayList<Photo> albums);
    void removeAlbums(List<Photo> albumList, Long photoId);
    AlbumItem getPhotoById(Long photoId);
    void updatePhoto(AlbumItem item);

    boolean needsSync();

    String getVersionName();
    int[] getSelectedIds();
    void updateAlbums(ArrayList<Photo> albums);

    HashMap<String,String> getSettings();
    void updateSettings(HashMap<String,String> settingsMap);

    GroupResult getCurrentRoll();

    int getPhotoCount();
    boolean isFiltered();
    void reload();
    int getFilterProgress();

    // Theme settings
    HashMap<String,String> getThemeSettings();
    void saveThemeSettings(HashMap<String,String> settings);
    // Status settings
    HashMap<String,String> getStatusSettings();
    /**
     * Unlike the other settings getters, the values in this map are Long rather than String.
     */
    HashMap<String,Long> getAlbumSizes();
    // Passcode settings
    HashMap<String,String> getPasscodeSettings();

    String getLastSendId();

    List<String> getSendHistory();

    List<Photo> getAllAlbums();
    Map<String, List<Photo>> getAlbumsByDate();
    ArrayList<AlbumItem> getAllPhotos();
    HashMap<String, ArrayList<Photo>> getAlbumsByFolder();

    /**
     * Ids are typed unevenly across these lookups: findAlbum and getAlbumItems take a String,
     * while getItemsFor, addItem and saveItems take a Long, so callers convert between the two
     * forms.
     */
    Photo findAlbum(String albumId);
    ArrayList<MediaAsset> getAlbumItems(String photoId);

    ArrayList<MediaEntry> getItemsFor(Long albumId);

    boolean sync();
    void markSent(String photoId);
    void removeFromHistory(String photoId);

    void saveSettings(HashMap<String,String> settingsMap);

    void clearData();
}
