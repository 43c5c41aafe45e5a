/*
 * Schedules a wake-up alarm that broadcasts a meeting code to MeetingReceiver at a given
 * wall-clock time, building the broadcast intent in getMsgIntent.
 */
package com.ralnenix.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ralnenix.util.app.MeetingReceiver;

public class AlarmUtil {


    /**
     * The request code is the hash of the meeting code, so scheduling the same code again replaces
     * its pending alarm, and FLAG_UPDATE_CURRENT refreshes the extras. Two codes with equal hashes
     * also share one alarm.
     */
    public void meetingAlarm(Context context, String value,Long triggerTime) {
        //创建会议提醒广播的PendingIntent，每个会议号一个
        PendingIntent sender = PendingIntent.getBroadcast(context, value.hashCode(),
                getMsgIntent(context,value), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long currentTime = System.currentTimeMillis();
        // 获取AlarmManager
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Log.d("AlarmUtil","meetingAlarm: "+triggerTime);

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            alarmManager.set(AlarmManager.RTC_WAKEUP,triggerTime,sender);
        }else {
            // From KitKat on, set may be deferred and batched by the system, so setExact is used
            // there. triggerTime is in epoch milliseconds because the alarm type is RTC_WAKEUP.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, sender);
        }
    }

    

    /**
     * 提醒时启动广播Meeting
     */
    private Intent getMsgIntent(Context context,String value) {
        Intent intent = new Intent(context, MeetingReceiver.class);
        intent.setAction("com.ex.action.BC_ACTION");
        intent.putExtra("meetingCode", value);
        return intent;
    }

}
