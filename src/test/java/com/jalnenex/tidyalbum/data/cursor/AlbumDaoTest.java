/*
 * Exercises AlbumDao against a fresh database and a media-store provider registered before each
 * test. The helpers fill Photo, AlbumItem and MediaEntry fields in the layout the DAO reads: a
 * photo's state code sits in mimeType and its memo in thumbPath, and an album entry keeps the
 * album id in dateTaken and the photo id in albumName. Tests chain inserts and updates, then check
 * the rows and counts read back.
 */
package com.jalnenex.tidyalbum.data.cursor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;

import com.jalnenex.host.MediaStoreProvider;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumDaoTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers MediaStoreProvider under the "media" authority, so the DAO's resolver calls on
        // externalImagesUri and the inserts in addImage land in it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        AlbumDao.init(app);
    }

    @Test
    public void newDatabaseHoldsAllPhotosAndFavorites() {
        // The two built-in albums already exist with ids 1 and 2 before anything is inserted. The
        // Favorites row carries "3g" in dateTaken and "tad" in location.
        List<AlbumItem> albums = AlbumDao.getAlbumsByStatus("u");
        assertEquals(2, albums.size());
        assertEquals(1L, albums.get(0).id);
        assertEquals("All Photos", albums.get(0).title);
        assertEquals(2L, albums.get(1).id);
        assertEquals("Favorites", albums.get(1).title);
        assertEquals("3g", albums.get(1).dateTaken);
        assertEquals("tad", albums.get(1).location);
    }

    @Test
    public void photoMovesFromRollToAlbumToArchiveAndBack() {
        AlbumDao.insertPhotos(list(photo("11", "rl", "Beach", null)));
        long albumId = AlbumDao.insertAlbum(album("Trip"));

        AlbumDao.insertAlbumPhotos(list(entry(albumId, "11", "IMG_11")));
        // The entry and the state are written by separate calls, and the album lookup and the "al"
        // count are checked after both.
        AlbumDao.updatePhotos(list(state("11", "al")));
        assertEquals(1, AlbumDao.getPhotoCountByStatus("al"));
        assertEquals("11", AlbumDao.getAlbumPhotos(albumId, "tad").get(0).albumName);

        AlbumDao.removePhotosFromAlbum(albumId, list(state("11", "ar")));
        AlbumDao.updatePhotos(list(state("11", "ar")));
        assertEquals(0, AlbumDao.getAlbumPhotoCount(albumId));
        // After removal the album holds no entries, yet the "ar" photo is still returned by
        // getArrangedPhotos.
        assertEquals("11", AlbumDao.getArrangedPhotos().get(0).id);

        AlbumDao.updatePhotos(list(state("11", "rl")));
        Photo back = AlbumDao.getPhotosByStatus("rl", null).get(0);
        assertEquals("11", back.id);
        assertEquals(0, AlbumDao.getPhotoCountByStatus("ar"));
        // the state change leaves the unset fields' columns as they were
        assertEquals("Beach", back.title);
        // state() leaves latitude at the double default 0.0, yet the 37.5 from the insert comes
        // back, so that zero was not written over it.
        assertEquals(37.5, back.latitude, 0.0);
    }

    @Test
    public void favouriteIsKeptOnThePhotoAndItsFavoritesEntry() {
        AlbumDao.insertPhotos(list(photo("21", "al", "Cat", null)));
        AlbumDao.insertAlbumPhotos(list(entry(2L, "21", "IMG_21")));
        Photo favourite = new Photo();
        favourite.id = "21";
        // Here contentUri carries the favourite flag. The same Photo goes to both update calls:
        // one for the photo row and one for its album entries.
        favourite.contentUri = "y";
        AlbumDao.updatePhotos(list(favourite));
        AlbumDao.updateAlbumPhotos(list(favourite));

        assertEquals("y", AlbumDao.getPhotoById("21").contentUri);
        assertEquals("y", AlbumDao.getAlbumPhotos(2L, "tad").get(0).mediaUri);
        // After the update, album 2 still holds a single entry for the photo rather than a second
        // one.
        assertEquals(1, AlbumDao.getAlbumPhotoCount(2L));
    }

    @Test
    public void searchFindsMemosAndTitlesOutsideTheBuiltInAlbums() {
        long albumId = AlbumDao.insertAlbum(album("Summer Trip"));
        // Both memos contain "beach" and both entry titles start with "IMG_00". Photo 32 sits only
        // in album 1 with state "rl", and each search below counts one hit.
        AlbumDao.insertPhotos(list(photo("31", "al", "Sea", "beach day"), photo("32", "rl", "Sky", "beach too")));
        AlbumDao.insertAlbumPhotos(list(entry(albumId, "31", "IMG_0031"), entry(1L, "32", "IMG_0032")));

        assertEquals(1, AlbumDao.searchPhotosByMemo("beach").size());
        assertEquals(1, AlbumDao.searchAlbumPhotos("IMG_00").size());
        // The lower-case query matches "Summer Trip", so the title match ignores case.
        assertEquals(1, AlbumDao.searchAlbums("trip").size());
    }

    @Test
    public void mediaStoreRowsAreReadAndDeleted() throws Exception {
        long first = addImage("Camera", "a.png");
        long last = addImage("Screenshots", "b.png");

        // Rows come back in insertion order. The bucket name lands in cameraModel and the _data
        // path in url.
        List<Photo> phone = AlbumDao.getMediaStorePhotos();
        assertEquals(2, phone.size());
        assertEquals(String.valueOf(first), phone.get(0).id);
        assertEquals("Screenshots", phone.get(1).cameraModel);
        assertEquals(new File(app.getCacheDir(), "b.png").getPath(), phone.get(1).url);
        assertEquals(last, AlbumDao.getLatestPhotoId());

        // Deleting the newest row through its content URI makes the earlier insert the latest id
        // again.
        AlbumDao.deleteMediaUri(ContentUris.withAppendedId(AlbumDao.externalImagesUri, last));
        assertEquals(1, AlbumDao.getPhotoCount());
        assertEquals(first, AlbumDao.getLatestPhotoId());
    }

    @Test
    public void reminderCountsComeFromThePhoneTheRollAndTheAlbums() throws Exception {
        addImage("Camera", "a.png");
        addImage("Camera", "b.png");
        addImage("Camera", "c.png");
        long albumId = AlbumDao.insertAlbum(album("Trip"));
        AlbumDao.insertPhotos(list(photo("1", "al", "A", null), photo("2", "rl", "B", null)));
        AlbumDao.insertAlbumPhotos(list(entry(albumId, "1", "A"), entry(1L, "1", "A"), entry(1L, "2", "B")));

        // There are three media-store rows but only two photo rows in the app's table. A null
        // state counts every photo row.
        assertEquals(3, AlbumDao.getPhotoCount());
        assertEquals(2, AlbumDao.getPhotoCountByStatus(null));
        // Of the three entries, only the one in the Trip album lies outside album 1, giving 1.
        assertEquals(1, AlbumDao.getOtherAlbumPhotoCount());
        assertEquals(1, AlbumDao.getPhotoCountByStatus("rl"));
    }

    /**
     * Writes a 4×4 PNG into the cache directory and inserts a media row pointing at it. The return
     * value is the id parsed from the URI the resolver gives back.
     */
    private long addImage(String bucket, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("title", name);
        values.put("mime_type", "image/png");
        values.put("bucket_display_name", bucket);
        values.put("_size", file.length());
        values.put("datetaken", 1500000000000L);
        return ContentUris.parseId(app.getContentResolver().insert(AlbumDao.externalImagesUri, values));
    }

    /**
     * Location and time are fixed so that later checks can tell whether an update kept them.
     */
    private static Photo photo(String id, String state, String title, String memo) {
        Photo photo = new Photo();
        photo.id = id;
        photo.mimeType = state;
        photo.title = title;
        photo.thumbPath = memo;
        photo.url = "/sdcard/DCIM/" + id + ".jpg";
        photo.latitude = 37.5;
        photo.longitude = 127.0;
        photo.timestamp = 1500000000000L;
        return photo;
    }

    /**
     * Only id and state are set, so an update with this photo shows which columns an unset field
     * leaves alone.
     */
    private static Photo state(String id, String state) {
        Photo photo = new Photo();
        photo.id = id;
        photo.mimeType = state;
        return photo;
    }

    private static AlbumItem album(String title) {
        AlbumItem album = new AlbumItem();
        album.title = title;
        album.type = "lu";
        album.mimeType = "u";
        return album;
    }

    private static MediaEntry entry(long albumId, String photoId, String title) {
        MediaEntry entry = new MediaEntry();
        entry.dateTaken = albumId;
        entry.albumName = photoId;
        entry.title = title;
        entry.path = "/sdcard/DCIM/" + photoId + ".jpg";
        return entry;
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }
}
