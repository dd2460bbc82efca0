/*
 * Tests the reminders screen and the alarm behind it: reminders for untidy or new photos, the
 * alarm's interval, the notification it raises, and cancelling. albums seeds two photos and
 * launches the app, and reminders starts the settings screen. Each test changes settings there,
 * presses back, and then reads the alarm manager. ring fires the scheduled broadcast and runs the
 * main looper so the receiver has finished before notifications are counted. The helpers share
 * host, camera and app, so albums must run first.
 */
package com.jalnenex.tidyalbum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/** Reminders on or off, for new or untidy photos; the alarm, its notification, the roll. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used for preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private File camera;

    /**
     * Two photos 10 minutes apart in Camera; the app is marked initialised before launch.
     */
    private void albums() throws Exception {
        host = new AppHost();
        camera = new File(folder.getRoot(), "Camera");
        host.addPhoto(camera, "a.jpg", Color.RED, 1_600_000_000_000L);
        host.addPhoto(camera, "b.jpg", Color.BLUE, 1_600_000_600_000L);
        PreferenceStore.markInitialized(app);
        host.launch();
    }

    /**
     * Starts the screen by its explicit class rather than through the side menu.
     */
    private Activity reminders() {
        return host.start(new Intent(app, Menu_RemindersActivity_.class));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The alarm goes off: its broadcast reaches the receiver. */
    private void ring() throws Exception {
        // Throws NullPointerException when no alarm is scheduled; idling the main looper then runs
        // what the broadcast posted, so the receiver has finished before the next line.
        alarms().peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindersOnForUntidyPhotosArmTheAlarmWhoseNotificationOpensTheRoll() throws Exception {
        albums();
        Activity screen = reminders();
        screen.findViewById(R.id.alarmOnOffButton).performClick();
        screen.findViewById(R.id.untidyPhotoIcon).performClick();
        host.backKey();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // For untidy photos the alarm is elapsed-realtime and repeats every 12 hours, 43,200,000
        // ms.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertEquals(12 * 60 * 60 * 1000L, alarm.interval);

        ring();
        Notification notification = notifications().getNotification(0);
        // Both seeded photos are untidy, so the text mentions 2.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("2"));
        // The notification's tap target, started through the host, opens the untidy roll.
        host.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(host.top() instanceof RollUntidyActivity_);
    }

    @Test
    public void theAlarmNotifiesOnlyWhenThereIsSomethingToTidyAndIsCancelledWhenOff() throws Exception {
        albums();
        Activity screen = reminders();
        screen.findViewById(R.id.alarmOnOffButton).performClick();
        screen.findViewById(R.id.newPhotoIcon).performClick();
        host.backKey();
        // New-photo reminders repeat every 3 hours, 10,800,000 ms.
        assertEquals(3 * 60 * 60 * 1000L, alarms().peekNextScheduledAlarm().interval);

        ring();
        // No photo is new since launch, so ringing raises no notification.
        assertEquals(0, notifications().size());
        host.addPhoto(camera, "c.jpg", Color.GREEN, 1_600_001_200_000L);
        ring();
        // c.jpg appeared after launch, so the next ring notifies.
        assertEquals(1, notifications().size());

        AlbumItem album = new AlbumItem();
        album.title = "All tidy";
        AlbumDataManager.getInstance().sync();
        // Every photo with status rl goes into a new album, leaving nothing untidy.
        AlbumDataManager.getInstance().saveAlbums(AlbumDao.getPhotosByStatus("rl", null), AlbumDataManager.getInstance().insertPhoto(album));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cleared just before, so the count after the next ring reflects only
        // that ring; reminders now cover untidy photos and find none.
        reminders().findViewById(R.id.untidyPhotoIcon).performClick();
        host.backKey();
        ring();
        assertEquals(0, notifications().size());

        screen = reminders();
        screen.findViewById(R.id.alarmOnOffButton).performClick();
        host.backKey();
        // Turning reminders off and leaving the screen leaves no alarm scheduled.
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
