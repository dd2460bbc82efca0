/*
 * Reads image metadata from the platform MediaStore through the content resolver and keeps three
 * tables in a local SQLite database reached through TidyAlbumDatabaseHelper: albums (ta_album),
 * album-to-photo links (ta_album_photo) and a per-photo table (ta_ms_photo). init must run first,
 * because it stores the static context and helper that the other methods read; before that both
 * are null, so calls end in their catch blocks and return 0, null or an empty list. Every public
 * method except init is static synchronized on the class, so calls never overlap. Reads go through
 * queryList, queryOne, rawQueryList and rawQueryInt, which map rows with a CursorMapper and close
 * the cursor and database in finally. Writes open a writable database per call, run list input in
 * one transaction, and report failure through the returned count rather than by throwing.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.ImageInfo;
import com.jalnenex.tidyalbum.data.model.MediaAsset;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.jalnenex.tidyalbum.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class that provides access to the local SQLite database.
 */
public class AlbumDao {

    /**
     * Log tag for the exceptions that the catch blocks log; several write methods swallow errors
     * without logging.
     */
    private static final String tag = "TADBDAO";

    /**
     * Set only by init. It is used for content resolver queries against MediaStore and for
     * deleting the database file in deleteDatabase. Every use sits inside a try block, so a call
     * made before init fails there and the method returns its default value.
     */
    private static Context context;
    /**
     * Shared helper from which each method obtains a readable or writable database and closes it
     * again in finally, so no database handle outlives a single call.
     */
    private static TidyAlbumDatabaseHelper dbHelper;

    /**
     * Content URI of images on external storage; it is the source for every MediaStore query and
     * count in this class.
     */
    public static final Uri externalImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final String[] groupColumns = {
            "id",
            "cover_albumid",
            "date_registered",
            "defaultyn",
            "name",
            "themeid"};

    /**
     * Projection for ta_album reads in getAlbumById and getAlbumsByStatus. A column left out here
     * is not in the cursor that AlbumMapper receives.
     */
    private static final String[] albumColumns = {
            "id",
            "groupid",
            "userid",
            "title",
            "description",
            "status",
            "type",
            "viewtype",
            "sorttype",
            "candelete",
            "ishidden",
            "issecret",
            "passcode",
            "photo_cnt",
            "date_registered",
            "date_firstphoto",
            "date_lastupdate",
            "coverphoto_id",
            "coverphoto_url",
            "orderno"};

    /**
     * Projection for every ta_album_photo read made through queryList or queryOne with
     * AlbumPhotoMapper; the search methods use their own SQL column lists instead.
     */
    private static final String[] albumPhotoColumns = {
            "id",
            "groupid",
            "albumid",
            "photoid",
            "date_registered",
            "date_assigned",
            "date_taken",
            "photourl",
            "title",
            "orderno",
            "memo",
            "favoriteyn"};

    /**
     * Projection for ta_ms_photo reads that map rows to Photo. The names match the columns written
     * by insertPhotos and updatePhoto, so a column added there must also be added here before a
     * mapper can see it.
     */
    private static final String[] photoColumns = {
            "id",
            "title",
            "display_name",
            "mime_type",
            "latitude",
            "longitude",
            "url",
            "orientation",
            "description",
            "date_taken",
            "date_added",
            "date_modified",
            "date_registered",
            "date_assigned",
            "width",
            "height",
            "size",
            "status",
            "type",
            "shape",
            "favoriteyn",
            "findmemoriesyn",
            "memo",
            "bucket_id",
            "bucket_display_name",
            "mini_thumb_magic"};

    /**
     * Narrow projection used only by getPendingShapes, so that PhotoSizeMapper receives only id,
     * url, status, size, orientation and shape.
     */
    private static final String[] shapeColumns = {
            "id",
            "url",
            "status",
            "width",
            "height",
            "orientation",
            "shape"
    };

    /**
     * Becomes true once init has run; no shown method resets it, and deleteDatabase leaves it
     * true.
     */
    public static boolean initialized = false;

    /**
     * Save the context for database access and initialize the database helper.
     *
     * @param applicationContext The context used for database and content resolver access.
     */
    public static void init(Context applicationContext) {
        context = applicationContext;
        // Calling init again replaces the helper and context; the methods read whichever helper is
        // current when they run.
        dbHelper = new TidyAlbumDatabaseHelper(context);
        initialized = true;
    }

    /**
     * Returns the on-disk size in bytes of the database file. The path comes from the opened
     * readable database, so this call opens the database through the helper if it is not already
     * open. Returns 0 if opening or reading the file fails.
     */
    public static synchronized long getDatabaseSize() {
        SQLiteDatabase reader = null;
        try {
            reader = dbHelper.getReadableDatabase();
            // File.length() reports 0 for a path that does not exist, so a missing file and a
            // failure both give 0.
            File file = new File(reader.getPath());
            return file.length();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (reader != null)
                reader.close();
        }
        return 0;
    }

    /**
     * Adds up the SIZE column over all MediaStore images and counts the rows, returning them under
     * the keys "photosize" and "photocount". For example, three images of 100, 200 and 300 bytes
     * give photosize 600 and photocount 3. The map is filled after the catch, so a failure partway
     * through still returns the totals gathered so far, and a failure at the start returns 0 and
     * 0.
     */
    public static synchronized HashMap<String, Long> getPhotoSizeStats() {
        HashMap<String, Long> result = new HashMap<>();
        Long totalSize = 0L;
        Long i = 0L;
        Cursor c = null;

        try {
            c = context.getContentResolver().query(externalImagesUri,
                    new String[]{MediaStore.Images.Media.SIZE},
                    null,
                    null,
                    MediaStore.Images.Media._ID + " DESC");

            // One-element index array, looked up by name so the read does not depend on projection
            // order.
            int[] colIdx = {c.getColumnIndex(MediaStore.Images.Media.SIZE)};

            // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs and both totals stay 0.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                totalSize += c.getLong(colIdx[0]);
                i++;
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (c != null)
                c.close();
        }
        result.put("photosize", totalSize);
        result.put("photocount", i);
        return result;
    }

    /**
     * Returns the highest MediaStore image _ID, or 0 when there are no images or the query fails.
     */
    public static synchronized long getLatestPhotoId() {
        Cursor c = null;
        long latestId = 0L;
        try {
            // This query overload has no separate limit argument, so the limit rides on the end of
            // the sort-order string to return a single row.
            c = context.getContentResolver().query(externalImagesUri,
                    new String[]{MediaStore.Images.Media._ID},
                    null,
                    null,
                    MediaStore.Images.Media._ID + " DESC LIMIT 1");

            if (c != null && c.moveToFirst()) {
                latestId = c.getLong(0);
            }
        } catch (Exception e) {
            // a failed query yields 0
        } finally {
            if (c != null)
                c.close();
        }
        return latestId;
    }

    /**
     * Counts MediaStore images by reading the cursor row count; the sort order does not affect the
     * count.
     */
    public static synchronized int getPhotoCount() {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(externalImagesUri,
                    new String[]{MediaStore.Images.Media._ID},
                    null,
                    null,
                    MediaStore.Images.Media._ID + " ASC");

            // A null cursor throws here, and the catch turns that into a result of 0.
            return c.getCount();
        } catch (Exception e) {
            // a failed query yields 0
        } finally {
            if (c != null)
                c.close();
        }
        return 0;
    }

    /**
     * Loads every MediaStore image in ascending _ID order into Photo objects, one per row. Some
     * MediaStore columns land in Photo fields with other names: DISPLAY_NAME goes to originalPath,
     * MIME_TYPE to filePath, DATA to url, BUCKET_ID to bucketPath, BUCKET_DISPLAY_NAME to
     * cameraModel and MINI_THUMB_MAGIC to cameraMaker. insertPhotos writes those same fields back
     * to the same-named ta_ms_photo columns, so the round trip keeps each value in its matching
     * column. A failure partway through returns the photos read so far.
     */
    public static synchronized ArrayList<Photo> getMediaStorePhotos() {
        ArrayList<Photo> photos = new ArrayList<>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(externalImagesUri,
                    new String[]{MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.TITLE,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.Media.LATITUDE,
                            MediaStore.Images.Media.LONGITUDE,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.DATE_MODIFIED,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.ORIENTATION,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DESCRIPTION,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.MINI_THUMB_MAGIC},
                    null,
                    null,
                    MediaStore.Images.Media._ID + " ASC");

            // Indexes are looked up by name, so positions in this array, not in the projection,
            // decide what each colIdx[n] reads. The trailing numbers count positions in this
            // array; they do not follow the projection order.
            int[] colIdx = {c.getColumnIndex(MediaStore.Images.Media._ID),
                    c.getColumnIndex(MediaStore.Images.Media.TITLE),                //1
                    c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME),         //2
                    c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE),            //3
                    c.getColumnIndex(MediaStore.Images.Media.LATITUDE),             //4
                    c.getColumnIndex(MediaStore.Images.Media.LONGITUDE),            //5
                    c.getColumnIndex(MediaStore.Images.Media.DATA),                 //6
                    c.getColumnIndex(MediaStore.Images.Media.ORIENTATION),          //7
                    c.getColumnIndex(MediaStore.Images.Media.DESCRIPTION),          //8
                    c.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN),           //9
                    c.getColumnIndex(MediaStore.Images.Media.DATE_ADDED),           //10
                    c.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED),        //11
                    c.getColumnIndex(MediaStore.Images.Media.SIZE),                 //12
                    c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID),            //13
                    c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME),  //14
                    c.getColumnIndex(MediaStore.Images.Media.MINI_THUMB_MAGIC)};    //15

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                Photo photo = new Photo();
                photo.id = c.getString(colIdx[0]);
                photo.title = c.getString(colIdx[1]);
                photo.originalPath = c.getString(colIdx[2]); //DISPLAY_NAME
                photo.filePath = c.getString(colIdx[3]);
                photo.latitude = c.getDouble(colIdx[4]);
                photo.longitude = c.getDouble(colIdx[5]);
                photo.url = c.getString(colIdx[6]);
                photo.orientation = c.getInt(colIdx[7]);
                photo.description = c.getString(colIdx[8]);
                photo.timestamp = c.getLong(colIdx[9]);
                photo.addedTime = c.getLong(colIdx[10]);
                photo.modifiedTime = c.getLong(colIdx[11]);
                // SIZE is read with getInt, so the value is held in an int field.
                photo.size = c.getInt(colIdx[12]);
                photo.bucketPath = c.getString(colIdx[13]);
                photo.cameraModel = c.getString(colIdx[14]);
                photo.cameraMaker = c.getString(colIdx[15]);
                photos.add(photo);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (c != null)
                c.close();
        }
        return photos;
    }

    /**
     * Deletes whatever the given content URI identifies through the content resolver. The number
     * of rows deleted is not returned, and failures are only logged.
     */
    public static synchronized void deleteMediaUri(Uri target) {
        Cursor c = null;
        try {
            context.getContentResolver().delete(target, null, null);
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * Inserts one ta_album row from an AlbumItem and returns what SQLiteDatabase.insert gives: the
     * new row id, or -1 when the insert fails without throwing. If an exception is thrown, the
     * method returns 0 instead. updateAlbum and updateAlbumOrder use the same field-to-column
     * pairing (for example groupid from dateAdded, photo_cnt from position, orderno from
     * rotation), so a change to one pairing has to be made in all of them.
     */
    public static synchronized long insertAlbum(AlbumItem album) {
        long newId = 0;
        SQLiteDatabase writer = null;
        try {
            ContentValues values = new ContentValues();
            values.put("groupid", album.dateAdded);
            values.put("userid", album.displayName);
            values.put("title", album.title);
            values.put("description", album.description);
            values.put("status", album.mimeType);
            values.put("type", album.type);
            values.put("viewtype", album.dateTaken);
            values.put("sorttype", album.location);
            // candelete is fixed to "y" on insert; only updateAlbum can change it later, taking
            // the value from album.address.
            values.put("candelete", "y");
            values.put("ishidden", album.country);
            values.put("issecret", album.bucketName);
            values.put("passcode", album.albumPath);
            values.put("photo_cnt", album.position);
            // date_registered and date_lastupdate both come from the clock at insert time, with
            // two separate calls.
            values.put("date_registered", TimeUtils.getCurrentMillis());
            values.put("date_firstphoto", album.duration);
            values.put("date_lastupdate", TimeUtils.getCurrentMillis());
            values.put("coverphoto_id", album.thumbnail); //커버사진
            values.put("coverphoto_url", album.thumbnailPath); //커버사진의 url
            values.put("orderno", album.rotation);
            // The writable database is opened only after all values are built, so a failure while
            // reading fields does not leave a database open.
            writer = dbHelper.getWritableDatabase();
            newId = writer.insert("ta_album", null, values);
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newId;
    }

    /**
     * This is a partial update. date_lastupdate is always set, and other columns only when the
     * field is not empty per StringHelper, so this method never blanks a column. It returns rows
     * changed, or 0 for a null album, an empty id or a thrown update. Use updateAlbumCover to
     * clear the cover.
     */
    public static synchronized int updateAlbum(AlbumItem album) {
        int newCount = 0;
        SQLiteDatabase writer = null;
        // The null check must come before album.id is read, or the next line would throw outside
        // any try block.
        if (album == null) return 0;
        if(StringHelper.isEmptyLong(album.id)) return 0;
        String whereClause = " id = ?";
        // Concatenation turns the id into the string that binds to the placeholder, for example
        // 12L becomes "12".
        String[] selectionArgs = {"" + album.id};
        ContentValues values = new ContentValues();
        // Putting this column first guarantees the ContentValues is never empty;
        // SQLiteDatabase.update rejects an empty set, so an album with every other field empty
        // still updates and only refreshes its timestamp.
        values.put("date_lastupdate", TimeUtils.getCurrentMillis());

        if (!StringHelper.isEmptyLong(album.dateAdded)) values.put("groupid", album.dateAdded);
        if (!StringHelper.isEmpty(album.displayName)) values.put("userid", album.displayName);
        if (!StringHelper.isEmpty(album.title)) values.put("title", album.title);
        if (!StringHelper.isEmpty(album.description)) values.put("description", album.description);
        if (!StringHelper.isEmpty(album.mimeType)) values.put("status", album.mimeType);
        if (!StringHelper.isEmpty(album.type)) values.put("type", album.type);
        if (!StringHelper.isEmpty(album.dateTaken)) values.put("viewtype", album.dateTaken);
        if (!StringHelper.isEmpty(album.location)) values.put("sorttype", album.location);
        if (!StringHelper.isEmpty(album.address)) values.put("candelete", album.address);
        if (!StringHelper.isEmpty(album.country)) values.put("ishidden", album.country);
        if (!StringHelper.isEmpty(album.bucketName)) values.put("issecret", album.bucketName);
        if (!StringHelper.isEmpty(album.albumPath)) values.put("passcode", album.albumPath);
        if (!StringHelper.isEmptyInt(album.position)) values.put("photo_cnt", album.position);
        if (!StringHelper.isEmptyLong(album.duration)) values.put("date_firstphoto", album.duration);
        if (!StringHelper.isEmpty(album.thumbnail)) values.put("coverphoto_id", album.thumbnail); //커버사진
        if (!StringHelper.isEmpty(album.thumbnailPath)) values.put("coverphoto_url", album.thumbnailPath); //커버사진의 url
        if (!StringHelper.isEmptyInt(album.rotation)) values.put("orderno", album.rotation);

        try {
            writer = dbHelper.getWritableDatabase();
            // update returns the number of rows matched, so an id with no row returns 0, the same
            // as a failure.
            newCount = writer.update("ta_album", values, whereClause, selectionArgs);
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Deletes the ta_album row with this id and returns the number of rows deleted, or 0 for an
     * empty id or a thrown error. It issues no delete on ta_album_photo; deleteAlbumPhotosInAlbum
     * removes those links separately.
     */
    public static synchronized int deleteAlbum(Long albumId) {
        int result = 0;
        SQLiteDatabase writer = null;
        if(StringHelper.isEmptyLong(albumId)) return result;

        String whereClause = " id = ?";
        String[] selectionArgs = {"" + albumId};

        try {
            writer = dbHelper.getWritableDatabase();
            result = writer.delete("ta_album", whereClause, selectionArgs);
        } catch (Exception e) {
            // failures are not logged; the current count is returned
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }

    /**
     * Returns the album with this id, or null when no row matches or the query fails.
     */
    public static synchronized AlbumItem getAlbumById(Long id) {
        // An empty id leaves the selection as "" with no arguments, so the query has no WHERE
        // clause and, ordered by id DESC with limit 1, returns the album with the highest id
        // rather than null.
        String whereClause = "";
        String[] selectionArgs = null;
        if (!StringHelper.isEmptyLong(id)) {
            whereClause = "id = ?";
            selectionArgs = toStringArray(id);
        }

        return queryOne("ta_album", albumColumns,
                whereClause, selectionArgs, null, null, "id DESC", "1", albumMapper());
    }

    //상태(type)에 따라 조회
    public static synchronized ArrayList<AlbumItem> getAlbumsByStatus(String status) {

        String whereClause = null;
        String[] selectionArgs = null;
        if (!StringHelper.isEmpty(status)) {
            whereClause = "status = ?";
            selectionArgs = toStringArray(status);
        }

        return queryList("ta_album", albumColumns,
                whereClause, selectionArgs, null, null, "orderno ASC", null, albumMapper());
    }

    /**
     * Inserts one ta_album_photo link row per entry inside a single transaction and returns the
     * number of entries processed. SQLiteDatabase.insert reports a failed row by returning -1
     * rather than throwing, so such a row is still counted. A null or empty list returns 0 before
     * any database is opened.
     */
    public static synchronized long insertAlbumPhotos(List<MediaEntry> mediaEntries) {
        long newCount = 0;
        ContentValues values;

        if (mediaEntries == null || mediaEntries.size() == 0)
            return newCount;

        SQLiteDatabase writer = null;

        try {
            // A single ContentValues is reused for every row and cleared after each insert, so
            // each row is built from an empty set.
            values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (MediaEntry media : mediaEntries) {
                values.put("groupid", media.dateAdded);
                values.put("albumid", media.dateTaken);
                values.put("photoid", media.albumName);
                // Both registration and assignment times come from the clock when each row is
                // written.
                values.put("date_registered", TimeUtils.getCurrentMillis());
                values.put("date_assigned", TimeUtils.getCurrentMillis());
                values.put("date_taken", media.timestamp);
                values.put("photourl", media.path);
                values.put("title", media.title);
                values.put("orderno", media.rotation);
                values.put("memo", media.thumbPath);
                values.put("favoriteyn", media.mediaUri);
                writer.insert("ta_album_photo", null, values);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Updates every link row whose photoid equals photo.id, so a photo that sits in several albums
     * is updated in all of them. It returns the number of rows changed, or 0 for a null photo, an
     * empty id, or a failure.
     */
    public static synchronized int updateAlbumPhotoByPhoto(Photo photo) {
        int newCount = 0;
        SQLiteDatabase writer = null;
        if (photo == null)
            return newCount;
        if (StringHelper.isEmpty(photo.id))
            return newCount;

        String whereClause = "photoid = ?";
        String[] selectionArgs = {"" + photo.id};
        ContentValues values = new ContentValues();
        // date_assigned is always refreshed, which also keeps the update from having an empty
        // value set when every optional field is empty.
        values.put("date_assigned", TimeUtils.getCurrentMillis());

        if (!StringHelper.isEmptyLong(photo.timestamp)) values.put("date_taken", photo.timestamp);
        if (!StringHelper.isEmpty(photo.url)) values.put("photourl", photo.url);
        if (!StringHelper.isEmpty(photo.title)) values.put("title", photo.title);
        if (!StringHelper.isEmpty(photo.thumbPath)) values.put("memo", photo.thumbPath);
        if (!StringHelper.isEmpty(photo.contentUri)) values.put("favoriteyn", photo.contentUri);

        try {
            writer = dbHelper.getWritableDatabase();
            newCount = writer.update("ta_album_photo", values, whereClause, selectionArgs);
        } catch (Exception e) {
            // failures are not logged; the current count is returned
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }


    /**
     * Batch form of updateAlbumPhotoByPhoto in one transaction. The return value counts photos
     * processed, not rows changed, so a photo with no link rows still adds 1.
     */
    public static synchronized long updateAlbumPhotos(List<Photo> photos) {
        long newCount = 0;
        ContentValues values;

        if (photos == null || photos.size() == 0)
            return newCount;

        SQLiteDatabase writer = null;

        try {
            values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (Photo photo : photos) {

                String whereClause = "photoid = ?";
                // A null photo.id becomes the string "null", which matches no photoid rather than
                // every row.
                String[] selectionArgs = {"" + photo.id};

                // date_assigned is put again on each pass because values is cleared after every
                // update.
                values.put("date_assigned", TimeUtils.getCurrentMillis());
                if (!StringHelper.isEmptyLong(photo.timestamp)) values.put("date_taken", photo.timestamp);
                if (!StringHelper.isEmpty(photo.url)) values.put("photourl", photo.url);
                if (!StringHelper.isEmpty(photo.title)) values.put("title", photo.title);
                if (!StringHelper.isEmpty(photo.thumbPath)) values.put("memo", photo.thumbPath);
                if (!StringHelper.isEmpty(photo.contentUri)) values.put("favoriteyn", photo.contentUri);

                writer.update("ta_album_photo", values, whereClause, selectionArgs);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Deletes link rows by their own row id (mediaEntry.id), not by photo id, in one transaction.
     * The return value counts entries processed even when no row matched.
     */
    public static synchronized long deleteAlbumPhotosById(List<MediaEntry> mediaEntries) {
        long result = 0;
        SQLiteDatabase writer = null;

        if (mediaEntries == null || mediaEntries.size() == 0)
            return result;

        try {
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (MediaEntry mediaEntry : mediaEntries) {
                String whereClause = " id = ?";
                String[] selectionArgs = {"" + mediaEntry.id};
                writer.delete("ta_album_photo", whereClause, selectionArgs);
                result++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }

    /**
     * Deletes link rows for the given photos in one transaction and returns the number of photos
     * processed. With an album id, only the link to that album goes; for example, album 5 with
     * photos A and B deletes the rows for (5, A) and (5, B) and returns 2 even if neither row
     * existed.
     */
    public static synchronized long removePhotosFromAlbum(Long fromAlbumId, List<Photo> photos) {
        long result = 0;
        SQLiteDatabase writer = null;

        if (photos == null || photos.size() == 0)
            return result;

        try {
            // An empty album id selects the branch that strips the photo from all albums except
            // album 1.
            if (StringHelper.isEmptyLong(fromAlbumId)) {
                writer = dbHelper.getWritableDatabase();
                writer.beginTransaction();

                for (Photo photo : photos) {
                    // no album given: remove the photo from every album except album 1
                    String whereClause = "photoid = ? AND albumid != 1";
                    String[] selectionArgs = {"" + photo.id};
                    writer.delete("ta_album_photo", whereClause, selectionArgs);
                    result++;
                }
                writer.setTransactionSuccessful();
                writer.endTransaction();
            } else {
                writer = dbHelper.getWritableDatabase();
                writer.beginTransaction();

                for (Photo photo : photos) {

                    String whereClause = "albumid = ? AND photoid = ?";
                    String[] selectionArgs = {"" + fromAlbumId, "" + photo.id};
                    writer.delete("ta_album_photo", whereClause, selectionArgs);
                    result++;
                }
                writer.setTransactionSuccessful();
                writer.endTransaction();

            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }

    /**
     * Deletes every link row for each photo, including those in albums 1 and 2, unlike the
     * no-album branch of removePhotosFromAlbum. The return value counts photos processed.
     */
    public static synchronized long deleteAlbumPhotosByPhotoId(List<Photo> photos) {
        long result = 0;
        SQLiteDatabase writer = null;

        if (photos == null || photos.size() == 0)
            return result;

        try {
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (Photo photo : photos) {
                String whereClause = "photoid = ?";
                String[] selectionArgs = {"" + photo.id};
                writer.delete("ta_album_photo", whereClause, selectionArgs);
                result++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }


    /**
     * Deletes every link row of one album and returns the rows actually deleted, as reported by
     * SQLiteDatabase.delete; an empty id returns 0 before any database is opened.
     */
    public static synchronized long deleteAlbumPhotosInAlbum(Long albumId) {
        long result = 0;
        SQLiteDatabase writer = null;
        if (StringHelper.isEmptyLong(albumId)) return result;
        String whereClause = "albumid = ?";
        String[] selectionArgs = {"" + albumId};

        try {
            writer = dbHelper.getWritableDatabase();
            result = writer.delete("ta_album_photo", whereClause, selectionArgs);
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }

    /**
     * Returns the link rows of one album sorted by an order code: tad and taa sort by link id
     * descending or ascending, tcd and tca by date_taken, fnd and fna by title. An empty album id
     * or an empty orderBy returns an empty list, while a non-empty unknown code falls back to id
     * DESC.
     */
    public static synchronized ArrayList<MediaEntry> getAlbumPhotos(Long albumId, String orderBy) {
        ArrayList<MediaEntry> photos;
        if (StringHelper.isEmptyLong(albumId) || StringHelper.isEmpty(orderBy)) {
            photos = new ArrayList<>();
        } else {
            String whereClause = "albumid = ?";
            String[] selectionArgs = toStringArray(albumId);

            String orderClause = "id DESC";
            if ("tad".equals(orderBy)) {
                orderClause = "id DESC";
            } else if ("taa".equals(orderBy)) {
                orderClause = "id ASC";
            } else if ("tcd".equals(orderBy)) {
                orderClause = "date_taken DESC";
            } else if ("tca".equals(orderBy)) {
                orderClause = "date_taken ASC";
            } else if ("fnd".equals(orderBy)) {
                // COLLATE LOCALIZED is the Android SQLite collation that compares text by the
                // device locale's rules.
                orderClause = "title COLLATE LOCALIZED DESC";
            } else if ("fna".equals(orderBy)) {
                orderClause = "title COLLATE LOCALIZED ASC";
            }

            photos = queryList("ta_album_photo", albumPhotoColumns,
                    whereClause, selectionArgs, null, null, orderClause, null, albumPhotoMapper());
        }

        return photos;
    }

    /**
     * Counts link rows outside albums 1 and 2; a photo linked to two such albums counts twice
     * because rows, not distinct photos, are counted.
     */
    public static synchronized int getOtherAlbumPhotoCount() {
        String sql = "SELECT COUNT(id) FROM ta_album_photo WHERE albumid !=1 AND albumid !=2";
        return rawQueryInt(sql, null);
    }

    /**
     * Inserts one ta_ms_photo row per Photo in a single transaction, using photo.id as the row id,
     * and returns the number of photos processed. A row whose insert fails returns -1 from
     * SQLiteDatabase.insert without throwing and is still counted.
     */
    public static synchronized long insertPhotos(List<Photo> photos) {
        long newCount = 0;
        ContentValues values;

        SQLiteDatabase writer = null;
        try {
            values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (Photo photo : photos) {
                values.put("id", photo.id);
                values.put("title", photo.title);
                values.put("display_name", photo.originalPath);
                values.put("mime_type", photo.filePath);
                values.put("latitude", photo.latitude);
                values.put("longitude", photo.longitude);
                values.put("url", photo.url);
                values.put("orientation", photo.orientation);
                values.put("description", photo.description);
                values.put("date_taken", photo.timestamp);
                values.put("date_added", photo.addedTime);
                values.put("date_modified", photo.modifiedTime);
                // Both timestamps take the clock at insert; updatePhoto can later overwrite them
                // from fileSize and lastModified.
                values.put("date_registered", TimeUtils.getCurrentMillis());
                values.put("date_assigned", TimeUtils.getCurrentMillis());
                values.put("width", photo.width);
                values.put("height", photo.height);
                values.put("size", photo.size);
                // status is filled from mimeType and shape from sourceKind, and the status queries
                // and shape queries below read these same columns.
                values.put("status", photo.mimeType);
                values.put("type", photo.type);
                values.put("shape", photo.sourceKind);
                values.put("favoriteyn", photo.contentUri);
                values.put("findmemoriesyn", photo.albumName); //기억검색여부
                values.put("memo", photo.thumbPath);
                values.put("bucket_id", photo.bucketPath);
                values.put("bucket_display_name", photo.cameraModel);
                values.put("mini_thumb_magic", photo.cameraMaker);
                writer.insert("ta_ms_photo", null, values);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();

        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Partial update of one ta_ms_photo row by id, returning the number of rows changed. Only
     * fields that StringHelper does not treat as empty are written. The only id check is for null,
     * so an empty-string id runs the update and matches no row.
     */
    public static synchronized int updatePhoto(Photo photo) {
        int newCount = 0;
        SQLiteDatabase writer = null;
        if (photo == null)
            return newCount;

        if (photo.id == null)
            return newCount;

        String whereClause = " id = ?";
        String[] selectionArgs = {"" + photo.id};

        ContentValues values = new ContentValues();
        // Setting this first keeps values non-empty. A later put for the same key replaces it:
        // with fileSize 2048, date_registered is stored as 2048 instead of the current time.
        values.put("date_registered", TimeUtils.getCurrentMillis());
        if (!StringHelper.isEmpty(photo.title)) values.put("title", photo.title);
        if (!StringHelper.isEmpty(photo.originalPath)) values.put("display_name", photo.originalPath);
        if (!StringHelper.isEmpty(photo.filePath)) values.put("mime_type", photo.filePath);
        if (!StringHelper.isEmptyDouble(photo.latitude)) values.put("latitude", photo.latitude);
        if (!StringHelper.isEmptyDouble(photo.longitude)) values.put("longitude", photo.longitude);
        if (!StringHelper.isEmpty(photo.url)) values.put("url", photo.url);
        if (!StringHelper.isEmptyInt(photo.orientation)) values.put("orientation", photo.orientation);
        if (!StringHelper.isEmpty(photo.description)) values.put("description", photo.description);
        if (!StringHelper.isEmptyLong(photo.timestamp)) values.put("date_taken", photo.timestamp);
        if (!StringHelper.isEmptyLong(photo.addedTime)) values.put("date_added", photo.addedTime);
        if (!StringHelper.isEmptyLong(photo.modifiedTime)) values.put("date_modified", photo.modifiedTime);
        if (!StringHelper.isEmptyLong(photo.fileSize)) values.put("date_registered", photo.fileSize);
        if (!StringHelper.isEmptyLong(photo.lastModified)) values.put("date_assigned", photo.lastModified);
        if (!StringHelper.isEmptyInt(photo.width)) values.put("width", photo.width);
        if (!StringHelper.isEmptyInt(photo.height)) values.put("height", photo.height);
        if (!StringHelper.isEmptyInt(photo.size)) values.put("size", photo.size);
        if (!StringHelper.isEmpty(photo.mimeType)) values.put("status", photo.mimeType);
        if (!StringHelper.isEmpty(photo.sourceKind)) values.put("shape", photo.sourceKind);
        if (!StringHelper.isEmpty(photo.contentUri)) values.put("favoriteyn", photo.contentUri);
        if (!StringHelper.isEmpty(photo.albumName)) values.put("findmemoriesyn", photo.albumName); //기억검색여부
        // memo is written whenever it is non-null, even if empty
        if (photo.thumbPath != null) values.put("memo", photo.thumbPath);
        if (!StringHelper.isEmpty(photo.bucketPath)) {
            values.put("bucket_id", photo.bucketPath);
        }
        if (!StringHelper.isEmpty(photo.cameraModel)) {
            values.put("bucket_display_name", photo.cameraModel);
        }
        if (!StringHelper.isEmpty(photo.cameraMaker)) {
            values.put("mini_thumb_magic", photo.cameraMaker);
        }
        try {
            writer = dbHelper.getWritableDatabase();
            // Rows are matched on id only; status or other filters are not checked.
            newCount = writer.update("ta_ms_photo", values, whereClause, selectionArgs);
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Batch form of updatePhoto inside one transaction, returning the number of photos processed
     * rather than rows changed. Unlike updatePhoto, memo is written only when StringHelper treats
     * it as non-empty, so an empty string leaves the stored memo unchanged here.
     */
    public static synchronized long updatePhotos(List<Photo> photos) {
        long newCount = 0;
        ContentValues values;

        if (photos == null || photos.size() == 0)
            return newCount;

        SQLiteDatabase writer = null;

        try {
            values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (Photo photo : photos) {

                String whereClause = " id = ?";
                String[] selectionArgs = {"" + photo.id};
                // Put on every pass because values is cleared after each update; it also keeps the
                // set non-empty for a photo with no other fields.
                values.put("date_registered", TimeUtils.getCurrentMillis());

                if (!StringHelper.isEmpty(photo.title)) values.put("title", photo.title);
                if (!StringHelper.isEmpty(photo.originalPath)) values.put("display_name", photo.originalPath);
                if (!StringHelper.isEmpty(photo.filePath)) values.put("mime_type", photo.filePath);
                if (!StringHelper.isEmptyDouble(photo.latitude)) values.put("latitude", photo.latitude);
                if (!StringHelper.isEmptyDouble(photo.longitude)) values.put("longitude", photo.longitude);
                if (!StringHelper.isEmpty(photo.url)) values.put("url", photo.url);
                if (!StringHelper.isEmptyInt(photo.orientation)) values.put("orientation", photo.orientation);
                if (!StringHelper.isEmpty(photo.description)) values.put("description", photo.description);
                if (!StringHelper.isEmptyLong(photo.timestamp)) values.put("date_taken", photo.timestamp);
                if (!StringHelper.isEmptyLong(photo.addedTime)) values.put("date_added", photo.addedTime);
                if (!StringHelper.isEmptyLong(photo.modifiedTime)) values.put("date_modified", photo.modifiedTime);
                if (!StringHelper.isEmptyLong(photo.fileSize)) values.put("date_registered", photo.fileSize);
                if (!StringHelper.isEmptyLong(photo.lastModified)) values.put("date_assigned", photo.lastModified);
                if (!StringHelper.isEmptyInt(photo.width)) values.put("width", photo.width);
                if (!StringHelper.isEmptyInt(photo.height)) values.put("height", photo.height);
                if (!StringHelper.isEmptyInt(photo.size)) values.put("size", photo.size);
                if (!StringHelper.isEmpty(photo.mimeType)) values.put("status", photo.mimeType);
                if (!StringHelper.isEmpty(photo.sourceKind)) values.put("shape", photo.sourceKind);
                if (!StringHelper.isEmpty(photo.contentUri)) values.put("favoriteyn", photo.contentUri);
                if (!StringHelper.isEmpty(photo.albumName)) values.put("findmemoriesyn", photo.albumName); //기억검색여부
                if (!StringHelper.isEmpty(photo.thumbPath)) values.put("memo", photo.thumbPath);

                if (!StringHelper.isEmpty(photo.bucketPath)) {
                    values.put("bucket_id", photo.bucketPath);
                }
                if (!StringHelper.isEmpty(photo.cameraModel)) {
                    values.put("bucket_display_name", photo.cameraModel);
                }
                if (!StringHelper.isEmpty(photo.cameraMaker)) {
                    values.put("mini_thumb_magic", photo.cameraMaker);
                }
                writer.update("ta_ms_photo", values, whereClause, selectionArgs);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Deletes ta_ms_photo rows by id in one transaction and returns the number of photos
     * processed. Link rows in ta_album_photo are not touched by this method.
     */
    public static synchronized long deletePhotos(List<Photo> photos) {
        long result = 0;
        SQLiteDatabase writer = null;

        if (photos == null || photos.size() == 0)
            return result;

        try {
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (Photo photo : photos) {
                String whereClause = " id = ?";
                String[] selectionArgs = {"" + photo.id};
                writer.delete("ta_ms_photo", whereClause, selectionArgs);
                result++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return result;
    }

    /**
     * Returns the ta_ms_photo row with this id, or null for an empty id, no match, or a failed
     * query.
     */
    public static synchronized Photo getPhotoById(String id) {
        if (StringHelper.isEmpty(id))
            return null;
        String whereClause = "id = ?";
        String[] selectionArgs = toStringArray(id);
        return queryOne("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, "id DESC", "1", photoMapper());
    }

    /**
     * Counts ta_ms_photo rows with the given status; an empty status counts every row.
     */
    public static synchronized int getPhotoCountByStatus(String status) {
        int count = 0;

        if (StringHelper.isEmpty(status)) {
            String sql = "SELECT COUNT(id) FROM ta_ms_photo";
            count = rawQueryInt(sql, null);
        } else {
            String sql = "SELECT COUNT(id) FROM ta_ms_photo WHERE status = ?";
            count = rawQueryInt(sql, toStringArray(status));
        }
        return count;
    }

    // photos whose status is 'ar', most recently assigned first
    public static synchronized ArrayList<Photo> getArrangedPhotos() {
        String whereClause = "status = ?";
        String[] selectionArgs = toStringArray("ar");
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, "date_assigned DESC", null, photoMapper());
    }

    /**
     * Returns the largest orderno in ta_album through rawQueryInt, which gives 0 when the query
     * fails.
     */
    public static synchronized int getMaxAlbumOrder() {
        int count = 0;

        String sql = "SELECT MAX(orderno) FROM ta_album";
        count = rawQueryInt(sql, null);

        return count;
    }

    /**
     * Writes orderno from each album's rotation field in one transaction, matching rows by album
     * id. The return value counts albums processed, and a failure returns the count reached so far
     * without logging.
     */
    public static synchronized long updateAlbumOrder(List<AlbumItem> albums) {
        long newCount = 0;
        SQLiteDatabase writer = null;

        if (albums == null || albums.size() == 0)
            return newCount;

        try {
            ContentValues values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (AlbumItem album : albums) {
                String whereClause = " id = ?";
                String[] selectionArgs = {"" + album.id};
                values.put("orderno", album.rotation);
                writer.update("ta_album", values, whereClause, selectionArgs);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            // failures are not logged; the current count is returned
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }

    /**
     * Uses the same orderBy codes as getAlbumPhotos. A null or unknown orderBy sorts by id DESC
     * instead of returning an empty list. A limit that StringHelper treats as empty means no LIMIT.
     */
    public static synchronized ArrayList<MediaEntry> getAlbumPhotosLimited(Long albumId, String orderBy, Integer limit) {
        ArrayList<MediaEntry> photos;
        if (StringHelper.isEmptyLong(albumId)) {
            photos = new ArrayList<>();
        } else {
            String whereClause = "albumid = ?";
            String[] selectionArgs = toStringArray(albumId);

            String orderClause = "id DESC";
            if ("tad".equals(orderBy)) {
                orderClause = "id DESC";
            } else if ("taa".equals(orderBy)) {
                orderClause = "id ASC";
            } else if ("tcd".equals(orderBy)) {
                orderClause = "date_taken DESC";
            } else if ("tca".equals(orderBy)) {
                orderClause = "date_taken ASC";
            } else if ("fnd".equals(orderBy)) {
                orderClause = "title COLLATE LOCALIZED DESC";
            } else if ("fna".equals(orderBy)) {
                orderClause = "title COLLATE LOCALIZED ASC";
            }

            // The limit is passed as text, for example 20 becomes "20", and null means the query
            // has no LIMIT.
            String limitClause = null;
            if (!StringHelper.isEmptyInt(limit))
                limitClause = String.valueOf(limit);

            photos = queryList("ta_album_photo", albumPhotoColumns,
                    whereClause, selectionArgs, null, null, orderClause, limitClause, albumPhotoMapper());
        }

        return photos;
    }

    /**
     * Returns the first link row of an album under the same order codes as getAlbumPhotos, or null
     * for an empty album id or no rows. A null or unknown code sorts by id DESC, so the row with
     * the highest link id is returned.
     */
    public static synchronized MediaEntry getFirstAlbumPhoto(Long albumId, String orderBy) {
        MediaEntry photo = null;
        if (!StringHelper.isEmptyLong(albumId)) {
            String whereClause = "albumid = ?";
            String[] selectionArgs = toStringArray(albumId);

            String orderClause = "id DESC";
            if ("tad".equals(orderBy)) {
                orderClause = "id DESC";
            } else if ("taa".equals(orderBy)) {
                orderClause = "id ASC";
            } else if ("tcd".equals(orderBy)) {
                orderClause = "date_taken DESC";
            } else if ("tca".equals(orderBy)) {
                orderClause = "date_taken ASC";
            } else if ("fnd".equals(orderBy)) {
                orderClause = "title COLLATE LOCALIZED DESC";
            } else if ("fna".equals(orderBy)) {
                orderClause = "title COLLATE LOCALIZED ASC";
            }

            photo = queryOne("ta_album_photo", albumPhotoColumns,
                    whereClause, selectionArgs, null, null, orderClause, "1", albumPhotoMapper());
        }

        return photo;
    }

    /**
     * Returns the album's link row with the smallest date_taken, or null. In SQLite, NULL sorts
     * first in ascending order, so a row with no date_taken is returned ahead of dated rows.
     */
    public static synchronized MediaEntry getOldestAlbumPhoto(Long albumId) {
        MediaEntry photo = null;
        if (!StringHelper.isEmptyLong(albumId)) {
            String whereClause = "albumid = ?";
            String[] selectionArgs = toStringArray(albumId);
            String orderClause = "date_taken ASC";

            photo = queryOne("ta_album_photo", albumPhotoColumns,
                    whereClause, selectionArgs, null, null, orderClause, "1", albumPhotoMapper());
        }
        return photo;
    }


    /**
     * Counts the link rows of one album; an empty album id counts the links of all albums
     * together.
     */
    public static synchronized int getAlbumPhotoCount(Long albumId) {
        int count = 0;

        if (StringHelper.isEmptyLong(albumId)) {
            String sql = "SELECT COUNT(id) FROM ta_album_photo";
            count = rawQueryInt(sql, null);
        } else {
            String sql = "SELECT COUNT(id) FROM ta_album_photo WHERE albumid = ?";
            count = rawQueryInt(sql, toStringArray(albumId));
        }
        return count;
    }

    /**
     * Returns the link row joining this album and photo, or null when either key is empty or no
     * link exists. If more than one link row matches, the one with the highest id is returned.
     */
    public static synchronized MediaEntry getAlbumPhotoByPhoto(Long albumId, String photoId) {
        if (StringHelper.isEmptyLong(albumId) || StringHelper.isEmpty(photoId))
            return null;
        String whereClause = "albumid = ? AND photoid = ?";
        String[] selectionArgs = toStringArray(albumId, photoId);

        return queryOne("ta_album_photo", albumPhotoColumns,
                whereClause, selectionArgs, null, null, "id DESC", "1", albumPhotoMapper());
    }

    /**
     * Sets the cover columns unconditionally and refreshes date_lastupdate, returning the number
     * of rows changed or 0 for a null album, an empty id, or a failure. This is the only shown way
     * to clear a cover, since updateAlbum skips empty fields.
     */
    public static synchronized int updateAlbumCover(AlbumItem album) {
        int count = 0;
        SQLiteDatabase writer = null;
        if (album == null) return 0;
        if (StringHelper.isEmptyLong(album.id)) return 0;

        String whereClause = " id = ?";
        String[] selectionArgs = {"" + album.id};
        ContentValues values = new ContentValues();
        values.put("date_lastupdate", TimeUtils.getCurrentMillis());
        values.put("coverphoto_id", album.thumbnail); // written even when null
        values.put("coverphoto_url", album.thumbnailPath); // written even when null
        try {
            writer = dbHelper.getWritableDatabase();
            count = writer.update("ta_album", values, whereClause, selectionArgs);
        } catch (Exception e) {
            // failures are not logged; the current count is returned
        } finally {
            if (writer != null) writer.close();
        }
        return count;
    }

    /**
     * Returns albums other than 1 and 2 whose title contains the keyword, mapped by AlbumRowMapper
     * from the five selected columns. The keyword is wrapped as %keyword%, and SQLite LIKE ignores
     * ASCII case by default. A null keyword becomes the pattern "%null%".
     */
    public static synchronized ArrayList<MediaAsset> searchAlbums(String keyword) {
        String sql = "SELECT id,photo_cnt,title,coverphoto_id, coverphoto_url FROM ta_album WHERE id NOT IN(1,2) AND title like ?";
        return rawQueryList(sql, new String[]{"%" + keyword + "%"}, new AlbumRowMapper());
    }

    /**
     * Same substring match as searchAlbums, applied to the titles of link rows outside albums 1
     * and 2 and mapped by AlbumPhotoRowMapper.
     */
    public static synchronized ArrayList<MediaAsset> searchAlbumPhotos(String keyword) {
        String sql = "SELECT id,albumid,title,photoid,photourl  FROM ta_album_photo WHERE albumid NOT IN(1,2) AND title like ?";
        return rawQueryList(sql, new String[]{"%" + keyword + "%"}, new AlbumPhotoRowMapper());
    }

    /**
     * Joins each link row outside albums 1 and 2 to its ta_ms_photo row and keeps pairs whose memo
     * contains the keyword. The result has one entry per link, so a photo linked to two albums
     * appears twice.
     */
    public static synchronized ArrayList<MediaAsset> searchPhotosByMemo(String keyword) {
        String sql = " SELECT a.albumid,a.id,a.photoid,b.title,b.memo,b.url " +
                " FROM ta_album_photo a,ta_ms_photo b" +
                " WHERE a.albumid NOT IN(1,2) AND a.photoid = b.id" +
                " AND b.memo like ?";
        return rawQueryList(sql, new String[]{"%" + keyword + "%"}, new FavoriteRowMapper());
    }

    /**
     * Rows whose findmemoriesyn is NULL are excluded as well, because NULL != 'n' is not true in
     * SQL. Only non-null values other than 'n' pass. Results start from the oldest date_taken. A
     * size that StringHelper treats as empty leaves the result unlimited.
     */
    public static synchronized ArrayList<Photo> getMemoriesPhotos(int size) {
        String whereClause = "status = 'al' AND findmemoriesyn != 'n' ";
        String[] selectionArgs = null;
        String orderClause = "date_taken ASC";
        String limitClause = null;
        if (!StringHelper.isEmptyInt(size))
            limitClause = String.valueOf(size);
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, orderClause, limitClause, photoMapper());
    }

    /**
     * Returns photos with status 'al' that are not marked 'n' for findmemoriesyn, with date_taken
     * inside the inclusive range, in random order. A top value that StringHelper treats as empty
     * returns every match, and a start later than the end matches nothing.
     */
    public static synchronized ArrayList<Photo> getPhotosInDateRange(long dateStart, long dateEnd, int top) {
        String whereClause = "status = 'al' AND findmemoriesyn != 'n' AND "
                + "date_taken BETWEEN ? AND ?";
        // The longs are bound as strings, for example 1000L becomes "1000".
        String[] selectionArgs = toStringArray(dateStart, dateEnd);
        String orderClause = "RANDOM()";

        String limitClause = null;
        if (!StringHelper.isEmptyInt(top))
            limitClause = String.valueOf(top);

        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, orderClause, limitClause, photoMapper());
    }

    /**
     * Same filters as getPhotosInDateRange, but the photo must fall inside an inclusive latitude
     * and longitude box. Each start value must not exceed its end, because BETWEEN with reversed
     * bounds matches nothing.
     */
    public static synchronized ArrayList<Photo> getPhotosInArea(double latStart, double latEnd,
                                                                double lonStart, double lonEnd, int top) {
        String whereClause = "status = 'al' AND findmemoriesyn != 'n' AND "
                + "(latitude"
                + " BETWEEN ? AND ?) AND ("
                + "longitude BETWEEN ? AND ?)";
        String[] selectionArgs = toStringArray(latStart, latEnd, lonStart, lonEnd);
        String orderClause = "RANDOM()";
        String limitClause = null;
        if (!StringHelper.isEmptyInt(top))
            limitClause = String.valueOf(top);
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, orderClause, limitClause, photoMapper());
    }

    /**
     * Returns random photos with status 'al' and findmemoriesyn other than 'n' whose latitude and
     * longitude are both non-zero. A photo that lies exactly on the equator or the prime meridian
     * is left out as well.
     */
    public static synchronized ArrayList<Photo> getRandomGeoPhotos(int top) {
        String whereClause =
                "status = 'al' AND findmemoriesyn != 'n' AND "
                        + "latitude != 0 AND "
                        + "longitude != 0";
        String[] selectionArgs = null;
        String orderClause = "RANDOM()";

        String limitClause = null;
        if (!StringHelper.isEmptyInt(top))
            limitClause = String.valueOf(top);
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, orderClause, limitClause, photoMapper());
    }

    /**
     * Same query as getRandomGeoPhotos; the only difference is that rows are mapped by
     * PhotoLocationMapper instead of MediaStorePhotoMapper.
     */
    public static synchronized ArrayList<Photo> getRandomGeoPhotosWithMapper(int top) {
        String whereClause =
                "status = 'al' AND findmemoriesyn != 'n' AND "
                        + "latitude != 0 AND "
                        + "longitude != 0";
        String[] selectionArgs = null;
        String orderClause = "RANDOM()";

        String limitClause = null;
        if (!StringHelper.isEmptyInt(top))
            limitClause = String.valueOf(top);
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, orderClause, limitClause, new PhotoLocationMapper());
    }

    /**
     * Returns a list of photos with a specific status
     *
     * @param status  The specified status code to query for
     * @param maxSize The maximum number of rows to return; no limit when empty
     * @return A List of photos with the specified status
     */
    public static synchronized ArrayList<Photo> getPhotosByStatus(String status, Integer maxSize) {
        String whereClause = null;
        String[] selectionArgs = null;

        if (!StringHelper.isEmpty(status)) {
            whereClause = "status = ?";
            selectionArgs = toStringArray(status);
        }
        String limitClause = null;
        if (!StringHelper.isEmptyInt(maxSize))
            limitClause = String.valueOf(maxSize);
        // Results are ordered by date_taken descending, newest first.
        return queryList("ta_ms_photo", photoColumns,
                whereClause, selectionArgs, null, null, "date_taken DESC", limitClause, photoMapper());
    }

    /**
     * Updates the shape column of ta_ms_photo rows, matching the row id against imageInfo.path, in
     * one transaction. The return value counts entries processed, not rows changed.
     */
    public static synchronized long updatePhotoShapes(List<ImageInfo> imageInfos) {
        long newCount = 0;
        ContentValues values;

        if (imageInfos == null || imageInfos.size() == 0)
            return newCount;

        SQLiteDatabase writer = null;

        try {
            values = new ContentValues();
            writer = dbHelper.getWritableDatabase();
            writer.beginTransaction();

            for (ImageInfo imageInfo : imageInfos) {

                String whereClause = " id = ?";
                String[] selectionArgs = {imageInfo.path};
                if(!StringHelper.isEmpty(imageInfo.sourceKind))
                    values.put("shape", imageInfo.sourceKind);
                writer.update("ta_ms_photo", values, whereClause, selectionArgs);
                values.clear();
                newCount++;
            }
            writer.setTransactionSuccessful();
            writer.endTransaction();
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (writer != null)
                writer.close();
        }
        return newCount;
    }


    /**
     * Counts ta_ms_photo rows whose shape is 'bs', the same rows that getPendingShapes reads.
     */
    public static synchronized int getShapeCount() {
        String sql = "SELECT COUNT(id) FROM ta_ms_photo WHERE shape = 'bs'";
        return rawQueryInt(sql, null);
    }

    /**
     * Returns at most 100 rows with shape 'bs', lowest id first. Once updatePhotoShapes writes a
     * different shape for them, they stop matching, so the next call moves on to the next batch.
     */
    public static synchronized ArrayList<ImageInfo> getPendingShapes() {
        String whereClause = "shape = ?";
        String[] selectionArgs = toStringArray("bs");
        String orderClause = "id ASC";
        String limitClause = String.valueOf(100);
        return queryList("ta_ms_photo", shapeColumns, whereClause, selectionArgs,
                null, null, orderClause, limitClause, new PhotoSizeMapper());
    }

    /**
     * Opens and closes a writable database before deleting the "tidyalbum.db" file. Failures are
     * only logged, and dbHelper and initialized are left as they are.
     */
    public static synchronized void deleteDatabase() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.close();
            context.deleteDatabase("tidyalbum.db");
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        }
    }
    //쿼리헬퍼들
    private static<E> ArrayList<E> queryList(String tableName,
                                             String[] projection,
                                             String selection,
                                             String[] selectionArgs,
                                             String groupBy,
                                             String having,
                                             String orderBy,
                                             String limit,
                                             CursorMapper<E> mapper){
        // Runs SQLiteDatabase.query with the given clauses, turns each row into an E through the
        // mapper, and returns the list. Null selection, order or limit arguments leave that clause
        // out. Every caller is a synchronized method, so this helper runs under the class lock.
        ArrayList<E> list = new ArrayList<>();

        SQLiteDatabase reader = null;
        Cursor cursor = null;
        try {
            reader = dbHelper.getReadableDatabase();
            cursor = reader.query(
                    tableName,  // The table to query
                    projection, // The columns to return
                    selection,  // The columns for the WHERE clause
                    selectionArgs, // The values for the WHERE clause
                    groupBy,
                    having,
                    orderBy, // The sort order
                    limit
            );

            // The mapper is called once per row; a null result is skipped, so a mapper can drop
            // rows.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                E item = mapper.mapRow(cursor);
                if(item != null) list.add(item);
            }
        } catch (Exception e) {
            // On a failure the list keeps the rows mapped before the exception and is still
            // returned.
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if(reader != null) {
                reader.close();
            }
        }
        return list;
    }

    private static<E> E queryOne(String tableName,
                                 String[] projection,
                                 String selection,
                                 String[] selectionArgs,
                                 String groupBy,
                                 String having,
                                 String orderBy,
                                 String limit,
                                 CursorMapper<E> mapper){
        // Runs the same query as queryList but maps only the first row; callers pass a limit of
        // "1". The result is null when there is no row, when the query fails, or when the mapper
        // returns null.
        E item = null;

        SQLiteDatabase reader = null;
        Cursor cursor = null;
        try {
            reader = dbHelper.getReadableDatabase();
            cursor = reader.query(
                    tableName,  // The table to query
                    projection, // The columns to return
                    selection,  // The columns for the WHERE clause
                    selectionArgs, // The values for the WHERE clause
                    groupBy,
                    having,
                    orderBy, // The sort order
                    limit
            );
            if (cursor != null && cursor.moveToFirst()) {
                item = mapper.mapRow(cursor);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (cursor != null)
                cursor.close();
            if(reader != null)
                reader.close();
        }
        return item;
    }

    private static<E> ArrayList<E> rawQueryList(String sql,
                                                String[] selectionArgs,
                                                CursorMapper<E> mapper) {
        // Raw-SQL form of queryList for statements with ? placeholders, used by the search
        // methods. Null mapper results are dropped, and a failure returns the rows mapped so far.
        Cursor cursor = null;
        ArrayList<E> list = new ArrayList<>();
        SQLiteDatabase reader = null;

        try {
            reader = dbHelper.getReadableDatabase();
            cursor = reader.rawQuery(sql, selectionArgs);

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                E item = mapper.mapRow(cursor);
                if(item != null) list.add(item);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if(reader != null) {
                reader.close();
            }
        }
        return list;
    }

    private static int rawQueryInt(String sql, String[] selectionArgs){
        // Returns the first column of the first row through getInt, or 0 when the result is empty
        // or the query fails. All its callers are synchronized methods.
        Cursor c = null;
        int count = 0;
        SQLiteDatabase reader = null;
        try {
            reader = dbHelper.getReadableDatabase();
            c = reader.rawQuery(sql, selectionArgs);

            if (c != null && c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage(), e);
        } finally {
            if (c != null)
                c.close();
            if(reader != null)
                reader.close();
        }
        return count;
    }

    //인자 String[] 으로변환
    private static String[] toStringArray(Object... args) {
        // Converts each argument with String.valueOf, so 5L becomes "5", 37.5 becomes "37.5" and a
        // null element becomes "null". With no arguments it returns null, which the query methods
        // accept as having no bound arguments.
        String[] strObj = null;
        if(args != null && args.length != 0) {
            strObj = new String[args.length];
            for(int i = 0; i < args.length; i++) {
                strObj[i] = String.valueOf(args[i]);
            }
        }
        return strObj;
    }

    /**
     * Each factory returns a new mapper instance for every query, so no mapper object is shared
     * between calls.
     */
    private static CursorMapper<AlbumItem> albumMapper() {
        return new AlbumMapper();
    }

    private static CursorMapper<MediaEntry> albumPhotoMapper() {
        return new AlbumPhotoMapper();
    }

    private static CursorMapper<Photo> photoMapper() {
        return new MediaStorePhotoMapper();
    }
}
