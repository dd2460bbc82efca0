package com.jalnenex.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stands in for the device's MediaStore images provider (authority "media"), which Robolectric
 * does not have: a ContentProvider over an in-memory SQLite table holding the image columns the
 * app reads. content://media/external/images/media lists the images, .../media/ID is one of them.
 * Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " _display_name TEXT, mime_type TEXT, latitude REAL, longitude REAL, datetaken INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, _data TEXT, orientation INTEGER, _size INTEGER,"
                        + " description TEXT, bucket_id TEXT, bucket_display_name TEXT, mini_thumb_magic INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * The sort order goes into the SQL as given, so "_id DESC LIMIT 1" limits the rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Selection where = new Selection(uri, selection, selectionArgs);
        return helper.getReadableDatabase().query(TABLE, projection, where.clause, where.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Selection where = new Selection(uri, selection, selectionArgs);
        return helper.getWritableDatabase().delete(TABLE, where.clause, where.args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Selection where = new Selection(uri, selection, selectionArgs);
        return helper.getWritableDatabase().update(TABLE, values, where.clause, where.args);
    }

    @Override
    public String getType(Uri uri) {
        Cursor c = query(uri, new String[]{"mime_type"}, null, null, null);
        try {
            return isItem(uri) && c.moveToFirst() ? c.getString(0) : "vnd.android.cursor.dir/image";
        } finally {
            c.close();
        }
    }

    /**
     * Opens the file an image row points at (its _data), as the thumbnail loader asks for it.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{"_data"}, null, null, null);
        try {
            if (!isItem(uri) || !c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            c.close();
        }
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /**
     * The caller's selection, narrowed to the row when the uri ends in an id.
     */
    private static class Selection {
        final String clause;
        final String[] args;

        Selection(Uri uri, String selection, String[] selectionArgs) {
            if (!isItem(uri)) {
                clause = selection;
                args = selectionArgs;
                return;
            }
            clause = selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
            int n = selectionArgs == null ? 0 : selectionArgs.length;
            args = new String[n + 1];
            args[0] = uri.getLastPathSegment();
            if (n > 0) {
                System.arraycopy(selectionArgs, 0, args, 1, n);
            }
        }
    }
}
