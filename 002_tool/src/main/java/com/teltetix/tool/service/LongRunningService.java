package com.teltetix.tool.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.receiver.AlarmReceiver;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.TheTang;

/**
 * 保活服务: runs in the foreground (O+) and sets an alarm that fires AlarmReceiver after "day"
 * days; AlarmReceiver starts this service again, which sets the next alarm.
 * AidlService.removeKeepAliveDay cancels the alarm with the same request code and intent.
 */
public class LongRunningService extends Service {
    private static final String TAG = "LongRunningService";
    private static final String CHANNEL_ID = "LONG_RUNNING_SERVICE";
    private static final int NOTIFICATION_ID = 1001;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService from O on, so the foreground call comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        double day = 0.0;
        try {
            if (intent != null) {
                day = intent.getDoubleExtra("day", 0.0);
                saveKeepAliveDays(intent, day);
            }
            // A sticky restart brings no intent: the stored value is used, 0 falls back to 1.
            if (day <= 0) {
                day = SpDatabaseOperate.getSingleInstance().getDataDouble("toolname", "keepLiveDay", 0.0);
            }
            if (day <= 0) {
                day = 1;
            }
            LogUtil.writeToFile(TAG, "onStartCommand day=" + day);
            setAlarm(day);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "onStartCommand exception " + TheTang.getExceptionInfo(e));
        }
        return START_STICKY;
    }

    /**
     * setKeepAliveDays also passes its values as extras; they go to the same "toolname" keys
     * AidlService writes, so AlarmReceiver and BaseApplication read what was set last.
     */
    private void saveKeepAliveDays(Intent intent, double day) {
        String setDay = intent.getStringExtra("setDay");
        if (TextUtils.isEmpty(setDay)) {
            return;
        }
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", setDay);
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDayClassName", intent.getStringExtra("setDayClassName"));
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDaypackName", intent.getStringExtra("setDaypackName"));
        if (day > 0) {
            SpDatabaseOperate.getSingleInstance().putDataDouble("toolname", "keepLiveDay", day);
        }
    }

    /**
     * Request code 0 and the "AlarmReceiver" intent match the cancel in
     * AidlService.removeKeepAliveDay; setting it again replaces the previous alarm.
     */
    private void setAlarm(double day) {
        Intent alarmIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
        alarmIntent.setAction("AlarmReceiver");
        alarmIntent.putExtra("day", day);
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, getAlarmFlags());
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (am == null) {
            LogUtil.writeToFile(TAG, "setAlarm: no AlarmManager");
            return;
        }
        long triggerAtMillis = System.currentTimeMillis() + (long) (day * DAY_MILLIS);
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        LogUtil.writeToFile(TAG, "setAlarm after " + day + " day(s), at " + triggerAtMillis);
    }

    /**
     * FLAG_IMMUTABLE only where the platform demands a mutability flag (API 31+ with targetSdk
     * 31+). Flags other than UPDATE_CURRENT are part of the PendingIntent's identity, so below
     * that the flags stay as in the cancel of removeKeepAliveDay (0).
     */
    private int getAlarmFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    private void startForegroundNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "LongRunningService", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
            int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                    .setContentText("运行中")
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "startForeground exception " + TheTang.getExceptionInfo(e));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.writeToFile(TAG, "onDestroy");
    }
}
