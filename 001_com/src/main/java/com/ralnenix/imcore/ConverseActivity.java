package com.ralnenix.imcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnenix.event.RefreshMessageEvent;
import com.ralnenix.imcore.intercom.widget.FloatUtil;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.LoginConfig;
import com.ralnenix.tools.UIDfineAction;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.SingleChat;
import com.brasavex.api.UCSCall;
import com.brasavex.helper.CallHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 通话界面的基类(语音、视频通话和对讲)。
 * 离开界面后通话以悬浮窗继续，所以进入时检查悬浮窗权限，没有就去设置页申请，
 * 结果由子类在 onActivityResult 中按 FloatUtil.REQUEST_CODE 处理。
 * <p>
 * 一对一通话(AudioConverseActivity、VideoConverseActivity)共用的部分也在这里：同一时间只有一路通话，
 * 它的状态放在静态字段里，界面收起成悬浮窗(CallDialog)后通话仍在进行，点悬浮窗再打开界面接着显示。
 * 通话状态来自 ConnectionService 的广播(UIDfineAction)，通话期间注册在 Application 上，结束时注销。
 */
public class ConverseActivity extends FragmentActivity {

    private static final String TAG = "ConverseActivity";

    /**
     * UCS_CALL_TYPE 中保存的通话类型：TipIntoDialog 据此通知 3 视频(IntercomMainEvent 9)、6 语音(8)的界面结束。
     */
    protected static final int CALL_TYPE_VIDEO = 3;
    protected static final int CALL_TYPE_AUDIO = 6;

    protected static String sPeerId = "";       // 对方 id
    protected static String sPeerName = "";     // 对方名字
    protected static int sKind = 0;             // 1 语音 2 视频，0 没有通话
    protected static boolean sOutgoing;         // 本机呼出
    protected static boolean sAnswered;         // 已接通
    protected static String sTimer = "";        // 通话时长
    private static boolean sMute;               // 话筒已静音
    private static ConverseActivity sScreen;    // 正在显示这路通话的界面，收起时为 null
    private static BroadcastReceiver sReceiver;

    protected String mMyId = "";
    protected String mMyName = "";

    private TextView tvName, tvState, tvAnswer, tvHangUp, tvMute, tvSpeaker, tvMinimize;
    private boolean isEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!FloatUtil.isCanDrawOverlays(this)) {
            FloatUtil.requestPermission(this, FloatUtil.REQUEST_CODE);
        }
    }

    // ==================== 一对一通话

    /**
     * 通话界面：锁屏时也能显示并点亮屏幕，通话期间屏幕常亮，音量键调通话音量。
     */
    protected void initCallView(int kind) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_converse);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(kind == 2 ? R.string.call_title_video : R.string.call_title_audio);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvAnswer = (TextView) findViewById(R.id.tv_answer);
        tvHangUp = (TextView) findViewById(R.id.tv_hang_up);
        tvMute = (TextView) findViewById(R.id.tv_mute);
        tvSpeaker = (TextView) findViewById(R.id.tv_speaker);
        tvMinimize = (TextView) findViewById(R.id.tv_minimize);
        tvAnswer.setOnClickListener(mCallClick);
        tvHangUp.setOnClickListener(mCallClick);
        tvMute.setOnClickListener(mCallClick);
        tvSpeaker.setOnClickListener(mCallClick);
        tvMinimize.setOnClickListener(mCallClick);

        // 自己的名字随呼叫发给对方(来电的 nickName)，id 用作通话记录的发送者
        LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null && loginData.getContent() != null) {
            mMyId = loginData.getContent().getUserId();
            mMyName = loginData.getContent().getRealName();
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sendId"))) {
            mMyId = getIntent().getStringExtra("sendId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("myName"))) {
            mMyName = getIntent().getStringExtra("myName");
        }
    }

    /**
     * 有一对一通话正在进行(包括收起成悬浮窗的)。
     */
    protected static boolean isCallActive() {
        return sKind != 0;
    }

    /**
     * 开始一路通话：记下对方和类型，注册通话广播。
     */
    protected void startCall(String peerId, String peerName, int kind, boolean outgoing) {
        sPeerId = peerId == null ? "" : peerId;
        sPeerName = TextUtils.isEmpty(peerName) ? sPeerId : peerName;
        sKind = kind;
        sOutgoing = outgoing;
        sAnswered = false;
        sTimer = "";
        sMute = false;
        LoginConfig.saveCurrentCall(this, kind == 2 ? CALL_TYPE_VIDEO : CALL_TYPE_AUDIO);
        registerCallReceiver(getApplicationContext());
        showCall();
    }

    /**
     * 呼出：ConnectionService 收到 ACTION_DIAL 后拨号(type 1 语音、3 视频)。
     */
    protected void dial(int type, String peerId, String peerName, String phone, int kind) {
        startCall(peerId, peerName, kind, true);
        LogUtil.writeToFile(TAG, "dial type=" + type + " uid=" + peerId);
        sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL)
                .putExtra("type", type)
                .putExtra("name", mMyName)
                .putExtra("call_uid", peerId)
                .putExtra("call_phone", phone));
    }

    /**
     * 从悬浮窗回到进行中的通话(CallDialog 点击时把保存的通话类型改成了 0)。
     */
    protected void resumeCall() {
        LoginConfig.saveCurrentCall(this, sKind == 2 ? CALL_TYPE_VIDEO : CALL_TYPE_AUDIO);
        showCall();
    }

    /**
     * 把界面挂到当前通话上，悬浮窗收起。
     */
    private void showCall() {
        sScreen = this;
        ConnectionService.hideCallDialog();
        tvName.setText(sPeerName);
        tvMute.setText(sMute ? R.string.call_unmute : R.string.call_mute);
        tvSpeaker.setText(UCSCall.isSpeakerphoneStateOn(this) ? R.string.call_handset : R.string.call_speaker);
        if (sAnswered) {
            onCallAnswered();
            if (!TextUtils.isEmpty(sTimer)) {
                tvState.setText(sTimer);
            }
        } else if (sOutgoing) {
            tvState.setText(R.string.call_dialing);
            tvAnswer.setVisibility(View.GONE);
            tvHangUp.setText(R.string.call_hang_up);
        } else {
            tvState.setText(sKind == 2 ? R.string.call_incoming_video : R.string.call_incoming_audio);
            tvAnswer.setVisibility(View.VISIBLE);
            tvHangUp.setText(R.string.call_refuse);
        }
    }

    private void onCallAlerting() {
        tvState.setText(R.string.call_alerting);
    }

    private void onCallAnswered() {
        tvState.setText(R.string.call_talking);
        tvAnswer.setVisibility(View.GONE);
        tvHangUp.setText(R.string.call_hang_up);
    }

    private void onCallTime(String timer) {
        tvState.setText(timer);
    }

    /**
     * 通话已结束：显示原因，1 秒后关闭。
     */
    private void onCallEnded(String reason) {
        isEnded = true;
        tvState.setText(TextUtils.isEmpty(reason) ? getString(R.string.call_ended) : reason);
        tvAnswer.setVisibility(View.GONE);
        tvHangUp.setEnabled(false);
        tvMute.setEnabled(false);
        tvSpeaker.setEnabled(false);
        tvMinimize.setEnabled(false);
        tvState.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    private View.OnClickListener mCallClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_answer) {
                tvState.setText(R.string.call_connecting);
                tvAnswer.setVisibility(View.GONE);
                CallHelper.answer(ConverseActivity.this, true);
            } else if (id == R.id.tv_hang_up) {
                hangUpCall();
            } else if (id == R.id.tv_mute) {
                sMute = !sMute;
                UCSCall.setMicMuteState(sMute);
                tvMute.setText(sMute ? R.string.call_unmute : R.string.call_mute);
            } else if (id == R.id.tv_speaker) {
                boolean on = !UCSCall.isSpeakerphoneStateOn(ConverseActivity.this);
                UCSCall.setSpeakerphoneState(ConverseActivity.this, on);
                tvSpeaker.setText(on ? R.string.call_handset : R.string.call_speaker);
            } else if (id == R.id.tv_minimize) {
                minimize();
            }
        }
    };

    /**
     * 本机挂断(拒接、取消或结束通话)，由挂断的一方给对方发通话记录。
     * 结束的广播(ACTION_DIAL_STATE 300226)随后关闭界面。
     */
    protected void hangUpCall() {
        if (isEnded || !isCallActive()) {
            return;
        }
        String kind = getString(sKind == 2 ? R.string.call_title_video : R.string.call_title_audio);
        if (sAnswered) {
            sendCallRecord(getString(R.string.call_record_duration, kind, TextUtils.isEmpty(sTimer) ? "00:00" : sTimer));
        } else if (sOutgoing) {
            sendCallRecord(getString(R.string.call_record_cancel, kind));
        } else {
            sendCallRecord(getString(R.string.call_record_refuse, kind));
        }
        UCSCall.stopCallRinging(this);
        UCSCall.stopRingtone(this);
        if (TextUtils.isEmpty(UCSCall.getCurrentCallId())) {
            // 还没有呼叫(或已经结束)，不会再有挂断的广播
            endCall(this, null);
        } else {
            UCSCall.hangUp();
        }
        sendBroadcast(new Intent(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER).putExtra("isStopRecall", true));
    }

    /**
     * 收起成悬浮窗，通话继续；点悬浮窗(CallDialog)以 dialog_type "true" 重新打开界面。
     */
    protected void minimize() {
        if (!FloatUtil.isCanDrawOverlays(this)) {
            MyToast.showShortToast(this, getString(R.string.call_need_float));
            FloatUtil.requestPermission(this, FloatUtil.REQUEST_CODE);
            return;
        }
        int x = getResources().getDisplayMetrics().widthPixels;
        int y = getResources().getDisplayMetrics().heightPixels / 3;
        ConnectionService.setState(true);
        // 参数依次进入 CallDialog.createOneAndShow(userName, times, userId, x, y, callType)
        ConnectionService.showCallDialog(sPeerName, sTimer, sPeerId, x, y, sKind == 2 ? "2" : "1");
        sScreen = null;
        finish();
    }

    /**
     * 以文本消息给对方发一条通话记录(带 📞，聊天界面据此显示为通话)。
     */
    private void sendCallRecord(String content) {
        if (TextUtils.isEmpty(sPeerId)) {
            return;
        }
        ChatMessage chatData = new SingleChat();
        chatData.setTargetId(sPeerId);
        chatData.setNickName(mMyName);
        chatData.setSenderId(mMyId);
        chatData.setMsgType(MSGTYPE.MSG_DATA_TEXT);
        chatData.setExtMessage(sPeerName);
        chatData.setContent(content);
        chatData.setFromMyself(true);
        if (IMManager.getInstance(this).sendmessage(chatData)) {
            EventBus.getDefault().post(new RefreshMessageEvent("true", chatData));
        }
    }

    private static void registerCallReceiver(Context context) {
        unregisterCallReceiver(context);
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onCallBroadcast(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(UIDfineAction.ACTION_DIAL_STATE);
        filter.addAction(UIDfineAction.ACTION_ANSWER);
        filter.addAction(UIDfineAction.ACTION_CALL_TIME);
        filter.addAction(UIDfineAction.ACTION_DIAL_HANGUP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sReceiver, filter);
        }
    }

    private static void unregisterCallReceiver(Context context) {
        if (sReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(sReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            sReceiver = null;
        }
    }

    private static void onCallBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (UIDfineAction.ACTION_DIAL_STATE.equals(action)) {
            int state = intent.getIntExtra("state", 0);
            LogUtil.writeToFile(TAG, "DIAL_STATE:" + state);
            if (state == 300247) { // 对方振铃
                if (sScreen != null) {
                    sScreen.onCallAlerting();
                }
            } else { // 其余都是呼叫失败或挂断
                endCall(context, UIDfineAction.dialState.get(state));
            }
        } else if (UIDfineAction.ACTION_ANSWER.equals(action)) {
            sAnswered = true;
            UCSCall.stopRingtone(context);
            if (sScreen != null) {
                sScreen.onCallAnswered();
            }
        } else if (UIDfineAction.ACTION_CALL_TIME.equals(action)) {
            sAnswered = true;
            sTimer = intent.getStringExtra("timer");
            if (sScreen != null) {
                sScreen.onCallTime(sTimer);
            }
        } else if (UIDfineAction.ACTION_DIAL_HANGUP.equals(action)) {
            endCall(context, null);
        }
    }

    /**
     * 通话结束：注销广播，恢复话筒和听筒，清掉保存的通话类型(-1 无通话)。
     */
    private static void endCall(Context context, String reason) {
        if (!isCallActive()) {
            return;
        }
        sKind = 0;
        sMute = false;
        unregisterCallReceiver(context);
        UCSCall.setMicMuteState(false);
        UCSCall.setSpeakerphoneState(context, false);
        LoginConfig.saveCurrentCall(context, -1);
        if (sScreen != null) {
            sScreen.onCallEnded(reason);
            sScreen = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 通话界面按返回键收起，不挂断
        if (keyCode == KeyEvent.KEYCODE_BACK && sScreen == this && !isEnded) {
            minimize();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (sScreen == this) {
            sScreen = null;
        }
        super.onDestroy();
    }
}
