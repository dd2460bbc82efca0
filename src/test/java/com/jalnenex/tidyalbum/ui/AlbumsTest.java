/*
 * Robolectric tests of the albums home screen, driven through the AppHost harness. Helpers fill a
 * temporary camera folder with photos, mark the app initialized, sync, and insert albums through
 * AlbumDataManager before the screen launches, so the grid shows data prepared beforehand. The
 * tests then tap or drag grid tiles with synthetic MotionEvents at tile centres and call
 * host.settle() so the resulting activity comes to the top. Afterwards they check both the views
 * and the stored albums. The helpers are static and package-visible, and every data call goes
 * through AlbumDataManager.getInstance().
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.AlbumDataSource;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /**
     * Gives each test a fresh root for its camera folder, removed when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A returning user whose camera holds the photos, already imported (the sync the tour ran),
     * and one album per title, each holding the given number of the newest photos of the roll.
     */
    static AppHost returningUser(TemporaryFolder folder, int photos, String title, int inAlbum) throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        for (int i = 0; i < photos; i++) {
            // Each photo gets its own green value and a timestamp one minute after the previous
            // one, so p00 is oldest. For example, photos=3 makes p00, p01 and p02 at the base
            // time, +60 000 ms and +120 000 ms.
            host.addPhoto(camera, String.format("p%02d.jpg", i), Color.rgb(200, 7 * i, 40), 1_600_000_000_000L + i * 60_000L);
        }
        // The initialized flag is set before any launch, which these tests treat as the state of a
        // user who has finished the tour.
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        // The sync must come before album(), which draws photos from AlbumDao by status and finds
        // none in photos not yet imported.
        AlbumDataManager.getInstance().sync();
        // A null title adds no album, and inAlbum is then ignored.
        if (title != null) {
            album(title, inAlbum);
        }
        return host;
    }

    /** A returning user (the tour done) with one photo opens the albums screen, its side menu and there this item. */
    static Activity openMenuItem(AppHost host, File root, int itemId) throws Exception {
        // The photo is added before the flag is set and the app launched, so the first screen has
        // content.
        host.addPhoto(new File(root, "Camera"), "a.jpg", Color.RED, 1_600_000_000_000L);
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        Activity albums = host.launch();
        albums.findViewById(R.id.menuSlideButton).performClick();
        // The settle lets the slide menu open before its item is looked up and clicked.
        host.settle();
        albums.findViewById(itemId).performClick();
        return host.settle();
    }

    /** An album made from the newest photos of the roll, as the roll's "tidy up" makes it. */
    static long album(String title, int photos) {
        AlbumDataSource data = AlbumDataManager.getInstance();
        AlbumItem album = new AlbumItem();
        album.title = title;
        album.dateTaken = "3g";
        album.location = "tad";
        // The returned long serves as the album id to which saveAlbums links photos.
        long id = data.insertPhoto(album);
        if (photos > 0) {
            // Links up to `photos` entries of status "rl" to the new album. Zero skips the call,
            // leaving the album empty.
            data.saveAlbums(AlbumDao.getPhotosByStatus("rl", photos), id);
        }
        return id;
    }

    /**
     * Titles come in the order getAllPhotos returns them, which the drag test reads as the stored
     * album order.
     */
    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (AlbumItem album : AlbumDataManager.getInstance().getAllPhotos()) {
            titles.add(album.title);
        }
        return titles;
    }

    static DraggableGridView grid(Activity albums) {
        return albums.findViewById(R.id.albumContainer);
    }

    /**
     * The caller passes the same downAt for every event of one gesture so they form a single
     * gesture. The point is the tile's centre, and metaState is 0.
     */
    static MotionEvent touch(int action, View tile, long downAt) {
        return MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action,
                (tile.getLeft() + tile.getRight()) / 2f, (tile.getTop() + tile.getBottom()) / 2f, 0);
    }

    /** A finger taps the tile of the albums grid. */
    static Activity tap(AppHost host, Activity albums, int index) {
        // Index counts grid children: the built-in tiles come first and the create tile last, as
        // the first test shows.
        View tile = grid(albums).getChildAt(index);
        long at = SystemClock.uptimeMillis();
        grid(albums).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, tile, at));
        // No settle runs between DOWN and UP, unlike in the drag test, so nothing posted by the
        // DOWN runs before the UP arrives.
        grid(albums).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, tile, at));
        return host.settle();
    }

    @Test
    public void theHomeScreenShowsTheAlbumsAndBackTwiceLeaves() throws Exception {
        AppHost host = returningUser(folder, 3, null, 0);
        // Turning the move guide off keeps its overlay from covering the grid.
        PreferenceStore.setGuideOff(RuntimeEnvironment.getApplication(), OverlayGuide.ALBUMS_MOVE);
        album("Trip", 2);

        Activity albums = host.launch();

        assertTrue(albums instanceof AlbumsActivity_);
        DraggableGridView grid = grid(albums);
        // Four tiles: two built-in ones, Trip, and the create tile last.
        assertEquals(4, grid.getChildCount());
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.albumTitle)).getText().toString();
        }
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.album_name_all), shown[0]);
        assertEquals(app.getString(R.string.album_name_favorite), shown[1]);
        assertEquals("Trip", shown[2]);
        assertEquals(app.getString(R.string.album_name_new), shown[3]);
        // Index 2 of the stored list is Trip, right after the two built-ins, so stored order
        // matches grid order. Trip holds photos and has a thumbnail path.
        assertNotNull(AlbumDataManager.getInstance().getAllPhotos().get(2).thumbnailPath);

        // The first back keeps the albums screen and shows a toast. The second returns null, which
        // the test takes as the screen having closed.
        assertSame(albums, host.backKey());
        assertEquals(app.getString(R.string.albums_backpressed), ShadowToast.getTextOfLatestToast());
        assertNull(host.backKey());
    }

    @Test
    public void longPressAndDragMovesAnAlbumAndTheOrderIsKept() throws Exception {
        // Trip sits at grid index 2 and Party, added next, at 3. The move guide stays on here, so
        // its hint appears.
        AppHost host = returningUser(folder, 3, "Trip", 1);
        album("Party", 1);
        Activity albums = host.launch();

        View hint = albums.findViewById(R.id.overlayGuideView);
        assertNotNull(hint);
        // Dismissing the hint records ALBUMS_MOVE as shown.
        hint.findViewById(R.id.overlayGuideOkButton).performClick();
        host.settle();
        assertTrue(PreferenceStore.getShownGuides(albums, OverlayGuide.ALBUMS_MOVE).contains(OverlayGuide.ALBUMS_MOVE));

        DraggableGridView grid = grid(albums);
        View party = grid.getChildAt(3);
        long at = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, party, at));
        // Settling after DOWN lets time-posted work run, turning the touch into the long press
        // that starts the drag. The moves and the lift then all land on Trip's tile centre.
        host.settle();
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, grid.getChildAt(2), at));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, grid.getChildAt(2), at));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, grid.getChildAt(2), at));
        host.settle();

        // Party now comes before Trip in the stored order. The built-in titles are compared as
        // literal English text.
        assertEquals(List.of("All Photos", "Favorites", "Party", "Trip"), titles());
        // The same view object has moved to index 2.
        assertEquals(party, grid.getChildAt(2));
    }

    @Test
    public void theLastTileAndTheMenuMakeEmptyAlbumsAndAnEmptyNameGetsThePlaceholder() throws Exception {
        AppHost host = returningUser(folder, 2, null, 0);
        Activity albums = host.launch();

        // The last grid tile opens the create screen.
        Activity create = tap(host, albums, grid(albums).getChildCount() - 1);
        assertTrue(create instanceof Menu_NewAlbumActivity_);
        ((EditText) create.findViewById(R.id.albumTitleEdit)).setText("Trip");
        create.findViewById(R.id.viewType4).performClick();
        create.findViewById(R.id.albumCreateButton).performClick();
        assertSame(albums, host.settle());
        // The grid grew from three tiles to four.
        assertEquals(4, grid(albums).getChildCount());

        albums.findViewById(R.id.menuSlideButton).performClick();
        host.settle();
        albums.findViewById(R.id.layout_newalbum).performClick();
        create = host.settle();
        assertTrue(create instanceof Menu_NewAlbumActivity_);
        // No title is typed this time, so the stored title becomes the album_name_nothing string.
        create.findViewById(R.id.viewTypeDynamic).performClick();
        create.findViewById(R.id.albumCreateButton).performClick();
        assertSame(albums, host.settle());

        // subList(2, 4) takes the two new albums after the two built-ins, in creation order.
        List<AlbumItem> made = AlbumDataManager.getInstance().getAllPhotos().subList(2, 4);
        assertEquals("Trip", made.get(0).title);
        assertEquals("4g", made.get(0).dateTaken);
        assertEquals(albums.getString(R.string.album_name_nothing), made.get(1).title);
        assertEquals("dg", made.get(1).dateTaken);
        assertEquals("lu", made.get(1).type);
        assertEquals("tad", made.get(1).location);
        // The album made later carries the larger rotation value.
        assertTrue(made.get(1).rotation > made.get(0).rotation);
        assertEquals(0, AlbumDataManager.getInstance().getItemsFor(made.get(1).id).size());
    }

    @Test
    public void aTileOpensItsAlbum() throws Exception {
        AppHost host = returningUser(folder, 3, "Trip", 2);
        PreferenceStore.setGuideOff(RuntimeEnvironment.getApplication(), OverlayGuide.ALBUMS_MOVE);
        Activity albums = host.launch();

        // Index 2 is Trip's tile.
        AlbumActivity album = (AlbumActivity) tap(host, albums, 2);

        assertEquals("Trip", album.titleText.getText().toString());
        assertEquals(2, album.albumHolder.getItems().size());
    }

    @Test
    public void aSearchResultOpensItsAlbumScrolledToThePhoto() throws Exception {
        // All 30 photos go into Trip.
        AppHost host = returningUser(folder, 30, "Trip", 30);
        long albumId = AlbumDataManager.getInstance().getAllPhotos().get(2).id;
        List<MediaEntry> photos = AlbumDataManager.getInstance().getItemsFor(albumId);
        long found = photos.get(27).id;

        AlbumActivity album = (AlbumActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity_.class)
                .putExtra("albumId", albumId).putExtra("photoId", found).putExtra("isSearchCall", true));

        // Integer division: 27 / 3 + 1 = 10, the list position the test expects to be visible for
        // photo 27 at three photos per row.
        int row = 27 / 3 + 1;
        // A first visible position above 0 shows the list was scrolled.
        assertTrue(album.photoListView.getFirstVisiblePosition() > 0);
        assertTrue(row <= album.photoListView.getLastVisiblePosition());
        // A search call hides the sort button.
        assertEquals(View.GONE, album.sortButton.getVisibility());
    }
}
