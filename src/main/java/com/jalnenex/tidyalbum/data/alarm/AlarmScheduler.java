/*
 * Schedules and cancels a repeating broadcast to TidyAlbumAlarmReceiver through AlarmManager.
 * startAlarm picks the repeat interval from the type string and registers a PendingIntent.
 * stopAlarm builds an equal PendingIntent (same receiver class, same action, request code 0) so
 * that cancel matches the one startAlarm registered.
 */
package com.jalnenex.tidyalbum.data.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

// 전달되는 type에 따라 생성되는 알람의 종류가 다름
// 지정된 시간에 알람 보내기 위해 AlarmManager  호출해야함 and ,scheduling 이 진행되어야함.
// BroadcastReceiver 는 PendingIntent에 의해서 성립되는것.
public class AlarmScheduler {

  private final Context context;

  public AlarmScheduler(Context context) {
    this.context = context;
  }

  public void startAlarm(String type) {
	
    // The interval is in milliseconds: 10800000 is three hours and is kept for "np" and any
    // unknown type, while "ut" gives 43200000, twelve hours.
    int nextTime = 10800000;
    
    AlarmManager alarmManage = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    Intent intent = new Intent(context, TidyAlbumAlarmReceiver.class);
    intent.setAction("com.jalnenex.tidyalbum.data.alarm");
    PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);

    if ("np".equalsIgnoreCase(type))
      nextTime = 10800000;
    else if ("ut".equalsIgnoreCase(type))
      nextTime = 43200000;
    
    
    // The first trigger is the current elapsed time, so the first broadcast fires at once and then
    // repeats every nextTime milliseconds; ELAPSED_REALTIME does not wake a sleeping device.
    alarmManage.setRepeating(AlarmManager.ELAPSED_REALTIME,
        SystemClock.elapsedRealtime(), nextTime, pi);
    Log.d("ALARMMANAGER", "----------------------START ALARM----------------------");
  }

  public void stopAlarm() {

    AlarmManager alarmManage = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, TidyAlbumAlarmReceiver.class);
    intent.setAction("com.jalnenex.tidyalbum.data.alarm");
    // The intent must equal the one in startAlarm in class, action and request code, or cancel
    // would not find the registered alarm.
    PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);

    alarmManage.cancel(pi);
    Log.d("ALARMMANAGER", "----------------------STOP ALARM----------------------");
  }

}
