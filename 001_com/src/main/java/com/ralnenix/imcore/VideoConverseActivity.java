package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.mydefineview.MyToast;
import com.brasavex.api.UCSCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一对一视频通话。
 * 悬浮窗(CallDialog，callType "2")以 dialog_type "true" 打开时接着显示进行中的视频通话；
 * 否则向 userId 发起视频呼叫(userName、call_phone，可选 myName、sendId)。
 */
public class VideoConverseActivity extends ConverseActivity {

    public static VideoConverseActivity mInstance;
    /**
     * 最后挂断的通话 id(ConnectionService.onHangUp 写入)。
     */
    public static String IncomingCallId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCallView(2);
        mInstance = this;
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if ("true".equals(intent.getStringExtra("dialog_type"))) {
            String callId = UCSCall.getCurrentCallId();
            if (!isCallActive() || TextUtils.isEmpty(callId) || callId.equals(IncomingCallId)) {
                finish();
                return;
            }
            resumeCall();
        } else {
            // 已有通话(包括收起成悬浮窗的)时不再呼出
            if (isCallActive() && !TextUtils.isEmpty(UCSCall.getCurrentCallId())) {
                MyToast.showShortToast(this, getString(R.string.call_busy));
                finish();
                return;
            }
            // ACTION_DIAL 的 type 3 是视频
            dial(3, intent.getStringExtra("userId"), intent.getStringExtra("userName"),
                    intent.getStringExtra("call_phone"), 2);
        }
    }

    /**
     * 进入对讲前结束视频通话(9)。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IntercomMainEvent event) {
        if (event.code == IntercomMainEvent.FINISH_VIDEO_CONVERSE_ACTIVITY) {
            hangUpCall();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
