/*
 * Tests the selection bar of an album screen, where photos are selected by tap, drag or select-all
 * and then shared, moved, added to favourites, removed, archived or deleted. The static helpers
 * set up a returning user whose "Trip" album holds every added photo, open the album by intent,
 * find grid thumbnails and fire clicks or a touch drag. Each action is followed by host.settle()
 * before checks. Results are read back through AlbumDataManager, AlbumDao, the host's started and
 * sent lists, and files on disk.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Select photos of an album, share, move, favour, remove, archive or delete them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A returning user's start with the photos in the media store, and an album "Trip" that holds them all. */
    static long tripAlbum(AppHost host, File root, int photos) throws Exception {
        // Each photo gets its own colour and a timestamp one minute after the previous one; for i
        // = 2 the red part is 80 and the time is 120 000 ms after the base.
        File camera = new File(root, "Camera");
        for (int i = 0; i < photos; i++) {
            host.addPhoto(camera, "p" + i + ".jpg", Color.rgb(40 * i % 255, 90, 200), 1_600_000_000_000L + i * 60_000L);
        }
        // The app is marked as initialized before launch, so the start follows the path of an app
        // that has already been set up.
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        // Each pass settles once more and checks the new top activity.
        for (Activity top = host.launch(); !(top instanceof AlbumsActivity_); top = host.settle()) {
            // the splash opens the albums screen after its minimum time on screen
        }
        long trip = album("Trip");
        // Puts the photos into the new album. The count check below confirms it holds one entry
        // per added photo.
        AlbumDataManager.getInstance().saveAlbums(AlbumDataManager.getInstance().getAllAlbums(), trip);
        assertEquals(photos, photoIds(trip).size());
        return trip;
    }

    static long album(String title) {
        AlbumItem item = new AlbumItem();
        item.title = title;
        // Only the title is set, and the returned id is used as the album id.
        return AlbumDataManager.getInstance().insertPhoto(item);
    }

    /** Opens the album as the albums screen does. */
    static Activity open(AppHost host, long albumId) {
        // The id goes in as a Long extra under "albumId". The check requires an AlbumActivity_
        // whose list adapter is already set, with the started list as the failure message.
        Activity album = host.start(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity_.class).putExtra("albumId", Long.valueOf(albumId)));
        assertTrue(host.started.toString(), album instanceof AlbumActivity_ && ((AlbumActivity) album).listAdapter != null);
        return album;
    }

    static List<String> photoIds(long albumId) {
        List<String> ids = new ArrayList<>();
        for (MediaEntry entry : AlbumDataManager.getInstance().getItemsFor(albumId)) {
            // In an album entry, albumName holds the photo id.
            ids.add(entry.albumName);
        }
        return ids;
    }

    /** The thumbnails of the grid, in order. */
    static List<View> thumbs(Activity album) {
        // The grid's children are rows. Only clickable children of each row count as thumbnails,
        // kept in row order.
        ViewGroup grid = album.findViewById(R.id.albumGrid);
        List<View> thumbs = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) grid.getChildAt(i);
                for (int n = 0; n < row.getChildCount(); n++) {
                    if (row.getChildAt(n).isClickable()) thumbs.add(row.getChildAt(n));
                }
            }
        }
        return thumbs;
    }

    static void click(AppHost host, Activity activity, int id) {
        activity.findViewById(id).performClick();
        host.settle();
    }

    static String selectedText(Activity album) {
        return ((TextView) album.findViewById(R.id.photoSelectedCount)).getText().toString();
    }

    /**
     * Builds the plural text for a count, with the count passed as a string argument, to compare
     * with the selected-count label.
     */
    static String selected(int count) {
        return RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.photo_selected_count, count, String.valueOf(count));
    }

    /** A finger put on one thumbnail and drawn sideways to another. */
    static void drag(AppHost host, Activity activity, View from, View to) {
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationOnScreen(a);
        to.getLocationOnScreen(b);
        // The finger moves from the centre of the first view to the centre of the second, at the
        // first view's height. For x0 = 0 and x1 = 300, move 3 of 6 lands at 150.
        float x0 = a[0] + from.getWidth() / 2f;
        float x1 = b[0] + to.getWidth() / 2f;
        float y = a[1] + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 6; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 6, y, 0));
        }
        // The up event comes 140 ms after down, 20 ms after the last move, and settle then runs
        // what the gesture started.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x1, y, 0));
        host.settle();
    }

    @Test
    public void dragSelectsPhotosAndShareSendsThemThroughTheChooser() throws Exception {
        AppHost host = new AppHost();
        host.addShareTarget("com.example.mail", "com.example.mail.ComposeActivity", "Mail");
        long trip = tripAlbum(host, folder.getRoot(), 3);
        Activity album = open(host, trip);

        click(host, album, R.id.selectPhotosButtonLayer);
        List<View> thumbs = thumbs(album);
        assertEquals(3, thumbs.size());
        // Dragging from the first to the third thumbnail selects all three, the middle one
        // included.
        drag(host, album, thumbs.get(0), thumbs.get(2));
        assertEquals(selected(3), selectedText(album));

        click(host, album, R.id.shareButton);

        assertTrue(host.started.contains(ChooserActivity_.class.getName()));
        // The last sent intent is addressed to the registered Mail component and carries one
        // stream URI per selected photo.
        Intent send = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.example.mail.ComposeActivity", send.getComponent().getClassName());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, streams.size());
    }

    @Test
    public void shareNeedsOneToTwentySelectedPhotos() throws Exception {
        AppHost host = new AppHost();
        host.addShareTarget("com.example.mail", "com.example.mail.ComposeActivity", "Mail");
        long trip = tripAlbum(host, folder.getRoot(), 21);
        Activity album = open(host, trip);
        album.findViewById(R.id.selectPhotosButtonLayer).performClick();
        // With 21 photos, the multi-select guide overlay appears first. Its OK removes the view
        // and records ALBUM_MULTISELECT as shown.
        album.findViewById(R.id.overlayGuideOkButton).performClick();
        host.settle();
        assertNull(album.findViewById(R.id.overlayGuideView));
        assertTrue(PreferenceStore.getShownGuides(album, new OverlayGuide[] {OverlayGuide.ALBUM_MULTISELECT}).contains(OverlayGuide.ALBUM_MULTISELECT));

        // Sharing with nothing selected starts no chooser.
        click(host, album, R.id.shareButton);
        assertFalse(host.started.contains(ChooserActivity_.class.getName()));

        click(host, album, R.id.allSelectText);
        assertEquals(selected(21), selectedText(album));
        click(host, album, R.id.shareButton);
        // With all 21 selected, the share is refused too and nothing is sent.
        assertFalse(host.started.contains(ChooserActivity_.class.getName()));
        assertTrue(host.sent.isEmpty());
    }

    @Test
    public void moveSelectedPhotosToAnotherAlbum() throws Exception {
        AppHost host = new AppHost();
        long trip = tripAlbum(host, folder.getRoot(), 3);
        List<String> ids = photoIds(trip);
        long home = album("Home");
        Activity album = open(host, trip);
        click(host, album, R.id.selectPhotosButtonLayer);
        click(host, album, R.id.allSelectText);
        click(host, album, R.id.moveButton);
        // moveButton opens a function menu, and moveto starts SelectAlbumToMoveActivity_.
        click(host, album, R.id.layout_function_moveto);

        Activity select = host.top();
        assertTrue(select instanceof SelectAlbumToMoveActivity_);
        GridView grid = select.findViewById(R.id.selectAlbumGrid);
        int position = -1;
        // Finds Home by id in the adapter, then clicks the grid child at that position; this
        // relies on every album's view being laid out as a child.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((AlbumItem) grid.getAdapter().getItem(i)).id == home) position = i;
        }
        grid.getChildAt(position).performClick();
        host.settle();

        assertTrue(host.top() instanceof AlbumActivity_);
        assertTrue(photoIds(trip).isEmpty());
        // Trip is emptied and Home holds the same ids in the same order.
        assertEquals(ids, photoIds(home));
    }

    @Test
    public void moveSelectedPhotosToANewAlbumShowsTheResult() throws Exception {
        AppHost host = new AppHost();
        long trip = tripAlbum(host, folder.getRoot(), 3);
        Activity album = open(host, trip);
        click(host, album, R.id.selectPhotosButtonLayer);
        click(host, album, R.id.allSelectText);
        click(host, album, R.id.moveButton);
        click(host, album, R.id.layout_function_create);

        Activity create = host.top();
        assertTrue(create instanceof AlbumCreateMoveActivity_);
        ((EditText) create.findViewById(R.id.albumTitleEdit)).setText("Beach");
        click(host, create, R.id.albumCreateButton);

        assertTrue(host.top() instanceof AlbumActivity_);
        assertTrue(photoIds(trip).isEmpty());
        AlbumItem beach = null;
        for (AlbumItem item : AlbumDataManager.getInstance().getAllPhotos()) {
            if ("Beach".equals(item.title)) beach = item;
        }
        assertEquals(3, photoIds(beach.id).size());
        View popup = album.findViewById(R.id.layout_popup_album_createmove);
        assertEquals(View.VISIBLE, popup.getVisibility());
        String text = ((TextView) popup.findViewById(R.id.createPopupText)).getText().toString();
        // The popup on the album screen names the new album and the count 3.
        assertTrue(text, text.contains("Beach") && text.contains("3"));
    }

    @Test
    public void addSelectedPhotosToFavorites() throws Exception {
        AppHost host = new AppHost();
        long trip = tripAlbum(host, folder.getRoot(), 3);
        Activity album = open(host, trip);
        click(host, album, R.id.selectPhotosButtonLayer);
        click(host, album, R.id.allSelectText);
        click(host, album, R.id.moveButton);
        click(host, album, R.id.layout_function_favorite);

        // Favourites copy rather than move: the built-in album 2 gets the same ids in the same
        // order, and Trip keeps all three.
        assertEquals(photoIds(trip), photoIds(2L));
        assertEquals(3, photoIds(trip).size());
    }

    @Test
    public void removeArchiveAndDeleteSelectedPhotos() throws Exception {
        AppHost host = new AppHost();
        long trip = tripAlbum(host, folder.getRoot(), 3);
        List<MediaEntry> entries = AlbumDataManager.getInstance().getItemsFor(trip);
        Activity album = open(host, trip);

        click(host, album, R.id.selectPhotosButtonLayer);
        click(host, album, R.id.removeButton);
        // With no photo selected, remove does not open the delete popup.
        assertEquals(View.GONE, album.findViewById(R.id.layout_popup_delete).getVisibility());

        thumbs(album).get(0).performClick();
        host.settle();
        assertEquals(selected(1), selectedText(album));
        click(host, album, R.id.removeButton);
        // deletePhotoUntidyArchive opens the choice between untidy and archive, and untidy sends
        // the selected photo to "rl".
        click(host, album, R.id.deletePhotoUntidyArchive);
        click(host, album, R.id.untidyPhotoButton);
        assertEquals(1, AlbumDao.getPhotoCountByStatus("rl"));

        // Selection mode is entered again for each round. The removed photo has left the grid, so
        // index 0 is the next photo.
        click(host, album, R.id.selectPhotosButtonLayer);
        thumbs(album).get(0).performClick();
        host.settle();
        click(host, album, R.id.removeButton);
        click(host, album, R.id.deletePhotoUntidyArchive);
        click(host, album, R.id.archivePhotoButton);
        assertEquals(1, AlbumDao.getPhotoCountByStatus("ar"));

        click(host, album, R.id.selectPhotosButtonLayer);
        thumbs(album).get(0).performClick();
        host.settle();
        click(host, album, R.id.removeButton);
        // deletePhotoFromPhone asks for confirmation before the file is removed.
        click(host, album, R.id.deletePhotoFromPhone);
        click(host, album, R.id.photoDeleteOkButton);
        assertTrue(photoIds(trip).isEmpty());
        int gone = 0;
        for (MediaEntry entry : entries) {
            if (!new File(entry.path).exists()) gone++;
        }
        // Of the three files, only the one deleted in the last round is gone; the untidied and
        // archived ones stay on disk.
        assertEquals(1, gone);
    }
}
