/*
 * Handles the repeating alarm broadcast by reading the alarm settings from PreferenceStore. When
 * "alarm.use" is "y", it counts photos through AlbumDao and posts a notification that opens
 * AlbumsActivity_ with "toRollUntidy" set. Type "np" compares the total photo count with
 * getPhotoCountByStatus(null), and "ut" compares that count with getOtherAlbumPhotoCount. Both
 * branches post under notification id 0, so a newer notification replaces an older one still on
 * screen. Exceptions are logged and not rethrown from onReceive.
 */
package com.jalnenex.tidyalbum.data.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jalnenex.tidyalbum.data.PreferenceStore;
import com.jalnenex.tidyalbum.data.cursor.AlbumDao;
import com.jalnenex.tidyalbum.ui.AlbumsActivity_;
import com.jalnenex.tidyalbum.util.StringHelper;
import com.myalbums.cn.R;

import java.util.HashMap;

public class TidyAlbumAlarmReceiver extends BroadcastReceiver {

  @SuppressLint("NewApi")
	@Override
  public void onReceive(Context context, Intent intent) {
    try {

      HashMap<String, String> alarmSettings = PreferenceStore.getAlarmSettings(context);
      String alarmUsed = alarmSettings.get("alarm.use");
      String alarmType = alarmSettings.get("alarm.type");

      if ("y".equalsIgnoreCase(alarmUsed)) {

        // AlbumDao must be initialised with a Context before the count queries; the initialized
        // flag keeps init to one call.
        if (!AlbumDao.initialized) {
          AlbumDao.init(context);
        }

        // 새사진(아직 정리되지 않은)가 있다
        if ("np".equalsIgnoreCase(alarmType)) { // new photo

          // 새사진의 현황파악
          int totalPhotoCount = AlbumDao.getPhotoCount();
          // Example: 120 photos in total and 100 counted by getPhotoCountByStatus(null) gives
          // untidyCount 20.
          int rolledCount = AlbumDao.getPhotoCountByStatus(null);
          int untidyCount = totalPhotoCount - rolledCount;
          // Only an exact zero skips the notification; any other value goes on to build one.
          if (untidyCount == 0)
            return;

          // 지정된 requestCode 에 해당한 pendingIntent를 리턴함
          // SET intent and PendingIntent TO createNotification
          Intent notificationIntent = new Intent(context, AlbumsActivity_.class);
          notificationIntent.putExtra("toRollUntidy", true);
          // CLEAR_TOP makes a tap bring an existing AlbumsActivity_ in the task to the top by
          // clearing the activities above it.
          notificationIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);

          // Request code 0 and flags 0 give both branches the same PendingIntent identity.
          PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

          // 노찌피카찌온 크리에타
          String title = context.getResources().getString(R.string.app_name);
          // The plural form is chosen by untidyCount, and the formatted number fills the text, so
          // 1 and 20 can read differently.
          String contentText = context.getResources().getQuantityString
              (R.plurals.notofication_newphotos, untidyCount, StringHelper.formatNumber(untidyCount));

            Notification noti = new NotificationCompat.Builder(context)
              .setContentTitle(title)
              .setContentText(contentText)
              .setSmallIcon(R.drawable.tidy_icon_android_48x48)
              .setContentIntent(pendingIntent)
              .getNotification();

          // AUTO_CANCEL removes the notification when tapped; ONLY_ALERT_ONCE stops sound and
          // vibration repeating when id 0 is re-posted while still shown.
          noti.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

          // PREPARE NOTIFICATION MANAGER
          NotificationManager notificationManager = (NotificationManager) context.getSystemService(
              Context.NOTIFICATION_SERVICE);

          // GENERATE NOTIFICATION WITH ALARM
          notificationManager.notify(0, noti);

        } else if ("ut".equalsIgnoreCase(alarmType)) { // untidied

          int tidiedCount = AlbumDao.getOtherAlbumPhotoCount();
          int rolledCount = AlbumDao.getPhotoCountByStatus(null);
          // Example: 100 counted by getPhotoCountByStatus(null) and 70 from
          // getOtherAlbumPhotoCount gives untidyCount 30.
          int untidyCount =  rolledCount - tidiedCount;

          if (untidyCount == 0)
            return;

          /*
           지정된 requestCode 에 해당한 pendingIntent를 리턴함
           SET intent and PendingIntent TO createNotification
          */
          Intent notificationIntent = new Intent(context, AlbumsActivity_.class);
          notificationIntent.putExtra("toRollUntidy", true);
          notificationIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
          PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

          // 노찌피카찌온 크리에타
          String title = context.getResources().getString(R.string.app_name);
          String contentText = context.getResources().getQuantityString
              (R.plurals.notofication_untidyphotos, untidyCount, StringHelper.formatNumber(untidyCount));

          //CREATE NOTIFICATION UNITE SETTING
          Notification noti = new NotificationCompat.Builder(context)
              .setContentTitle(title)
              .setContentText(contentText)
              .setSmallIcon(R.drawable.tidy_icon_android_48x48)
              .setContentIntent(pendingIntent).getNotification();

          noti.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

          // PREPARE NOTIFICATION MANAGER
          NotificationManager notificationManager = (NotificationManager) context.getSystemService(
              Context.NOTIFICATION_SERVICE);

          // GENERATE NOTIFICATION WITH ALARM
          notificationManager.notify(0, noti);
        }  // end of type untidy
      } // end of if alarmUse
    } catch (Exception e) {
      Log.e("TidyAlbumAlarmReceiver", e.getMessage(), e);
    }
  } // end of onReceive

} // end of Class
