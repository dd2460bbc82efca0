/*
 * Exercises the in-album photo viewer and the photo info screen through a user's taps. Albums are
 * built and opened with AlbumPhotosTest's helpers, viewFirst opens the viewer on the first
 * thumbnail, and click taps a button and settles. Effects are then read back through
 * AlbumDataManager and AlbumDao, through files on disk, or through host.sent, where chosen unwraps
 * the last chooser. Places is a geocoder shadow whose address list the info test sets before the
 * info screen asks for an address.
 */
package com.jalnenex.tidyalbum.ui;

import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.album;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.click;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.open;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.photoIds;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.thumbs;
import static com.jalnenex.tidyalbum.ui.AlbumPhotosTest.tripAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.MediaEntry;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The photo viewer of an album and the photo info screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the first photo of the album, as a user opens the viewer. */
    static Activity viewFirst(AppHost host, Activity album) {
        // Clicks the first thumbnail of the album grid; the settled top must be the album viewer.
        thumbs(album).get(0).performClick();
        Activity viewer = host.settle();
        assertTrue(viewer instanceof AlbumPhotoActivity_);
        return viewer;
    }

    static Intent chosen(AppHost host) {
        // Only the last outgoing intent is read, so call this right after the click that sent a
        // chooser.
        Intent chooser = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void swipeFavouriteMemoEditSetAsAndShare() throws Exception {
        AppHost host = new AppHost();
        // Registers a send target; the share assertion at the end expects this exact component.
        host.addShareTarget("com.example.mail", "com.example.mail.ComposeActivity", "Mail");
        // Three photos in a Trip album; entries is read before any change, so later assertions can
        // name photos by their original index.
        long trip = tripAlbum(host, folder.getRoot(), 3);
        List<MediaEntry> entries = AlbumDataManager.getInstance().getItemsFor(trip);
        Activity viewer = viewFirst(host, open(host, trip));

        ((ViewPager) viewer.findViewById(R.id.photoViewPager)).setCurrentItem(1);
        // Paging to index 1 makes the second entry the photo that every following button acts on.
        host.settle();
        MediaEntry second = entries.get(1);

        click(host, viewer, R.id.favoriteButton);
        // The favourite goes to album 2L, which then lists only the second entry's albumName.
        assertEquals(Collections.singletonList(second.albumName), photoIds(2L));

        click(host, viewer, R.id.memoButton);
        ((EditText) viewer.findViewById(R.id.memoTextEdit)).setText("sunset at the pier");
        click(host, viewer, R.id.memoEditDoneBtn);
        // The memo is read back from the store, where it sits in the entry's thumbPath field.
        assertEquals("sunset at the pier", AlbumDataManager.getInstance().getItemsFor(trip).get(1).thumbPath);

        click(host, viewer, R.id.editPhotoButton);
        // Edit goes through a chooser whose inner ACTION_EDIT intent points at the second photo's
        // file.
        Intent edit = chosen(host);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(second.path, edit.getData().getPath());

        // The move button opens the function menu that holds set-as, move-to and key-photo.
        click(host, viewer, R.id.movePhotoButton);
        click(host, viewer, R.id.layout_function_setas);
        Intent setAs = chosen(host);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(second.path, setAs.getData().getPath());

        host.backKey();
        click(host, viewer, R.id.sharePhotoButton);
        Intent send = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share goes straight to the registered target rather than through a chooser, and streams
        // the photo's file.
        assertEquals("com.example.mail.ComposeActivity", send.getComponent().getClassName());
        assertEquals(second.path, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void moveAndKeyPhotoFromTheViewer() throws Exception {
        AppHost host = new AppHost();
        long trip = tripAlbum(host, folder.getRoot(), 3);
        // Ids in album order, taken before any change.
        List<String> ids = photoIds(trip);
        // The id of the Home album, used below as the move target.
        long home = album("Home");
        Activity viewer = viewFirst(host, open(host, trip));

        click(host, viewer, R.id.movePhotoButton);
        click(host, viewer, R.id.layout_function_keyphoto);
        click(host, viewer, R.id.keyphotoOkButton);
        // Key photo sets the album's thumbnail to the photo being viewed, here the first.
        assertEquals(ids.get(0), AlbumDataManager.getInstance().getPhotoById(trip).thumbnail);

        click(host, viewer, R.id.movePhotoButton);
        click(host, viewer, R.id.layout_function_moveto);
        Activity select = host.top();
        GridView grid = select.findViewById(R.id.selectAlbumGrid);
        // Clicks the cell whose adapter item is Home; getChildAt(i) matches adapter position i
        // only while the grid shows from its first item.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((AlbumItem) grid.getAdapter().getItem(i)).id == home) grid.getChildAt(i).performClick();
        }
        host.settle();
        // After the move, the viewer stays open.
        assertTrue(host.top() instanceof AlbumPhotoActivity_);
        assertEquals(Collections.singletonList(ids.get(0)), photoIds(home));
        // Trip keeps the other two photos in their order.
        assertEquals(ids.subList(1, 3), photoIds(trip));
    }

    @Test
    public void allPhotosOpensTheViewerWithoutTheMemoButton() throws Exception {
        AppHost host = AlbumsTest.returningUser(folder, 2, null, 0);
        // With the ALBUMS_MOVE guide off, no overlay guide of that kind is shown when the first
        // album is tapped.
        PreferenceStore.setGuideOff(RuntimeEnvironment.getApplication(), OverlayGuide.ALBUMS_MOVE);
        // Cell 0 of the launched albums screen opens all photos, whose viewer hides the memo
        // button.
        Activity viewer = viewFirst(host, AlbumsTest.tap(host, host.launch(), 0));
        assertEquals(View.GONE, viewer.findViewById(R.id.memoButton).getVisibility());
    }

    @Test
    public void removeArchiveAndDeleteFromTheViewerThenBackReloadsTheAlbum() throws Exception {
        AppHost host = new AppHost();
        // Four photos; entries keeps their original order for the file checks at the end.
        long trip = tripAlbum(host, folder.getRoot(), 4);
        List<MediaEntry> entries = AlbumDataManager.getInstance().getItemsFor(trip);
        Activity album = open(host, trip);
        Activity viewer = viewFirst(host, album);
        // from the second photo: the first change keeps the page, which then shows the next photo
        ((ViewPager) viewer.findViewById(R.id.photoViewPager)).setCurrentItem(1);
        host.settle();

        click(host, viewer, R.id.deletePhotoButton);
        click(host, viewer, R.id.deletePhotoUntidyArchive);
        click(host, viewer, R.id.untidyPhotoButton);
        // Untidy gives one photo the status rl.
        assertEquals(1, AlbumDao.getPhotoCountByStatus("rl"));

        click(host, viewer, R.id.deletePhotoButton);
        click(host, viewer, R.id.deletePhotoUntidyArchive);
        click(host, viewer, R.id.archivePhotoButton);
        // Archive gives one photo the status ar; the untidied photo still counts once.
        assertEquals(1, AlbumDao.getPhotoCountByStatus("ar"));

        click(host, viewer, R.id.deletePhotoButton);
        click(host, viewer, R.id.deletePhotoFromPhone);
        // Deleting from the phone asks for confirmation; the file goes only after the OK button.
        click(host, viewer, R.id.photoDeleteOkButton);
        // Each of the three actions took one photo out of the album's list, leaving one of the
        // four.
        assertEquals(1, photoIds(trip).size());
        assertFalse(new File(entries.get(0).path).exists());
        assertTrue(new File(entries.get(2).path).exists()); // the archived photo

        // Up returns to the same album activity, which reloads its list on the way back.
        click(host, viewer, R.id.upButton);
        assertTrue(host.top() == album);
        // The list view wraps its adapter with header support; the wrapped adapter's count leaves
        // the header rows out.
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) album.findViewById(R.id.albumGrid)).getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());
    }

    /** The device's geocoder, given the addresses a test expects it to know. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Empty by default, so a lookup finds no address unless a test fills this list first.
         */
        static List<Address> addresses = Collections.emptyList();

        /**
         * Ignores the position and the limit and returns the preset list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /**
     * The Places shadow answers geocoder lookups for this test only.
     */
    @Test
    @Config(shadows = Places.class)
    public void photoInfoShowsFileExifAndAddressAndOpensTheMap() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        camera.mkdirs();
        File photo = new File(camera, "pier.jpg");
        // A real 64 by 48 JPEG, so the info screen's size line must read 64x48 px.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_MODEL, "Pixelmaker 7");
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "2.8");
        exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "200");
        // EXIF GPS values are degree, minute and second rationals: 48 + 51/60 + 30.24/3600 =
        // 48.8584, which is why the map query must start with 48.858.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,3024/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "2/1,17/1,4020/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        // The modification time the info screen's creation date is checked against.
        photo.setLastModified(1_600_000_000_000L);
        host.addPhoto(photo);
        Address address = new Address(Locale.FRANCE);
        address.setLocality("Paris");
        address.setCountryName("France");
        // Set before the info screen asks for an address.
        Places.addresses = Collections.singletonList(address);
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        host.launch();
        long trip = album("Trip");
        AlbumDataManager.getInstance().saveAlbums(AlbumDataManager.getInstance().getAllAlbums(), trip);
        Activity viewer = viewFirst(host, open(host, trip));

        click(host, viewer, R.id.infoButton);
        Activity info = host.top();
        assertTrue(info instanceof PhotoInfoActivity_);
        assertEquals("pier.jpg", text(info, R.id.fileName));
        assertEquals("64x48 px", text(info, R.id.filePixel));
        // The size text depends on the compressor's output, so only a non-empty text is required.
        assertTrue(text(info, R.id.fileSize), text(info, R.id.fileSize).length() > 0);
        assertTrue(text(info, R.id.fileCreateDate), text(info, R.id.fileCreateDate).startsWith("2020-09-1"));
        String place = text(info, R.id.fileInfoLocationAddress);
        // The address line is built from the locality and country the shadow returns.
        assertTrue(place, place.contains("Paris") && place.contains("France"));
        assertTrue(text(info, R.id.exifModel), text(info, R.id.exifModel).contains("Pixelmaker 7"));
        assertTrue(text(info, R.id.exifAperture), text(info, R.id.exifAperture).contains("2.8"));
        assertTrue(text(info, R.id.exifIso), text(info, R.id.exifIso).contains("200"));

        click(host, info, R.id.fileInfoOpenMap);
        Intent map = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map link's query starts with the decimal latitude worked out above.
        assertTrue(map.getDataString(), map.getDataString().startsWith("http://maps.google.com/maps?q=48.858"));
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
