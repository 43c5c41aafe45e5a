package com.ralnenix.imcore.intercom.lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

/**
 * 锁屏或灭屏时由对讲服务打开，显示在锁屏之上：进入对讲界面，或退出对讲。
 * 对讲的名字和号码取自服务保存的 curMeeting。
 */
public class IntercomLockActivity extends Activity {

    private String meetingId;
    private String meetingName;
    private String phoneNum;

    /**
     * 从服务启动，需要新任务。
     */
    public static void start(Context context, String meetingId) {
        Intent intent = new Intent(context, IntercomLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("meetingId", meetingId);
        context.startActivity(intent);
    }

    /**
     * 锁屏界面是否已在最前面。
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return IntercomLockActivity.class.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_intercom_lock);
        meetingId = getIntent().getStringExtra("meetingId");
        readCurMeeting();

        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(TextUtils.isEmpty(meetingName) ? getString(R.string.lock_title) : meetingName);
        findViewById(R.id.tv_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntercomMainActivity.startActivity(IntercomLockActivity.this, meetingId, phoneNum, meetingName);
                finish();
            }
        });
        findViewById(R.id.tv_handle_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与对讲界面的挂断相同：清掉当前对讲，服务收到 1 后离开并停止
                PreferencesManager.getSingleInstance().putData("curMeeting", "", "intercom");
                EventBus.getDefault().post(new IntercomMainEvent(IntercomMainEvent.FINISH_MAIN, ""));
                finish();
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * curMeeting(文件 intercom)：{meetingId, phoneNum, meetingName}，只用同一个对讲的。
     */
    private void readCurMeeting() {
        try {
            String cur = (String) PreferencesManager.getSingleInstance().getData("curMeeting", "", "intercom");
            if (!TextUtils.isEmpty(cur)) {
                JSONObject object = new JSONObject(cur);
                if (TextUtils.isEmpty(meetingId) || meetingId.equals(object.optString("meetingId"))) {
                    meetingId = object.optString("meetingId");
                    phoneNum = object.optString("phoneNum");
                    meetingName = object.optString("meetingName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对讲已结束(1，或在线人数只剩自己)时关闭。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IntercomMainEvent event) {
        if (event.code == IntercomMainEvent.FINISH_MAIN
                || (event.code == IntercomMainEvent.MEETING_PEOPLE_COUNT && "1".equals(event.data))) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
