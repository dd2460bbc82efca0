/*
 * Drives the untidy roll through AppHost under Robolectric. Each test seeds four photos in a
 * temporary Camera folder and opens the roll from the launch screen's filter layer button. It then
 * taps, long-presses or swipes cards and checks the card model and AlbumDao's per-status photo
 * counts. The photos form two groups: card position 1 is the three-photo September card and
 * position 0 the one-photo January card, as the asserted counts show. The static swipe helpers are
 * reused by RollTidyTest.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.data.AlbumDataManager;
import com.jalnenex.tidyalbum.data.OverlayGuide;
import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.alarm.TidyAlbumAlarmReceiver;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.myalbums.cn.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/** The roll of untidy photos as cards, their swipes, and one roll photo. */
@RunWith(RobolectricTestRunner.class)
public class RollTest {
    /**
     * A fresh folder per test holds the photo files, so a delete from the phone in one test cannot
     * touch another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    /** Three photos of September 2020 and one of January 2021, past the tour and its hints. */
    @Before
    public void photos() throws Exception {
        host = new AppHost();
        File camera = new File(folder.getRoot(), "Camera");
        // The first three stamps are 600,000 ms, ten minutes, apart; d.jpg comes months later, so
        // it lands in a group of its own.
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);
        host.addPhoto(camera, "c.jpg", Color.GREEN, 1_600_001_200_000L);
        host.addPhoto(camera, "d.jpg", Color.YELLOW, 1_610_000_000_000L);
        // Marking the app initialized and switching off every overlay guide keeps first-run
        // screens and hints from covering the views the tests click.
        PreferenceStore.markInitialized(app);
        for (OverlayGuide guide : OverlayGuide.values()) {
            PreferenceStore.setGuideOff(app, guide);
        }
    }

    /**
     * settle returns the activity then on top, which the cast expects to be the roll opened by the
     * filter layer button.
     */
    private RollUntidyActivity openRoll() {
        host.launch().findViewById(R.id.filterLayerButton).performClick();
        return (RollUntidyActivity) host.settle();
    }

    private View card(RollUntidyActivity roll, int position) {
        // The list's children include its header views, so the card position is shifted by their
        // count; with one header, card 1 is child 2.
        return roll.cardListView.getChildAt(position + roll.cardListView.getHeaderViewsCount());
    }

    private View photoCell(View card, int photo) {
        ListView grid = (ListView) card.findViewById(R.id.cardPhotosGridListView);
        // The photo grid is a ListView of rows of four cells: photo 5 is row 5 / 4 = 1, cell 5 % 4
        // = 1, and photo 2 is row 0, cell 2.
        return ((ViewGroup) grid.getChildAt(photo / 4)).getChildAt(photo % 4);
    }

    /** Drags a card sideways across most of the screen with the finger, as a user swipes it. */
    static void swipe(RollUntidyActivity roll, View card, int direction) {
        // Ten moves of a twelfth of the width each leave the finger 10/12 of the card's width from
        // its centre, 1000 px on a 1200 px card.
        swipe(roll, card, direction, 10, MotionEvent.ACTION_UP);
    }

    /** Drags a card sideways by moves twelfths of its width, and ends the gesture with lastAction. */
    static void swipe(RollUntidyActivity roll, View card, int direction, int moves, int lastAction) {
        int[] at = new int[2];
        // Events start at the card's centre in screen coordinates and go to the decor view, so
        // they pass through the window's normal touch dispatch instead of straight to the card.
        card.getLocationOnScreen(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f, step = direction * card.getWidth() / 12f;
        // All events share downTime t, and moves are 30 ms apart. The last event comes at t + 400,
        // so for up to 13 moves the timestamps only rise.
        long t = SystemClock.uptimeMillis();
        View root = roll.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        // The last event lands where the last move did; passing ACTION_CANCEL ends the gesture as
        // the system would, without a lift.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, lastAction, x + moves * step, y, 0));
    }

    /** Taps the album with this title on the album picker. */
    static void chooseAlbum(Activity picker, String title) {
        ViewGroup grid = (ViewGroup) picker.findViewById(R.id.selectAlbumGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // Titles must match exactly; if no tile matches, the test fails with the missing
            // title.
            if (title.equals(((TextView) tile.findViewById(R.id.albumTitle)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no album " + title);
    }

    private long userAlbum(String title) {
        AlbumItem album = new AlbumItem();
        album.title = title;
        // The AlbumItem carries only a title, and the returned id is what the tests then treat as
        // the album id.
        return AlbumDataManager.getInstance().insertPhoto(album);
    }

    private int albumPhotos(long albumId) {
        return AlbumDataManager.getInstance().getItemsFor(albumId).size();
    }

    @Test
    public void theRollShowsGroupedCardsWhosePhotosAreDeselectedOneByOneOrByGroup() {
        RollUntidyActivity roll = openRoll();
        assertEquals(2, roll.cardModel.size());
        View september = card(roll, 1);
        assertEquals("3", ((TextView) september.findViewById(R.id.cardImageCount)).getText().toString());
        // Before the card is tapped its select button is hidden; the tap opens its photos with all
        // three selected.
        assertFalse(september.findViewById(R.id.selectPhotosButton).isShown());

        september.findViewById(R.id.card).performClick();
        host.settle();
        TextView selected = (TextView) september.findViewById(R.id.selectedPhotoCount);
        assertEquals("3 photos selected", selected.getText().toString());

        photoCell(september, 0).performClick();
        assertEquals("2 photos selected", selected.getText().toString());
        assertFalse(roll.cardModel.isPhotoSelected(1, 0));

        // The button selects all when some photos are deselected and deselects all when all are
        // selected, so the count goes 2, then 3, then 0.
        september.findViewById(R.id.selectPhotosButton).performClick();
        assertEquals(3, roll.cardModel.getSelectedCount(1));
        september.findViewById(R.id.selectPhotosButton).performClick();
        assertEquals("No photos selected", selected.getText().toString());

        // A card with nothing selected is not archived: the swipe shows the filter hint instead.
        swipe(roll, september, -1);
        host.settle();
        assertTrue(roll.filterPopup.isShown());
        assertEquals(0, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals(4, AlbumDao.getPhotoCountByStatus("rl"));
    }

    @Test
    public void theReminderOfNewPhotosOpensTheRoll() throws Exception {
        host.launch();
        HashMap<String, String> reminder = new HashMap<>();
        reminder.put("alarm.use", "y");
        reminder.put("alarm.type", "np");
        AlbumDataManager.getInstance().saveSettings(reminder);
        // Dated after the January photo, e.jpg forms a third group, so the roll reached from the
        // notification shows three cards.
        host.addPhoto(new File(folder.getRoot(), "Camera"), "e.jpg", Color.CYAN, 1_620_000_000_000L);

        // The receiver is called directly with the alarm action. The intent saved in notification
        // 0's PendingIntent is then started, as a tap on the notification would start it.
        new TidyAlbumAlarmReceiver().onReceive(app, new Intent("com.jalnenex.tidyalbum.data.alarm"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();

        Activity roll = host.start(tap);
        assertTrue(roll instanceof RollUntidyActivity_);
        assertEquals(3, ((RollUntidyActivity) roll).cardModel.size());
        assertTrue(((RollUntidyActivity) roll).cardListView.isShown());
    }

    @Test
    public void swipingACardTowardTheMenuArchivesItsGroupAndTheLastOneLeadsToAllTidy() {
        RollUntidyActivity roll = openRoll();
        // A left swipe on the September card moves its three photos to "ar", leaving one card.
        swipe(roll, card(roll, 1), -1);
        host.settle();
        assertEquals(3, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals(1, roll.cardModel.size());

        swipe(roll, card(roll, 0), -1);
        assertTrue(host.settle() instanceof RollTidyActivity_);
        assertEquals(0, AlbumDao.getPhotoCountByStatus("rl"));
    }

    @Test
    public void aSwipeThatTheSystemCancelsLeavesTheNextSwipeToItsOwnCard() {
        RollUntidyActivity roll = openRoll();
        // Only three moves, a quarter of the card's width, then a cancel; nothing is archived.
        swipe(roll, card(roll, 1), -1, 3, MotionEvent.ACTION_CANCEL);
        host.settle();
        assertEquals(0, AlbumDao.getPhotoCountByStatus("ar"));

        // Card 0 holds the single January photo, so one "ar" photo proves this swipe acted on card
        // 0 and not on the cancelled card 1.
        swipe(roll, card(roll, 0), -1);
        host.settle();
        assertEquals(1, AlbumDao.getPhotoCountByStatus("ar"));
    }

    @Test
    public void swipingACardTowardTheAlbumsMovesItsGroupIntoANewAlbumWithTheChosenKeyPhoto() {
        RollUntidyActivity roll = openRoll();
        swipe(roll, card(roll, 1), 1);
        Activity create = host.settle();
        assertTrue(create instanceof AlbumCreateActivity_);
        assertEquals("September 2020", ((TextView) create.findViewById(R.id.albumTitle)).getText().toString());

        create.findViewById(R.id.tapToChange).performClick();
        Activity keys = host.settle();
        assertTrue(keys instanceof SelectKeyPhotoActivity_);
        ((ViewGroup) keys.findViewById(R.id.selectkeyPhotoGrid)).getChildAt(0).findViewById(R.id.photoImage2).performClick();
        // Settling after the key-photo tap returns to the create screen, whose create button then
        // brings the roll back.
        host.settle().findViewById(R.id.albumCreateButton).performClick();
        assertTrue(host.settle() instanceof RollUntidyActivity_);

        AlbumItem album = null;
        // Keeps the last album whose type is "lu"; if none matches, album stays null and the next
        // assertion throws.
        for (AlbumItem item : AlbumDataManager.getInstance().getAllPhotos()) {
            if ("lu".equals(item.type)) album = item;
        }
        assertEquals("September 2020", album.title);
        assertEquals(3, albumPhotos(album.id));
        assertEquals(3, AlbumDao.getPhotoCountByStatus("al"));
        assertEquals(1, roll.cardModel.size());
    }

    @Test
    public void swipingACardTowardTheAlbumsMovesItsSelectedPhotosIntoAnExistingAlbum() {
        long trips = userAlbum("Trips");
        RollUntidyActivity roll = openRoll();
        View september = card(roll, 1);
        september.findViewById(R.id.card).performClick();
        host.settle();
        // Deselects the third photo, so only two of the card's photos go with the swipe.
        photoCell(september, 2).performClick();

        swipe(roll, card(roll, 1), 1);
        Activity select = host.settle();
        assertTrue(select instanceof SelectAlbumActivity_);
        chooseAlbum(select, "Trips");
        assertTrue(host.settle() instanceof RollUntidyActivity_);

        assertEquals(2, albumPhotos(trips));
        // The card keeps its deselected photo, so both cards remain and the "rl" count falls from
        // 4 to 2.
        assertEquals(2, roll.cardModel.size());
        assertEquals(2, AlbumDao.getPhotoCountByStatus("rl"));
    }

    @Test
    public void aSingleRollPhotoIsSelectedMovedArchivedOrDeleted() {
        long trips = userAlbum("Trips");
        RollUntidyActivity roll = openRoll();
        View september = card(roll, 1);
        september.findViewById(R.id.card).performClick();
        host.settle();
        // A long press opens that photo alone, placed as 1 of the card's 3.
        photoCell(september, 0).performLongClick();
        Activity photo = host.settle();
        assertTrue(photo instanceof RollUntidyPhotoActivity_);
        assertEquals("1/3", ((TextView) photo.findViewById(R.id.photoIndex)).getText().toString());

        photo.findViewById(R.id.selectButton).performClick();
        // The photo screen's select button writes through to the roll's card model.
        assertFalse(roll.cardModel.isPhotoSelected(1, 0));

        photo.findViewById(R.id.moveToAlbumButton).performClick();
        chooseAlbum(host.settle(), "Trips");
        assertEquals(photo, host.settle());
        assertEquals(1, albumPhotos(trips));
        // After the move to Trips the photo screen stays on top and counts one photo fewer.
        assertEquals("1/2", ((TextView) photo.findViewById(R.id.photoIndex)).getText().toString());

        photo.findViewById(R.id.deleteButton).performClick();
        photo.findViewById(R.id.deletePhotoUntidyArchive).performClick();
        host.settle();
        assertEquals(1, AlbumDao.getPhotoCountByStatus("ar"));
        assertEquals("1/1", ((TextView) photo.findViewById(R.id.photoIndex)).getText().toString());

        // Saves the remaining photo's path before it is deleted from the phone, to check
        // afterwards that the file is gone.
        String last = roll.cardModel.getPhoto(1, 0).url;
        photo.findViewById(R.id.deleteButton).performClick();
        photo.findViewById(R.id.deletePhotoFromPhone).performClick();
        photo.findViewById(R.id.photoDeleteOkButton).performClick();
        // Deleting the card's last photo closes the photo screen back to the roll, leaving only
        // the January card with its one "rl" photo.
        assertEquals(roll, host.settle());
        assertFalse(new File(last).exists());
        assertEquals(1, AlbumDao.getPhotoCountByStatus("rl"));
        assertEquals(1, roll.cardModel.size());
    }
}
