package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.LogUtil;
import com.brasavex.api.UCSCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一对一语音通话；来电时也显示视频来电(mCallType 2)。
 * 来电(ConnectionService)：callType 1 语音 2 视频、phoneNumber 对方 id、inCall、nickName 对方名字、callId。
 * 呼出：call_type 拨号类型(1 语音)、userId、userName、call_phone，可选 myName、sendId。
 * 悬浮窗回到界面：dialog_type "true"。
 */
public class AudioConverseActivity extends ConverseActivity {

    private static final String TAG = "AudioConverseActivity";

    public static AudioConverseActivity mInstance;
    /**
     * 最后挂断的通话 id(ConnectionService.onHangUp 写入)，界面打开前来电已挂断时据此关闭。
     */
    public static String IncomingCallId = "";

    /**
     * 1 语音 2 视频
     */
    public int mCallType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean inCall = intent.getBooleanExtra("inCall", false);
        boolean fromDialog = "true".equals(intent.getStringExtra("dialog_type"));
        if (inCall) {
            mCallType = intent.getIntExtra("callType", 1);
        } else if (fromDialog && isCallActive()) {
            mCallType = sKind;
        }
        initCallView(mCallType);
        mInstance = this;
        EventBus.getDefault().register(this);

        if (inCall) {
            String callId = intent.getStringExtra("callId");
            // 界面打开前对方已挂断
            if (callId != null && callId.equals(IncomingCallId)) {
                finish();
                return;
            }
            LogUtil.writeToFile(TAG, "来电 callId=" + callId + " callType=" + mCallType);
            startCall(intent.getStringExtra("phoneNumber"), intent.getStringExtra("nickName"), mCallType, false);
        } else if (fromDialog) {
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
            dial(intent.getIntExtra("call_type", 1), intent.getStringExtra("userId"),
                    intent.getStringExtra("userName"), intent.getStringExtra("call_phone"), 1);
        }
    }

    /**
     * 进入对讲前结束通话：8 结束语音通话，视频通话收 9。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IntercomMainEvent event) {
        if (event.code == IntercomMainEvent.FINISH_AUDIO_CONVERSE_ACTIVITY
                || (event.code == IntercomMainEvent.FINISH_VIDEO_CONVERSE_ACTIVITY && mCallType == 2)) {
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
