/*
 * Posts and cancels status-bar notifications through one lazily created NotificationManager held
 * by a singleton. The caller's type value is both the switch that picks the tap target and the
 * notification id. That lets cancelByType remove exactly what notify posted under the same type.
 * cleanAll cancels everything and also empties NotificationTools.
 */
package com.ralnenix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.tools.NotificationTools;
import com.teltetix.im.R;

public class Notifier {

	private static final String TAG = "Notifier";

	public final static int TYPE_COMMON = 0x01;

    // 管理器同步
    private static Object INSTANCE_LOCK = new Object();

    private static Notifier instance;

    /**
     * Double-checked creation under INSTANCE_LOCK, so concurrent first calls build only one
     * Notifier and one NotificationManager lookup.
     */
    public static Notifier getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new Notifier();
                }
            }
        }
        return instance;
    }

    Intent mLauncherIntent = null;

	private NotificationManager notificationManager;

	Notification notification = null;

    int count = 0;
	/**
	 * 构造器
	 */
	private Notifier() {
		notificationManager = (NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void cleanAll() {
		NotificationTools.empty();
		if (notificationManager != null){
            notificationManager.cancelAll();
		}
	}


	public void cancelByType(int type) {

		if (notificationManager != null){
            notificationManager.cancel(type);
		}
	}

	/**
	 * Builds on the channel id that NotificationTools gives for this manager. Only TYPE_COMMON
	 * produces a tap intent, and the notification is posted only when one exists, so any other
	 * type posts nothing.
	 */
	public void notify(CharSequence contentTitle, CharSequence contentText, String tickerText, int type, boolean isClearWhenClick) {

		try {

            MainApplication app = MainApplication.getInstance();

            Notification notification = new NotificationCompat.Builder(app, NotificationTools.getChannelId(notificationManager))
                    .setContentTitle(contentTitle).setContentText(contentText).build();
            notification.icon = R.mipmap.ic_launcher;
            notification.defaults = Notification.DEFAULT_LIGHTS;

            // Auto-cancel drops the notification when tapped; otherwise FLAG_NO_CLEAR keeps it
            // until cancelByType or cleanAll removes it.
            if (isClearWhenClick) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags |= Notification.FLAG_NO_CLEAR;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 2 is the value of Notification.PRIORITY_MAX, the highest legacy priority.
                notification.priority = 2;
            }

            int notifyId = 0;

            notification.tickerText = tickerText;
            notification.when = System.currentTimeMillis();
            Intent intent = null;
            PendingIntent contentIntent = null;

            switch (type) {
                case TYPE_COMMON:
                    // The notify id is 1 and serves only as the PendingIntent request code; the
                    // manager posts under type, which for TYPE_COMMON is also 1.
                    notifyId = 1;
                    intent = new Intent();
                    intent.setClass(app, IMChatActivity.class);
                    contentIntent = PendingIntent.getActivity(
                            app,
                            notifyId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
            }

            if (contentIntent != null) {
                notification.contentIntent = contentIntent;
                notificationManager.notify(type, notification);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
