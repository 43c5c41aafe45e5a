package com.ralnenix.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * ConnectionService 的前台通知陪跑服务：用同一个通知 id 前台启动后立即退出前台并结束，
 * 把那条空通知带走，ConnectionService 仍保持前台。
 * 8.0 起前台通知必须有渠道，这个做法不再成立，只结束自己。
 */
public class GrayInnerService extends Service {

    // 与 ConnectionService 的 GRAY_SERVICE_ID 相同
    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
