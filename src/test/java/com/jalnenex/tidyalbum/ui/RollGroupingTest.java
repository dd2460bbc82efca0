/*
 * Tests how the untidy roll groups its cards: not at all, by time, by place or by folder, and that
 * the last choice returns when the roll reopens. photoAt writes GPS positions into each photo's
 * EXIF, and the Places shadow answers every lookup with Seoul north of latitude 36 and Busan south
 * of it. Before each test, start marks the app initialised and turns every overlay guide off.
 * choose opens the filter bar when needed and taps a filter and a submenu entry; cardModel and
 * cardTitles then show the grouping. Other tests cover the distance unit labels, the offline
 * warning for place grouping, and the weekday label of a time group.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.util.TimeLabelFormatter;
import com.myalbums.cn.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The grouping of the roll (all, time, location, folder). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RollGroupingTest.Places.class)
public class RollGroupingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private File camera;

    /** The device's geocoder: north of 36° is Seoul, south of it Busan. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Makes Geocoder.isPresent report true, so the app's presence check passes.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Seoul's test latitude 37.57 falls north of 36 and Busan's 35.18 south of it, so each
         * photo gets its city.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.KOREA);
            address.setLocality(latitude > 36 ? "Seoul" : "Busan");
            address.setCountryName("Korea");
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs before each test: fresh host and camera, setup marked done, and every overlay guide
     * switched off so none is shown during the test.
     */
    @Before
    public void start() {
        host = new AppHost();
        camera = new File(folder.getRoot(), "Camera");
        PreferenceStore.markInitialized(app);
        for (OverlayGuide guide : OverlayGuide.values()) {
            PreferenceStore.setGuideOff(app, guide);
        }
    }

    /** A photo with its GPS position in its EXIF, as a camera writes it. */
    private void photoAt(String name, long takenAt, double latitude, double longitude) throws Exception {
        camera.mkdirs();
        File file = new File(camera, name);
        // A plain 64 by 48 grey JPEG; only its EXIF position and file time matter here.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, degrees(latitude));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, degrees(longitude));
        // Both refs are north and east, matching the positive coordinates the tests pass.
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        // The modification time set here is the moment the test means the photo was taken.
        file.setLastModified(takenAt);
        host.addPhoto(file);
    }

    private static String degrees(double value) {
        // Works in thousandths of an arc second: 37.5665 gives 135,239,400, that is 37 degrees, 33
        // minutes and 59400/1000 = 59.4 seconds, written 37/1,33/1,59400/1000.
        long millis = Math.round(value * 3_600_000);
        return (millis / 3_600_000) + "/1," + (millis / 60_000 % 60) + "/1," + (millis % 60_000) + "/1000";
    }

    private RollUntidyActivity openRoll() {
        // The filter layer button of the launched albums screen opens the roll; the cast fails if
        // any other activity is on top.
        host.launch().findViewById(R.id.filterLayerButton).performClick();
        return (RollUntidyActivity) host.settle();
    }

    /** Opens the header's filter bar and taps a filter, then (for time and place) an entry of its submenu. */
    private void choose(RollUntidyActivity roll, int tab, int entry) {
        View header = roll.cardListHeader;
        // Opens the filter bar through its description only when the bar is not showing yet.
        if (!roll.cardListHeader.isMenuVisible()) {
            header.findViewById(R.id.filterDesc).performClick();
            host.settle();
        }
        header.findViewById(tab).performClick();
        host.settle();
        // A negative entry skips the submenu, as for the all and folder filters.
        if (entry >= 0) {
            // Time entries sit in the left submenu, place entries in the right one.
            ViewGroup submenu = tab == R.id.filterTimeButton ? roll.filterMenuLeft : roll.filterMenuRight;
            submenu.getChildAt(entry).performClick();
            host.settle();
        }
    }

    private List<String> cardTitles(RollUntidyActivity roll) {
        List<String> titles = new ArrayList<>();
        // Starts after the header rows and walks only the laid-out children; rows without a
        // cardTitle2 view are skipped.
        for (int i = roll.cardListView.getHeaderViewsCount(); i < roll.cardListView.getChildCount(); i++) {
            TextView title = (TextView) roll.cardListView.getChildAt(i).findViewById(R.id.cardTitle2);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private void noNetwork() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile are both reported disconnected, so the app sees no network at all.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void theRollIsGroupedByTimePlaceFolderOrNotAtAllAndTheChoiceIsKept() throws Exception {
        // a and b are 10 minutes and a few metres apart in Seoul, c is about 28 hours later in
        // Busan, and d goes into Download with no EXIF position written by this test.
        photoAt("a.jpg", 1_600_000_000_000L, 37.5665, 126.9780);
        photoAt("b.jpg", 1_600_000_600_000L, 37.5670, 126.9785);
        photoAt("c.jpg", 1_600_100_000_000L, 35.1796, 129.0756);
        host.addPhoto(new File(folder.getRoot(), "Download"), "d.jpg", Color.RED, 1_600_200_000_000L);
        RollUntidyActivity roll = openRoll();

        // Time entry 0 makes three groups of the four photos, one of them holding two; a and b are
        // the only pair this close in time.
        choose(roll, R.id.filterTimeButton, 0);
        assertEquals(3, roll.cardModel.size());
        assertEquals(2, roll.cardModel.getGroupTotal(2));

        // Place entry 2 makes three cards, among them ones titled with both Places cities.
        choose(roll, R.id.filterLocationButton, 2);
        host.settle();
        assertEquals(3, roll.cardModel.size());
        assertTrue(cardTitles(roll).containsAll(List.of("Seoul", "Busan")));

        choose(roll, R.id.filterFolderButton, -1);
        // Folder grouping titles the cards by folder name, Camera before Download.
        assertEquals(List.of("Camera", "Download"), cardTitles(roll));

        choose(roll, R.id.filterAllButton, -1);
        // The all filter puts all four photos on one card.
        assertEquals(1, roll.cardModel.size());
        assertEquals(4, roll.cardModel.getGroupTotal(0));

        choose(roll, R.id.filterFolderButton, -1);
        // Leaving the roll and opening it again from the albums screen gives a new activity.
        host.back();
        host.top().findViewById(R.id.filterLayerButton).performClick();
        RollUntidyActivity again = (RollUntidyActivity) host.settle();
        // The folder choice was kept and is stored as filter type 3.
        assertEquals(3, again.filterType);
        assertEquals(List.of("Camera", "Download"), cardTitles(again));
    }

    @Test
    public void placeDistancesFollowTheUnitSetInSettings() throws Exception {
        photoAt("a.jpg", 1_600_000_000_000L, 37.5665, 126.9780);
        photoAt("b.jpg", 1_600_000_600_000L, 37.5719, 126.9780); // 600 m north
        // The yard and mile labels checked below are the ones shown after this call.
        AlbumDataManager.getInstance().markSent("i");
        RollUntidyActivity roll = openRoll();

        // Place entry 0 groups within 500 yd, about 457 m, which keeps the two photos 600 m apart
        // on separate cards.
        choose(roll, R.id.filterLocationButton, 0);
        assertEquals(app.getString(R.string.filter_location_500yd), roll.distanceFilter500.getText().toString());
        assertEquals(2, roll.cardModel.size());

        // Entry 1, half a mile or about 805 m, is wide enough to put both photos on one card.
        choose(roll, R.id.filterLocationButton, 1);
        assertEquals(app.getString(R.string.filter_location_05mi), roll.distanceFilter1.getText().toString());
        assertEquals(1, roll.cardModel.size());
    }

    @Test
    public void withoutNetworkGroupingByPlaceWarnsUntilToldNotToAgain() throws Exception {
        photoAt("a.jpg", 1_600_000_000_000L, 37.5665, 126.9780);
        noNetwork();
        RollUntidyActivity roll = openRoll();

        // With no network, choosing place grouping raises the guide popup.
        choose(roll, R.id.filterLocationButton, 2);
        assertTrue(roll.guidePopup.isShown());
        roll.findViewById(R.id.notConnectedDontShowAgain).performClick();
        host.settle();
        assertFalse(roll.guidePopup.isShown());
        // The don't-show-again tap hides the popup and stores the choice.
        assertTrue(PreferenceStore.isDoNotConnect(app));

        // With that choice stored, another place entry shows no popup and puts the one photo on
        // one card.
        choose(roll, R.id.filterLocationButton, 3);
        assertFalse(roll.guidePopup.isShown());
        assertEquals(1, roll.cardModel.size());
    }

    @Test
    public void aMorningOfThisWeekIsLabelledWithItsOwnWeekday() {
        // Three days back, at nine o'clock of that day; minutes and seconds keep their current
        // values.
        Calendar taken = Calendar.getInstance();
        taken.add(Calendar.DAY_OF_YEAR, -3);
        taken.set(Calendar.HOUR_OF_DAY, 9);
        // The timestamp goes in as seconds; the label's first element must be the weekday pattern
        // applied to that moment.
        String[] labels = TimeLabelFormatter.getTimeLabel(app, 0, 9, taken.getTimeInMillis() / 1000, false);
        assertEquals(new SimpleDateFormat(app.getString(R.string.time_format_weekday)).format(taken.getTime()), labels[0]);
    }
}
