package com.ralnenix.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.elmedor.data.db.ChatMessage;
import com.ralnenix.db.domain.UserSetting;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.WebActivity;
import com.ralnenix.imcore.WorkNoticeActivity;

/**
 * 新消息、审批、会议的通知栏提醒
 */
public class NotificationTools {

    private static final String CHANNEL_ID = "ralnenix_message";

    // 通知 id：聊天、审批、会议各一条
    private static final int ID_CHAT = 1;
    private static final int ID_APPROVAL = 2;
    private static final int ID_MEETING = 3;

    // 审批与会议通知的未读数(聊天的未读数由调用者传入)
    private static int unreadNum = 0;

    /**
     * @param type "0" 聊天消息，"1" 审批通知(点击打开消息里的网页)，"2" 会议通知
     */
    public static void showNotification(UserSetting userSetting, ChatMessage message, int unread,
                                        String title, String type, String extra) {
        Context context = MainApplication.getInstance();
        NotificationManager manager = MainApplication.getNotificationManager();
        if (context == null || manager == null || message == null) {
            return;
        }
        String content = message.getContent() == null ? "" : message.getContent();
        int id;
        int number;
        Intent intent;
        if ("1".equals(type)) {
            id = ID_APPROVAL;
            number = ++unreadNum;
            if (TextUtils.isEmpty(title)) {
                title = "审批通知";
            }
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", message.getPath());
            intent.putExtra("notificationType", type);
        } else if ("2".equals(type)) {
            id = ID_MEETING;
            number = ++unreadNum;
            if (TextUtils.isEmpty(title)) {
                title = "会议通知";
            }
            intent = new Intent(context, WorkNoticeActivity.class);
        } else {
            id = ID_CHAT;
            number = unread;
            content = getChatText(message);
            if (unread > 1) {
                content = "[" + unread + "条]" + content;
            }
            intent = new Intent(context, IMChatActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);

        Notification notification = new NotificationCompat.Builder(context, getChannelId(manager))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setNumber(number)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(id, notification);
    }

    /**
     * 通知渠道(Android 8 起没有渠道的通知不显示)，没有时先创建
     */
    public static String getChannelId(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        return CHANNEL_ID;
    }

    // 聊天消息在通知里显示的文字
    private static String getChatText(ChatMessage message) {
        if (message.getMsgType() == null) {
            return message.getContent() == null ? "" : message.getContent();
        }
        switch (message.getMsgType()) {
            case MSG_DATA_IMAGE:
                return "[图片]";
            case MSG_DATA_FILE:
                return "[文件]";
            case MSG_DATA_VOICE:
                return "[语音]";
            case MSG_DATA_LOCALMAP:
                return "[位置]";
            case MSG_DATA_VIDEO:
                return "[视频]";
            default:
                return message.getContent() == null ? "" : message.getContent();
        }
    }

    /**
     * 审批、会议通知的未读数清零
     */
    public static void clearUnreadNum() {
        unreadNum = 0;
    }

    /**
     * 清空所有提醒计数(通知本身由 Notifier 取消)
     */
    public static void empty() {
        unreadNum = 0;
    }

    public static Object getSystemService(String name) {
        return MainApplication.getInstance().getSystemService(name);
    }
}
