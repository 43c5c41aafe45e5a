/*
 * Builds intercom notifications on a single channel and ties each tap to a broadcast for
 * NotificationClickReceiver. The two Service overloads make the calling service a foreground
 * service showing the notification. The Context overload posts an ongoing notification through
 * NotificationManager, and cloneNotification cancels one by id. On Android O and later every
 * overload creates the channel before building, since a builder there needs a channel id.
 */
package com.ralnenix.imcore.intercom.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralnenix.imcore.R;

public class NotificationUtil {
    public static void createOne(Service context, String title, String text, int id) {
        NotificationCompat.Builder builder;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            // Creating a channel that already exists does not add a second one, so repeating this
            // on every call keeps a single channel whose name can be refreshed.
            NotificationChannel channel = new NotificationChannel(channelId, "对讲", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, String.valueOf(channelId));
        } else {
            // Before Android O there are no channels, so the builder is made without one.
            builder = new NotificationCompat.Builder(context);
        }
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("id", id);
        // Request code 1001 is shared by all overloads, and extras do not make PendingIntents
        // distinct, so with FLAG_UPDATE_CURRENT each new notification overwrites the extras of the
        // earlier tap intent; for example, id 201 followed by id 5 leaves both taps sending id 5.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title)//设置通知的标题
                .setContentText(text)//设置通知的内容
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(contentIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_mic2));//设置大图标;
        // Promotes the service to the foreground with this notification under the given id;
        // startForeground rejects an id of 0.
        context.startForeground(id, builder.build());
    }

    /**
     * Same as the first overload, but it adds the meeting extras NotificationClickReceiver needs
     * to open the meeting, and it sets no large icon.
     */
    public static void createOne(Service context, String title, String text, int id, String meetingName, String meetingId, String phoneNum) {
        NotificationCompat.Builder builder;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channelId, "对讲", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("meetingName", meetingName);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("phoneNum", phoneNum);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title)//设置通知的标题
                .setContentText(text)//设置通知的内容
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(contentIntent);
        context.startForeground(id, builder.build());
    }

    /**
     * Posts the notification rather than starting a foreground service, so any context can call
     * it; the same id later removes it through cloneNotification.
     */
    public static void createOne(Context context, String title, String text, int id) {
        NotificationCompat.Builder builder;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channelId, "对讲", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, String.valueOf(channelId));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("id", id);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title)//设置通知的标题
                .setContentText(text)//设置通知的内容
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setSmallIcon(R.mipmap.iv_mic)
                .setContentIntent(contentIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_mic))//设置大图标
                .setAutoCancel(false);//设置通知被点击一次是否自动取消
        Notification notification = builder.build();
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        manager.notify(id, notification);
    }

    public static void cloneNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under this id; cancelling an id that is not showing does
        // nothing.
        manager.cancel(id);
    }
}
