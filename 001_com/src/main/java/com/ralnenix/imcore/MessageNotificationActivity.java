package com.ralnenix.imcore;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.ralnenix.imcore.Base.BaseActivity;

/**
 * 新消息通知：新消息、审批、会议的提醒是系统通知(NotificationTools)，
 * 是否显示及声音、振动由系统通知设置决定。本页显示当前是否允许通知，点击到系统的本应用通知设置。
 */
public class MessageNotificationActivity extends BaseActivity {

    private TextView tvNotifyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        setTitleName("新消息通知");
        tvNotifyState = (TextView) findViewById(R.id.tv_notify_state);
        findViewById(R.id.rl_notify_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings();
            }
        });
    }

    // 从系统设置返回时刷新
    @Override
    protected void onResume() {
        super.onResume();
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotifyState.setText(enabled ? "已开启" : "已关闭");
    }

    private void openNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
