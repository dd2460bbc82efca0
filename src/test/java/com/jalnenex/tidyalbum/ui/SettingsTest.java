/*
 * Opens the settings screen as the albums menu does and checks that each change reaches the data.
 * Home-screen album visibility shows in the albums AlbumDataManager lists, and the distance unit
 * in the roll's location filter. Photo counts per status are checked, and a full reset must return
 * to the splash and tutorial screens. albums() must run first in each test, since it builds the
 * AppHost, seeds three photos and launches.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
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
import java.util.ArrayList;
import java.util.List;

/** The home albums shown, the distance unit, usage data and photo counts, reset all data. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    private void albums() throws Exception {
        host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);
        host.addPhoto(camera, "c.jpg", Color.GREEN, 1_600_001_200_000L);
        PreferenceStore.markInitialized(app);
        host.launch();
    }

    /** Settings as the albums menu opens it. */
    private Activity settings() {
        return host.start(new Intent(app, Menu_SettingsActivity_.class).putExtra("fromAlbums", true));
    }

    /**
     * Lists album ids in the order AlbumDataManager returns them, for comparison with List.of.
     */
    private static List<Long> shownAlbums() {
        List<Long> ids = new ArrayList<>();
        for (AlbumItem album : AlbumDataManager.getInstance().getAllPhotos()) {
            ids.add(album.id);
        }
        return ids;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsHideAndShowAllPhotosAndFavoritesOnTheHomeScreen() throws Exception {
        albums();
        AlbumItem trip = new AlbumItem();
        trip.title = "Trip";
        long tripId = AlbumDataManager.getInstance().insertPhoto(trip);
        // Before any change the albums with ids 1 and 2 come first, then the new Trip album.
        assertEquals(List.of(1L, 2L, tripId), shownAlbums());

        Activity screen = settings();
        screen.findViewById(R.id.toggleButton1).performClick();
        screen.findViewById(R.id.toggleButton2).performClick();
        // After both toggles are clicked, the back key leaves settings and only Trip is listed.
        host.backKey();
        assertEquals(List.of(tripId), shownAlbums());

        screen = settings();
        screen.findViewById(R.id.toggleButton1).performClick();
        host.backKey();
        // Clicking toggle 1 again brings back album 2 alone, and the back key lands on the albums
        // screen.
        assertEquals(List.of(2L, tripId), shownAlbums());
        assertTrue(host.top() instanceof AlbumsActivity_);
    }

    @Test
    public void theDistanceUnitIsSavedShownAndUsedByTheRollsLocationGroups() throws Exception {
        albums();
        Activity screen = settings();
        // Meters show before any choice; the unit screen's view tagged "2" switches to miles,
        // saved as "i" and read back through getLastSendId.
        assertEquals(app.getString(R.string.menu_settings_distance_unit_meter), text(screen, R.id.distanceText));
        screen.findViewById(R.id.distanceUnit).performClick();
        Activity units = host.settle();
        assertTrue(units instanceof Menu_SettingsDistanceActivity_);
        units.getWindow().getDecorView().findViewWithTag("2").performClick();
        host.backKey();
        assertEquals(app.getString(R.string.menu_settings_distance_unit_mile), text(screen, R.id.distanceText));
        assertEquals("i", AlbumDataManager.getInstance().getLastSendId());

        Activity roll = host.start(new Intent(app, RollUntidyActivity_.class));
        // A roll started afresh labels its first location filter in yards, so it reads the saved
        // unit.
        assertEquals(app.getString(R.string.filter_location_500yd), text(roll, R.id.filterLocationSubmenuText0));
    }

    @Test
    public void usageDataAndPhotoCountsAndResetGoBackToAFirstRun() throws Exception {
        albums();
        // Passing the "rl" photos fetched with argument 1 leaves two untidy, none tidy and one
        // archived, as the detail screen shows below.
        AlbumDataManager.getInstance().deleteAlbumList(AlbumDao.getPhotosByStatus("rl", 1), null);
        // Turns the reminder on so the reset below has an alarm setting to clear; reload makes
        // AlbumDataManager pick up the changed data.
        PreferenceStore.saveAlarmSettings(app, new java.util.HashMap<>(java.util.Map.of("alarm.use", "y", "alarm.type", "np")));
        AlbumDataManager.getInstance().reload();
        Activity screen = settings();
        // The usage text starts with the total of three photos.
        assertTrue(text(screen, R.id.photoUsage).startsWith("3 "));

        screen.findViewById(R.id.photosDetail).performClick();
        Activity photos = host.settle();
        assertEquals("2", text(photos, R.id.untidyPhoto));
        assertEquals("0", text(photos, R.id.tidyPhoto));
        assertEquals("1", text(photos, R.id.archivePhoto));
        host.backKey();

        screen.findViewById(R.id.dataDetail).performClick();
        Activity data = host.settle();
        assertTrue(data instanceof Menu_SettingsUsageDataActivity_);
        assertFalse(text(data, R.id.photoSize).isEmpty());
        // The reset takes three clicks: the reset button, proceed, then the final reset.
        data.findViewById(R.id.resetButton).performClick();
        data.findViewById(R.id.dataResetProceed).performClick();
        data.findViewById(R.id.dataReset).performClick();
        host.settle();

        assertTrue(PreferenceStore.isFirstRun(app));
        // The started-screen list is the failure message, showing which screens ran; counting with
        // a null status must give zero after the reset.
        assertEquals(host.started.toString(), 0, AlbumDao.getPhotoCountByStatus(null));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // Splash is the second-last screen started and tutorial is on top, as on a first run.
        assertEquals(SplashActivity_.class.getName(), host.started.get(host.started.size() - 2));
        assertTrue(host.top() instanceof TutorialActivity_);
    }
}
