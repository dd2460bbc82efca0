/*
 * Robolectric tests of the tutorial tour, using AppHost to add photos and launch the app. On first
 * run, the intro button imports the device photos into the roll with "rl" status. From the tour's
 * last page, "Let's go" offers a smart group; OK makes it an album and Cancel leaves the photos in
 * the roll. From help, the tour is replayed without the import, and its last button returns to
 * help.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Four photos of one morning: the smart grouping makes one group of them. */
    private AppHost hostWithPhotos() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        // Timestamps step 60_000 ms, so the four shots span three minutes, close enough for one
        // smart group; red varies 0, 60, 120, 180 so every image differs.
        for (int i = 0; i < 4; i++) {
            host.addPhoto(camera, "p" + i + ".jpg", Color.rgb(60 * i, 90, 200), 1_600_000_000_000L + i * 60_000L);
        }
        return host;
    }

    /** Start, then the last page of the tour, where "Let's go" waits. */
    private View lastPage(AppHost host, TutorialActivity tour) {
        // The intro button starts the tour; the pager then jumps straight to lastPageIndex instead
        // of paging through.
        tour.findViewById(R.id.introButton).performClick();
        host.settle();
        tour.tutorialPager.setCurrentItem(tour.lastPageIndex);
        host.settle();
        return tour.pageViews.get(tour.lastPageIndex);
    }

    @Test
    public void firstRunOpensTheTourAndItsImportBringsThePhotosIntoTheRoll() throws Exception {
        AppHost host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);
        // Taken 600_000 ms and 10_000_000_000 ms after the first; the test expects all three
        // imported whatever their spacing.
        host.addPhoto(camera, "c.jpg", Color.GREEN, 1_610_000_000_000L);

        // With no initialized mark, launching lands on the tour; the assertion message lists the
        // activities started so a wrong screen is easy to read.
        Activity tour = host.launch();
        assertTrue(host.started + " " + tour, tour instanceof TutorialActivity_);

        tour.findViewById(R.id.introButton).performClick();
        host.settle();

        assertEquals(3, AlbumDao.getPhotoCountByStatus("rl"));
        TutorialActivity shown = (TutorialActivity) tour;
        // After the import, the loading container stays visible with its bar at 100, and the extra
        // button flag is set.
        assertEquals(View.VISIBLE, shown.loadingContainer.getVisibility());
        assertEquals(100, shown.loadingBar.getProgress());
        assertTrue(shown.showExtraButton);
    }

    @Test
    public void letsGoOffersTheSmartGroupsAndMakesThemAlbums() throws Exception {
        AppHost host = hostWithPhotos();
        TutorialActivity tour = (TutorialActivity) host.launch();

        lastPage(host, tour).findViewById(R.id.letsGoButton).performClick();
        host.settle();
        assertEquals(View.VISIBLE, tour.albumsLayout.getVisibility());
        // Pressing "Let's go" already clears the first-run flag, before OK or Cancel.
        assertFalse(PreferenceStore.isFirstRun(tour));

        tour.findViewById(R.id.autoAlbumOk).performClick();
        Activity albums = host.settle();

        assertTrue(host.started + " " + albums, albums instanceof AlbumsActivity_);
        List<AlbumItem> shown = AlbumDataManager.getInstance().getAllPhotos();
        // OK leaves one entry of type "lu" that holds all four photos, now counted under "al", and
        // it sets the theme setting alarm.use to "y".
        assertEquals(1, shown.size());
        assertEquals("lu", shown.get(0).type);
        assertEquals(4, AlbumDataManager.getInstance().getItemsFor(shown.get(0).id).size());
        assertEquals(4, AlbumDao.getPhotoCountByStatus("al"));
        assertEquals("y", AlbumDataManager.getInstance().getThemeSettings().get("alarm.use"));
    }

    @Test
    public void cancellingTheGroupsLeavesThePhotosInTheRoll() throws Exception {
        AppHost host = hostWithPhotos();
        TutorialActivity tour = (TutorialActivity) host.launch();

        lastPage(host, tour).findViewById(R.id.letsGoButton).performClick();
        host.settle();
        tour.findViewById(R.id.autoAlbumCancel).performClick();
        Activity roll = host.settle();

        // Cancel passes through the albums screen and ends on the roll screen, with all four
        // photos still under "rl".
        assertTrue(host.started + " " + roll, roll instanceof RollUntidyActivity_);
        assertTrue(host.started.contains(AlbumsActivity_.class.getName()));
        assertEquals(4, AlbumDao.getPhotoCountByStatus("rl"));
        assertEquals(2, AlbumDataManager.getInstance().getAllPhotos().size());
    }

    @Test
    public void helpReplaysTheTourWithoutASyncAndItsLastButtonClosesIt() throws Exception {
        AppHost host = hostWithPhotos();
        Context app = RuntimeEnvironment.getApplication();
        // Marking the app initialized makes launch open the albums screen instead of the tour; the
        // ALBUMS_MOVE guide is set off before launch.
        PreferenceStore.markInitialized(app);
        PreferenceStore.setGuideOff(app, OverlayGuide.ALBUMS_MOVE);
        Activity albums = host.launch();

        albums.findViewById(R.id.menuSlideButton).performClick();
        host.settle();
        albums.findViewById(R.id.layout_help).performClick();
        Activity help = host.settle();
        assertTrue(host.started + " " + help, help instanceof Menu_HelpActivity_);

        help.findViewById(R.id.tutorialText).performClick();
        TutorialActivity tour = (TutorialActivity) host.settle();
        // Opened from help, the tour is not flagged as returning, and the ALBUMS_MOVE guide has no
        // shown entries.
        assertFalse(tour.isReturning);
        assertTrue(PreferenceStore.getShownGuides(app, OverlayGuide.ALBUMS_MOVE).isEmpty());

        View last = lastPage(host, tour);
        // A replay runs no import, so the loading container stays gone.
        assertEquals(View.GONE, tour.loadingContainer.getVisibility());
        last.findViewById(R.id.letsGoButton).performClick();

        // The last button closes the tour and brings back the same help instance.
        assertSame(help, host.settle());
    }
}
