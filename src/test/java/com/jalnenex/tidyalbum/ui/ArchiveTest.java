/*
 * Robolectric tests of the archive list, an archived group and the archived photo viewer.
 * archived() fills a temporary camera folder, launches the app so the photos reach the store, then
 * archives a given number of them through deleteAlbumList. The tests then drive the screens with
 * clicks and check the photo counts per status in AlbumDao. The host field belongs to one test and
 * is set by archived(), so archived() must run before open() or click().
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.myalbums.cn.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The archive, an archived group and the archived photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null until archived() runs.
     */
    private AppHost host;

    /** The photos are synced into the roll at the albums screen; the given number of them are archived. */
    private void archived(int photos, int archived) throws Exception {
        host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        for (int i = 0; i < photos; i++) {
            // The red channel 40 * i % 256 stays within 0..255; for example, i = 7 gives 280 % 256
            // = 24.
            host.addPhoto(camera, "p" + i + ".jpg", Color.rgb(40 * i % 256, 90, 160), 1_600_000_000_000L + i * 60_000L);
        }
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        // There is no explicit sync here; the launch is what fills the store, as the "rl" counts
        // the tests then read show.
        host.launch();
        // With a null second argument, the tests' counts show that these entries then carry status
        // "ar".
        AlbumDataManager.getInstance().deleteAlbumList(AlbumDao.getPhotosByStatus("rl", archived), null);
    }

    private Activity open(Class<? extends Activity> screen) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Returns the child at a visible row index of the list found by listId.
     */
    private static View row(Activity screen, int listId, int index) {
        return ((ViewGroup) screen.findViewById(listId)).getChildAt(index);
    }

    private void click(View view) {
        // Asserts the view has a click listener, then settles so the next lookup sees the result.
        assertTrue(view.performClick());
        host.settle();
    }

    @Test
    public void theArchiveUnarchivesAWholeGroup() throws Exception {
        archived(3, 2);
        // Every guide is turned off so no overlay blocks the menu.
        for (OverlayGuide guide : OverlayGuide.values()) {
            PreferenceStore.setGuideOff(RuntimeEnvironment.getApplication(), guide);
        }
        Activity roll = open(RollUntidyActivity_.class);
        click(roll.findViewById(R.id.setupMenuButton));
        assertEquals("2", ((TextView) roll.findViewById(R.id.menuArchivedCount)).getText().toString());
        click(roll.findViewById(R.id.layout_archived));
        Activity archive = host.top();
        assertTrue(archive instanceof Menu_ArchivedPhotosActivity_);
        assertEquals(View.GONE, archive.findViewById(R.id.noArchivedPhotos).getVisibility());
        // Both archived photos appear under a single row.
        assertEquals(1, ((ViewGroup) archive.findViewById(R.id.archivedListView)).getChildCount());

        click(row(archive, R.id.archivedListView, 0).findViewById(R.id.unarchiveButton));
        // Unarchiving a row first shows a confirm popup, and OK applies it.
        assertEquals(View.VISIBLE, archive.findViewById(R.id.unarchivePopup).getVisibility());
        click(archive.findViewById(R.id.unarchiveOkButton));

        // All three photos are back under "rl", and the archive screen closes once it is empty.
        assertEquals(0, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals(3, AlbumDao.getPhotoCountByStatus("rl"));
        assertTrue(archive.isFinishing());
    }

    @Test
    public void aGroupUnarchivesTheSelectedAndDeletesTheSelectedOrAll() throws Exception {
        archived(10, 10);
        Activity archive = open(Menu_ArchivedPhotosActivity_.class);
        // The row's "more" button opens the group screen.
        click(row(archive, R.id.archivedListView, 0).findViewById(R.id.more));
        Activity group = host.top();
        assertTrue(group instanceof Menu_ArchivedPhotosGroupActivity_);

        click(group.findViewById(R.id.selectPhotosButton));
        click(group.findViewById(R.id.unarchiveButton));
        // With nothing selected, unarchive shows no popup.
        assertNotEquals("nothing selected", View.VISIBLE, group.findViewById(R.id.unarchivePopup).getVisibility());
        // Two photos in the first grid row are selected.
        click(row(group, R.id.archivedPhotoGroupGrid, 0).findViewById(R.id.photoImage1));
        click(row(group, R.id.archivedPhotoGroupGrid, 0).findViewById(R.id.photoImage2));
        click(group.findViewById(R.id.unarchiveButton));
        click(group.findViewById(R.id.unarchiveOkButton));
        // 10 - 2 = 8 stay under "ar" and 2 move to "rl".
        assertEquals(8, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals(2, AlbumDao.getPhotoCountByStatus("rl"));

        // Select mode is entered again before picking the next photo.
        click(group.findViewById(R.id.selectPhotosButton));
        click(row(group, R.id.archivedPhotoGroupGrid, 0).findViewById(R.id.photoImage1));
        click(group.findViewById(R.id.removeButton));
        click(group.findViewById(R.id.photoDeleteOkButton));
        assertEquals(7, AlbumDao.getPhotoCountByStatus("ar"));
        // One deleted leaves 7 under "ar" and 9 in total, so delete removes the photo from the
        // store rather than changing its status.
        assertEquals(9, AlbumDao.getPhotoCount());

        click(group.findViewById(R.id.deleteAllButton));
        click(group.findViewById(R.id.photoDeleteAllOkButton));
        assertEquals(0, AlbumDao.getPhotoCountByStatus("ar"));
        // Deleting all removes the 7 left, so 9 - 7 = 2 remain: the two unarchived photos.
        assertEquals(2, AlbumDao.getPhotoCount());
    }

    @Test
    public void theViewerSharesShowsInfoUnarchivesAndDeletes() throws Exception {
        archived(3, 3);
        // Registers a share target for the share button to resolve to.
        host.addShareTarget("org.example.mail", "org.example.mail.Send", "Mail");
        Activity archive = open(Menu_ArchivedPhotosActivity_.class);
        click(row(archive, R.id.archivedListView, 0).findViewById(R.id.photoImageArchive2));
        Activity viewer = host.top();
        assertTrue(viewer instanceof Menu_ArchivedPhotoActivity_);

        click(viewer.findViewById(R.id.infoButton));
        assertTrue(host.top() instanceof PhotoInfoActivity_);
        // Back returns to the viewer before sharing.
        host.back();
        click(viewer.findViewById(R.id.shareButton));
        // Takes the last intent the host recorded as sent.
        Intent shared = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("org.example.mail.Send", shared.getComponent().getClassName());
        // The stream extra points at the photo file, which ends in .jpg.
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpg"));

        click(viewer.findViewById(R.id.unarchiveButton));
        // The viewer's photo moves from "ar" to "rl", and the viewer stays open for the delete
        // that follows.
        assertEquals(2, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals(1, AlbumDao.getPhotoCountByStatus("rl"));
        click(viewer.findViewById(R.id.deleteButton));
        click(viewer.findViewById(R.id.photoDeleteOkButton));
        assertEquals(1, AlbumDao.getPhotoCountByStatus("ar"));
        // 3 - 1 = 2 photos remain in total, one of them still archived.
        assertEquals(2, AlbumDao.getPhotoCount());
    }
}
