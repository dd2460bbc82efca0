/*
 * Drives the album screen's edit mode through AppHost: it opens an album from the home screen,
 * clicks views by id, and uses host.settle() to run pending work and return the top activity.
 * After each flow the stored album is read back through AlbumDataManager to check its title,
 * view-type code, key photo, sort code or deletion, and what became of its photos.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumEditTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;
    private long albumId;

    /** The album screen of an album holding the given number of photos, opened from the home screen. */
    private AlbumActivity openAlbum(int photos) throws Exception {
        // The later tests expect four photos overall: deleting a two-photo album leaves two in
        // "rl", and sending its photos back makes four.
        host = AlbumsTest.returningUser(folder, 4, "Trip", photos);
        PreferenceStore.setGuideOff(RuntimeEnvironment.getApplication(), OverlayGuide.ALBUMS_MOVE);
        // Index 2 is the first entry after the two built-in albums, and it is the same position
        // tapped on the home screen below.
        albumId = AlbumDataManager.getInstance().getAllPhotos().get(2).id;
        return (AlbumActivity) AlbumsTest.tap(host, host.launch(), 2);
    }

    private AlbumItem stored() {
        return AlbumDataManager.getInstance().getPhotoById(albumId);
    }

    private List<String> fileNames() {
        List<String> names = new ArrayList<>();
        for (MediaEntry entry : AlbumDataManager.getInstance().getItemsFor(albumId)) {
            names.add(new File(entry.path).getName());
        }
        return names;
    }

    @Test
    public void editModeRenamesChangesTheViewTypeAndTakesAKeyPhoto() throws Exception {
        AlbumActivity album = openAlbum(3);
        // The settings button switches the screen into edit mode, where the title, view-type and
        // key-photo controls below are used.
        album.findViewById(R.id.albumSettingButtonOver).performClick();
        host.settle();

        album.findViewById(R.id.albumTitleButton).performClick();
        ((EditText) album.findViewById(R.id.albumTitleEditMode)).setText("Holiday");
        album.findViewById(R.id.viewType4).performClick();
        // tapToChange starts SelectKeyPhotoActivity_. Picking photoImage3 returns to the same
        // album activity instance, not a new one.
        album.findViewById(R.id.tapToChange).performClick();
        Activity pick = host.settle();
        assertTrue(pick instanceof SelectKeyPhotoActivity_);
        pick.findViewById(R.id.photoImage3).performClick();
        assertSame(album, host.settle());
        album.findViewById(R.id.settingDoneLayer).performClick();
        host.settle();
        // After done, the settings button shows again and tapToChange is hidden, so edit mode has
        // ended.
        assertTrue(album.findViewById(R.id.albumSettingButtonOver).isShown());
        assertFalse(album.findViewById(R.id.tapToChange).isShown());

        AlbumItem saved = stored();
        assertEquals("Holiday", saved.title);
        // Pressing viewType4 is stored as "4g" in dateTaken.
        assertEquals("4g", saved.dateTaken);
        // photoImage3 maps to the third item of the album, index 2, whose path becomes the key
        // photo.
        assertEquals(AlbumDataManager.getInstance().getItemsFor(albumId).get(2).path, saved.thumbnailPath);
        assertEquals("Holiday", album.titleText.getText().toString());
    }

    @Test
    public void anEmptyNameKeepsTheTitle() throws Exception {
        AlbumActivity album = openAlbum(1);
        album.findViewById(R.id.albumSettingButtonOver).performClick();
        album.findViewById(R.id.albumTitleButton).performClick();
        ((EditText) album.findViewById(R.id.albumTitleEditMode)).setText("");
        album.findViewById(R.id.settingDoneLayer).performClick();
        host.settle();

        assertEquals("Trip", stored().title);
    }

    @Test
    public void theSixOrdersSortTheAlbum() throws Exception {
        AlbumActivity album = openAlbum(4);
        // Sort tags 1 to 6 map in order to these codes, which are saved in the album's location
        // field.
        String[] codes = {"taa", "tad", "tca", "tcd", "fna", "fnd"};
        for (int tag = 1; tag <= 6; tag++) {
            album.findViewById(R.id.sortArrowText).performClick();
            Activity sort = host.settle();
            assertTrue(sort instanceof AlbumSortActivity_);
            sort.getWindow().getDecorView().findViewWithTag(String.valueOf(tag)).performClick();
            sort.findViewById(R.id.closeBtnLayer).performClick();
            assertSame(album, host.settle());
            // Each pass opens a fresh sort screen, and the code is stored by the time it closes
            // and the album is back on top.
            assertEquals(codes[tag - 1], stored().location);
        }
        // The last order set is "fnd", which lists file names in descending order.
        assertEquals(List.of("p03.jpg", "p02.jpg", "p01.jpg", "p00.jpg"), fileNames());

        album.findViewById(R.id.sortArrowText).performClick();
        Activity sort = host.settle();
        // Tag 5, "fna", turns the list back to ascending order and sets the sort label to its
        // matching string.
        sort.getWindow().getDecorView().findViewWithTag("5").performClick();
        sort.findViewById(R.id.closeBtnLayer).performClick();
        host.settle();
        assertEquals(List.of("p00.jpg", "p01.jpg", "p02.jpg", "p03.jpg"), fileNames());
        assertEquals(album.getString(R.string.album_edit_sort_by_filename_asc), album.sortText.getText().toString());
    }

    /**
     * Opens edit mode, taps delete and confirms, then returns whatever is on top. That is the
     * albums screen for an empty album, or the same album screen offering a choice for its photos.
     */
    private Activity deleteAlbum(AlbumActivity album) {
        album.findViewById(R.id.albumSettingButtonOver).performClick();
        host.settle();
        album.findViewById(R.id.albumDeleteButton).performClick();
        host.settle();
        album.findViewById(R.id.deleteOkButton).performClick();
        return host.settle();
    }

    @Test
    public void anEmptyAlbumIsDeletedAtOnce() throws Exception {
        Activity albums = deleteAlbum(openAlbum(0));

        assertTrue(albums instanceof AlbumsActivity_);
        assertNull(stored());
    }

    @Test
    public void anAlbumsPhotosCanGoBackToTheRoll() throws Exception {
        AlbumActivity album = openAlbum(2);
        deleteAlbum(album);
        // With photos inside, confirming the delete leaves a choice on the album screen. Untidy
        // sends them to "rl", which makes all four photos "rl".
        album.findViewById(R.id.untidyButton).performClick();

        assertTrue(host.settle() instanceof AlbumsActivity_);
        assertNull(stored());
        assertEquals(4, AlbumDao.getPhotoCountByStatus("rl"));
    }

    @Test
    public void anAlbumsPhotosCanGoToTheArchive() throws Exception {
        AlbumActivity album = openAlbum(2);
        deleteAlbum(album);
        album.findViewById(R.id.archiveButton).performClick();

        assertTrue(host.settle() instanceof AlbumsActivity_);
        assertNull(stored());
        // Both photos of the deleted album now carry "ar".
        assertEquals(2, AlbumDao.getPhotoCountByStatus("ar"));
    }

    @Test
    public void anAlbumsPhotosCanBeDeletedFromThePhone() throws Exception {
        AlbumActivity album = openAlbum(2);
        // The entries are taken before deletion, since the album's rows are gone afterwards.
        List<MediaEntry> photos = AlbumDataManager.getInstance().getItemsFor(albumId);
        deleteAlbum(album);
        album.findViewById(R.id.deleteButton).performClick();
        host.settle();
        album.findViewById(R.id.photoDeleteAllOkButton).performClick();

        assertTrue(host.settle() instanceof AlbumsActivity_);
        assertNull(stored());
        // The first file is removed from disk, no photo is left in "al", and the other two stay in
        // "rl".
        assertFalse(new File(photos.get(0).path).exists());
        assertEquals(0, AlbumDao.getPhotoCountByStatus("al"));
        assertEquals(2, AlbumDao.getPhotoCountByStatus("rl"));
    }
}
