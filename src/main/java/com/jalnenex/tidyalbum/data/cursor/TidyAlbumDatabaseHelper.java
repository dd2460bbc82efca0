/*
 * Creates and opens the SQLite file tidyalbum.db at schema version 1. When the file is first
 * created, onCreate lays down four tables, three indexes and two seeded album rows in one pass.
 * Later opens of an existing file at the same version skip all of this. Other code reaches the
 * database through the inherited SQLiteOpenHelper methods.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TidyAlbumDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tidyalbum.db";
    private static final int DB_VERSION = 1;

    /**
     * Seeds the first default album at orderno 1, with groupid -1 and photo_cnt 0. SQLite
     * evaluates DATETIME('now') when the statement runs.
     */
    private static String insertAllPhotosAlbumSql =
            "INSERT INTO ta_album(groupid,orderno,title,description,type,date_registered,photo_cnt,status,viewtype,ishidden,issecret,candelete,sorttype)"
                    + " VALUES(-1,1,'All Photos','All Photos','lda',DATETIME('now'),0,'u','3g','n','n','n','tad');";

    /**
     * Uses the same column list as the first seed and differs only in orderno 2, the title and
     * description, and the type code.
     */
    private static String insertFavoritesAlbumSql =
            "INSERT INTO ta_album(groupid,orderno,title,description,type,date_registered,photo_cnt,status,viewtype,ishidden,issecret,candelete,sorttype)"
                    + " VALUES(-1,2,'Favorites','Favorites','ldf',DATETIME('now'),0,'u','3g','n','n','n','tad')";

    public TidyAlbumDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the file does not exist yet, and it runs inside a
        // transaction, so a failing statement leaves no partial schema.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTables(SQLiteDatabase db) {
        // create album group table
        String createGroupTableSql =
                "CREATE TABLE ta_group (id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT  NULL,date_registered INTEGER  NULL,cover_albumid INTEGER  NULL,defaultyn TEXT  NULL,themeid TEXT  NULL)";
        // Tables are created before any index or insert, because those statements fail on a
        // missing table.
        db.execSQL(createGroupTableSql);

        // create album table
        String createAlbumTableSql =
            "CREATE TABLE ta_album (id INTEGER  PRIMARY KEY AUTOINCREMENT,groupid INTEGER  NULL,userid TEXT  NULL,title TEXT  NULL,description TEXT  NULL,status TEXT  NULL,type TEXT  NULL,viewtype TEXT  NULL,sorttype TEXT  NULL,candelete TEXT  NULL,ishidden TEXT  NULL,issecret TEXT  NULL,passcode TEXT  NULL,photo_cnt INTEGER  NULL,date_registered INTEGER  NULL,date_firstphoto INTEGER  NULL,date_lastupdate INTEGER  NULL,coverphoto_id TEXT  NULL,coverphoto_url TEXT  NULL,orderno INTEGER  NULL)";
        db.execSQL(createAlbumTableSql);

        //create ta_album_photo table
        String createAlbumPhotoTableSql =
            "CREATE TABLE ta_album_photo (id INTEGER PRIMARY KEY AUTOINCREMENT,groupid INTEGER  NULL,albumid INTEGER  NULL,photoid TEXT  NULL,date_registered INTEGER  NULL,date_assigned INTEGER  NULL,date_taken INTEGER  NULL,photourl TEXT  NULL,title TEXT  NULL,orderno INTEGER  NULL,memo TEXT  NULL,favoriteyn TEXT  NULL)";
        db.execSQL(createAlbumPhotoTableSql);

        // create current photo table
        String createCurrentPhotoTableSql =
            "CREATE TABLE ta_ms_photo (id INTEGER PRIMARY KEY,title TEXT  NULL,display_name TEXT  NULL,mime_type TEXT  NULL,latitude REAL  NULL,longitude REAL  NULL,url TEXT  NULL,orientation INTEGER  NULL,description TEXT  NULL,date_taken INTEGER  NULL,date_added INTEGER  NULL,date_modified INTEGER  NULL,date_registered INTEGER  NULL,date_assigned INTEGER  NULL,width INTEGER  NULL,height INTEGER  NULL,size INTEGER  NULL,status TEXT  NULL,type TEXT  NULL,shape TEXT  NULL,favoriteyn TEXT  NULL,findmemoriesyn TEXT  NULL,memo TEXT  NULL,bucket_id TEXT  NULL,bucket_display_name TEXT  NULL,mini_thumb_magic TEXT  NULL)";
        // Because id is INTEGER PRIMARY KEY without AUTOINCREMENT, callers can store their own
        // ids, while SQLite still assigns one when none is given.
        db.execSQL(createCurrentPhotoTableSql);

        // create indexes
        db.execSQL("CREATE  INDEX idx_ms_photo_status ON ta_ms_photo (status);");

        db.execSQL("CREATE  INDEX idx_album_photo_albumid ON ta_album_photo (albumid);");
        db.execSQL("CREATE  INDEX idx_album_photo_photoid ON ta_album_photo (photoid);");

        // insert default albums for All Photos and Favorites
        db.execSQL(insertAllPhotosAlbumSql);
        // The seeds run last, into the freshly created empty ta_album, so their AUTOINCREMENT ids
        // start at 1 and 2.
        db.execSQL(insertFavoritesAlbumSql);
    }
}
