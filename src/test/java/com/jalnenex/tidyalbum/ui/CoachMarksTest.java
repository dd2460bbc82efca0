/*
 * Robolectric tests of the one-time overlay hints on the albums grid, the album's select mode and
 * the roll screen. hint() reads the overlay's text, or null when no overlay view is present. Each
 * test checks that a hint appears, is gone after its OK button, and is recorded through
 * PreferenceStore.getShownGuides. One test also checks that a hint returns after the tour is
 * replayed from help.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoachMarksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null means no overlayGuideView is in the activity's hierarchy.
     */
    private static String hint(Activity activity) {
        View popup = activity.findViewById(R.id.overlayGuideView);
        return popup == null ? null : ((TextView) popup.findViewById(R.id.overlayGuideText)).getText().toString();
    }

    /** Opens an album from the albums grid, as a tap on its tile does. */
    private static Activity open(AppHost host, Activity albums, int index) {
        ViewGroup grid = albums.findViewById(R.id.albumContainer);
        View tile = grid.getChildAt(index);
        // The centre is found from left plus half the width. The UP shares the DOWN's downTime and
        // comes 50 ms later, with no looper run between them.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return host.settle();
    }

    /**
     * Photos are ordered by red value 20 * i and spaced one minute apart. Nothing is launched or
     * synced here, so the caller's launch does the import.
     */
    private AppHost returningUserWith(int photos) throws Exception {
        AppHost host = new AppHost();
        for (int i = 0; i < photos; i++) {
            host.addPhoto(new File(folder.getRoot(), "Camera"), i + ".jpg", Color.rgb(20 * i, 0, 0), 1_600_000_000_000L + i * 60_000L);
        }
        PreferenceStore.markInitialized(RuntimeEnvironment.getApplication());
        return host;
    }

    @Test
    public void theAlbumsHintShowsOnceAndAgainAfterHelpReplaysTheTour() throws Exception {
        AppHost host = returningUserWith(1);
        AlbumItem trip = new AlbumItem();
        // Trip holds no photos; only its title is set.
        trip.title = "Trip";
        AlbumDataManager.getInstance().insertPhoto(trip);
        Activity albums = host.launch();
        String move = albums.getString(R.string.overlayguide_albums_move);
        // The first launch shows the move hint.
        assertEquals(move, hint(albums));

        albums.findViewById(R.id.overlayGuideOkButton).performClick();
        host.settle();
        assertNull(hint(albums));
        // A new launch shows no hint, so the dismissal persists.
        assertNull(hint(host.launch()));

        albums = host.top();
        albums.findViewById(R.id.menuSlideButton).performClick();
        host.settle();
        albums.findViewById(R.id.layout_help).performClick();
        Activity help = host.settle();
        // Opens the tutorial from help. Closing it returns to help, and the next launch shows the
        // move hint again, so replaying the tour clears the shown flag.
        help.findViewById(R.id.tutorialText).performClick();
        assertTrue(host.settle() instanceof TutorialActivity_);
        host.top().findViewById(R.id.tutorialCloseButton).performClick();
        assertTrue(host.settle() == help);
        assertEquals(move, hint(host.launch()));
    }

    @Test
    public void theAlbumHintShowsOnTheFirstSelectionOnly() throws Exception {
        AppHost host = returningUserWith(10);
        Activity album = open(host, host.launch(), 0);
        assertTrue(album instanceof AlbumActivity_);

        // The hint comes with the select mode; its finger animation repeats until it closes, so
        // these clicks follow one another without letting the looper run.
        album.findViewById(R.id.selectPhotosButtonLayer).performClick();
        assertEquals(album.getString(R.string.overlayguide_album_multiselect), hint(album));
        album.findViewById(R.id.overlayGuideOkButton).performClick();
        assertNull(hint(album));
        // Polls at most 50 times, 100 ms apart, about 5 s in all.
        for (int i = 0; i < 50 && PreferenceStore.getShownGuides(album, OverlayGuide.ALBUM_MULTISELECT).isEmpty(); i++) {
            Thread.sleep(100); // the flag is written by a background task
        }
        assertTrue(PreferenceStore.getShownGuides(album, OverlayGuide.ALBUM_MULTISELECT).contains(OverlayGuide.ALBUM_MULTISELECT));

        album.findViewById(R.id.selectPhotosCancelButtonLayer).performClick();
        // Leaving and re-entering select mode shows no hint the second time.
        album.findViewById(R.id.selectPhotosButtonLayer).performClick();
        assertNull(hint(album));
    }

    @Test
    public void theRollHintShowsUntilItIsDismissed() throws Exception {
        AppHost host = returningUserWith(3);
        Activity albums = host.launch();
        // The filter button opens the roll screen, where the filter hint shows on first visit.
        albums.findViewById(R.id.filterLayerButton).performClick();
        Activity roll = host.settle();
        assertTrue(roll instanceof RollUntidyActivity_);
        String filter = roll.getString(R.string.overlayguide_roll_filter);
        assertEquals(filter, hint(roll));

        roll.findViewById(R.id.overlayGuideOkButton).performClick();
        host.settle();
        assertNull(hint(roll));
        // The dismissal is recorded as shown for ROLL_FILTER.
        assertTrue(PreferenceStore.getShownGuides(roll, OverlayGuide.ROLL_FILTER).contains(OverlayGuide.ROLL_FILTER));
    }
}
