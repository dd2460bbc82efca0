/*
 * Tidies a one-card roll, either by archiving it or by making a new album from it, then checks
 * what the all-tidy and memories screens show and share. Sharing goes through the app's chooser to
 * the one ACTION_SEND image handler registered in setup. shared() reads the intent AppHost
 * recorded as sent on.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.myalbums.cn.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

/** The all-tidy screen with its brag share, and the memories slideshow. */
@RunWith(RobolectricTestRunner.class)
public class RollTidyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    /** Three photos taken a year ago today, past the tour and its hints, and one app that takes shared photos. */
    @Before
    public void photos() throws Exception {
        host = new AppHost();
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Noon keeps the three shots, at most two minutes apart, on the same calendar day a year
        // back, so they form a single card.
        yearAgo.set(Calendar.HOUR_OF_DAY, 12);
        File camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, yearAgo.getTimeInMillis());
        host.addPhoto(camera, "b.jpg", Color.BLUE, yearAgo.getTimeInMillis() + 60_000);
        host.addPhoto(camera, "c.jpg", Color.GREEN, yearAgo.getTimeInMillis() + 120_000);
        PreferenceStore.markInitialized(app);
        for (OverlayGuide guide : OverlayGuide.values()) {
            PreferenceStore.setGuideOff(app, guide);
        }
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Send";
        messenger.activityInfo.applicationInfo = new ApplicationInfo();
        messenger.activityInfo.applicationInfo.packageName = "com.example.messenger";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), messenger);
    }

    /** Tidies the one card of the roll by swiping it toward the menu (archive) or the albums (a new album). */
    private Activity tidyTheRoll(int direction) {
        host.launch().findViewById(R.id.filterLayerButton).performClick();
        RollUntidyActivity roll = (RollUntidyActivity) host.settle();
        // The roll has one card, the first child after the header views.
        RollTest.swipe(roll, roll.cardListView.getChildAt(roll.cardListView.getHeaderViewsCount()), direction);
        if (direction > 0) {
            // A right swipe opens album creation; its create button is pressed with the suggested
            // title and key photo left unchanged.
            host.settle().findViewById(R.id.albumCreateButton).performClick();
        }
        return host.settle();
    }

    /** The intent the app's chooser sent on to the one app that takes shared photos. */
    private Intent shared() {
        // The chooser must have been started and exactly one intent sent on; none or more than one
        // fails here.
        assertTrue(host.started.contains(ChooserActivity_.class.getName()));
        assertEquals(1, host.sent.size());
        return host.sent.get(0);
    }

    @Test
    public void theAllTidyScreenCountsTheTidiedPhotosAndBragsAboutThem() {
        Activity tidy = tidyTheRoll(-1);
        assertTrue(tidy instanceof RollTidyActivity_);
        assertEquals("3", ((TextView) tidy.findViewById(R.id.tidyPhotoCountText)).getText().toString());

        tidy.findViewById(R.id.tidyShareButton).performClick();
        host.settle();
        Intent brag = shared();
        assertEquals(Intent.ACTION_SEND, brag.getAction());
        assertEquals("com.example.messenger", brag.getComponent().getPackageName());
        // The brag text must contain the count 3, and the stream Uri must point at the temporary
        // share image.
        assertTrue(brag.getStringExtra(Intent.EXTRA_TEXT).contains("3"));
        assertTrue(((Uri) brag.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/tidy_share_temp.jpg"));
    }

    @Test
    public void theMemoriesOfTidiedPhotosPlayAsPagesWhoseShownPhotoCanBeExcludedOrShared() {
        Activity tidy = tidyTheRoll(1);
        assertTrue(tidy instanceof RollTidyActivity_);
        tidy.findViewById(R.id.tidyMemoriesButton).performClick();
        RollTidyMemoriesActivity memories = (RollTidyMemoriesActivity) host.settle(40, 0);

        // The oldest photos and those of a year ago today, each a page with its slideshow running.
        assertEquals(new HashSet<>(Arrays.asList("ol", "1y")), new HashSet<>(Arrays.asList(memories.memoryTypes)));
        // Each of the two memory types gets its own page, and the container holds one view per
        // photo, three here.
        assertEquals(2, memories.memoriesPager.getAdapter().getCount());
        assertEquals(3, memories.imageContainer.getChildCount());
        // Turning to page 1 and settling lets its slideshow pick a photo, so selectedIndex is set.
        memories.memoriesPager.setCurrentItem(1);
        host.settle(40, 0);
        assertTrue(memories.selectedIndex >= 0);

        memories.findViewById(R.id.tidyMemoriesInfoButton).performClick();
        // Info, then delete, excludes the shown photo. Each of the three photos appears under both
        // types, so both lists drop to two.
        memories.findViewById(R.id.tidyMemoriesPhotoDelete).performClick();
        host.settle(40, 0);
        for (String type : memories.memoryTypes) {
            assertEquals(2, memories.memoriesByType.get(type).size());
        }

        // Sharing from the memories screen takes the same chooser route as the brag.
        memories.findViewById(R.id.tidyMemoriesShareButton).performClick();
        host.settle(40, 0);
        assertEquals(Intent.ACTION_SEND, shared().getAction());
    }
}
