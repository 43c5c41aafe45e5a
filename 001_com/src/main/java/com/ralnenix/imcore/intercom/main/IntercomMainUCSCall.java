/*
 * Wraps one intercom voice call for a screen: init lets an Activity show over the lock screen,
 * turns system sound effects off and takes transient audio focus, and beforeUnBind undoes these
 * and hangs up. A call starts by broadcasting a dial intent; its progress comes back as broadcasts
 * to br, which sets speaker, ringing, mic mute and volume and posts delayed messages to handler.
 * The floating window gives push-to-talk: a press schedules message 11, which reports onDown after
 * 150 ms unless released or dragged, and the release reports onClick or onUp by press length. Call
 * init before the audio methods, initReceiverMSGBroadcast before either unregister path, and
 * initFloatManager before the float UI methods.
 */
package com.ralnenix.imcore.intercom.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralnenix.DeBugConfig;
import com.ralnenix.imcore.ConverseActivity;
import com.ralnenix.imcore.intercom.widget.FloatManager;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.LoginConfig;
import com.ralnenix.tools.NotificationTools;
import com.ralnenix.tools.UIDfineAction;
import com.ralnenix.util.LogUtil;
import com.prisalix.tools.NetWorkTools;
import com.brasavex.api.UCSCall;

public class IntercomMainUCSCall {

    private static String TAG = IntercomMainUCSCall.class.getSimpleName();
    private Context context;
    private AudioManager mAudioManager;
    private FloatManager floatManager;
    public int system_volume;
    public boolean inCall = false; // 是否正在通话
    /**
     * Compared in br with 1 and 5 to choose which dial state turns the speaker on; only this
     * initializer assigns it in this class.
     */
    private int calltype = 1; // 呼叫类型

    private static final int AUDIO_CONVERSE_CLOSE = 1;
    private static final int ACTION_NETWORK_STATE = 2;
    /**
     * Saved by call() through LoginConfig.saveCurrentCall before the dial broadcast.
     */
    private int mCallType = 2; // 呼叫类型
    /**
     * Value of SOUND_EFFECTS_ENABLED read in init; 1 means init switched effects off, so
     * beforeUnBind switches them back on.
     */
    private int sound;

    /**
     * Becomes true on ACTION_ANSWER; headset plug events change nothing before that.
     */
    private boolean open_headset = false;
    /**
     * Speaker state saved when a headset is plugged in, so unplugging can put the speaker back.
     */
    private boolean speakerPhoneState = false;
    /**
     * Set by the touch listener; message 11 checks it so a release within 150 ms cancels the
     * onDown report.
     */
    private boolean isUp = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    mute(true);
                    break;
                case 11:
                    // Example: down at 0 ms and up at 90 ms leaves isUp true when the message runs
                    // at 150 ms, so nothing is reported.
                    if (isUp || isDrag || listener == null) {
                        return;
                    }
                    setDownUi();
                    listener.onDown();
                    break;
            }
        }
    };

    public IntercomMainUCSCall(Context context) {
        this.context = context;
    }

    /**
     * Passing the activity makes init's Activity branch apply.
     */
    public IntercomMainUCSCall(ConverseActivity activity) {
        this.context = activity;
    }

    public void init() {
        if (context instanceof Activity) {
            // 8.1 以上，使用 Activity 接口
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                ((Activity) context).setShowWhenLocked(true);
            } else {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        // 获取系统音量管理
        try {
            mAudioManager = (AudioManager) NotificationTools.getSystemService(Context.AUDIO_SERVICE);
            // getInt without a default throws when the setting is missing; mAudioManager is
            // already set then, but the effects change and the focus request below are skipped.
            sound = Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED);
            LogUtil.writeToFile(TAG, "AudioConverseActivity sound: " + sound);
            // The old value is kept in sound and written back in beforeUnBind.
            if (sound == 1) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
                mAudioManager.unloadSoundEffects();
            }
            // Null listener, so focus changes during the call are not observed; the transient gain
            // is released in abandonAudioFocus.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initData() {
        UCSCall.setEncryptEnable(false);
        // 网络状态
        if (NetWorkTools.getCurrentNetWorkType(context) == 2) {
            MyToast.showShortToast(context, "网络状态差");
        }
    }

    public void runDelay(Runnable runnable) {
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Needs init first (mAudioManager) and a registered br; unregisterReceiver throws
     * IllegalArgumentException if br is not registered, so this must not follow
     * unregisteMSGrReceiverMSG. abandonAudioFocus comes last because it nulls mAudioManager.
     */
    public void beforeUnBind() {
        mAudioManager.setSpeakerphoneOn(false);
        if (sound == 1) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
            mAudioManager.loadSoundEffects();
        }
        handleUp();
        context.unregisterReceiver(br);
        if (floatManager != null){
            floatManager.dismiss();
        }
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        // abandonAudioFocus exists from API 8, so older versions return.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            // Nulling makes a second call a no-op; later speaker() calls then hit its catch.
            mAudioManager = null;
        }
    }

    /**
     * 发起呼叫
     *
     * @param call_uid   被呼叫的 UID
     * @param call_phone 被呼叫的号码
     */
    public void call(String call_uid, String call_phone) {
        LogUtil.writeToFile(TAG, "callMettingTelephony :" + call_phone);
        // 保存通话类型，CallUtil 据此知道对讲的通话在进行中
        LoginConfig.saveCurrentCall(context, mCallType);
        // The dial intent carries the uid, phone, an empty name and type 2.
        Intent intent = new Intent(UIDfineAction.ACTION_DIAL);
        context.sendBroadcast(intent.putExtra("call_uid", call_uid).putExtra("call_phone", call_phone)
                .putExtra("name", "").putExtra("type", 2));
    }

    /**
     * Registers br for seven actions; undo it exactly once, through beforeUnBind or
     * unregisteMSGrReceiverMSG.
     */
    public void initReceiverMSGBroadcast() {
        UCSCall.setEncryptEnable(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UIDfineAction.ACTION_DIAL_STATE);
        filter.addAction(UIDfineAction.ACTION_ANSWER);
        filter.addAction(UIDfineAction.ACTION_CALL_TIME);
        filter.addAction(UIDfineAction.ACTION_DIAL_HANGUP);
        filter.addAction(UIDfineAction.ACTION_NETWORK_STATE);
        filter.addAction(UIDfineAction.ACTION_PREVIEW_IMG_STATE);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(br, filter);
    }

    private BroadcastReceiver br = new BroadcastReceiver() {
        public void onReceive(Context receiverContext, Intent intent) {
            LogUtil.writeToFile(TAG, "状态:" + 11);

            if (intent.getAction().equals(UIDfineAction.ACTION_DIAL_STATE)) {
                int state = intent.getIntExtra("state", 0);
                LogUtil.writeToFile(TAG, "AUDIO_CALL_STATE:" + state);
                if (UIDfineAction.dialState.keySet().contains(state)) {
                    LogUtil.writeToFile(TAG, state + UIDfineAction.dialState.get(state));
                }

                // Speaker on and ringing stopped only for the state paired with calltype: 300247
                // when it is 1, 300222 when it is 5.
                if ((calltype == 1 && state == 300247)
                        || (calltype == 5 && state == 300222)) {
                    UCSCall.setSpeakerphoneState(context, true);
                    UCSCall.stopCallRinging(context);
                    UCSCall.stopRingtone(context);
                }

                // 300318 stops the ringtone and posts AUDIO_CONVERSE_CLOSE after one second.
                if (state == 300318) {
                    UCSCall.stopRingtone(context);
                    handler.sendEmptyMessageDelayed(AUDIO_CONVERSE_CLOSE, 1000);
                }

                // 收到挂断类状态，延迟关闭
                if (state == 300213
                        || state == 300225
                        || state == 300226
                        || state == 300248
                        || state == 300227
                        || state == 300228
                        || state == 300261) {
                    LogUtil.writeToFile(TAG, "收到挂断信息");
                    UCSCall.stopRingtone(context);
                    handler.sendEmptyMessageDelayed(AUDIO_CONVERSE_CLOSE, 1000);

                } else if ((state >= 300210 && state <= 300260
                        && state != 300221 && state != 300222
                        && state != 300247) || state == 300221
                        || state == 300006) {
                    // 其他结束类状态，延迟关闭
                    handler.sendEmptyMessageDelayed(AUDIO_CONVERSE_CLOSE, 1000);
                }

            } else if (intent.getAction().equals(UIDfineAction.ACTION_ANSWER)) { // 接听回复
                int type = calltype;
                UCSCall.stopRingtone(context);
                // The answer reply turns the speaker off and enables the headset handling below.
                UCSCall.setSpeakerphoneState(context, false);
                open_headset = true;
            } else if (intent.getAction().equals(UIDfineAction.ACTION_DIAL_HANGUP)) { // 主动挂断
                handler.sendEmptyMessageDelayed(AUDIO_CONVERSE_CLOSE, 1000);

            } else if (intent.getAction().equals(UIDfineAction.ACTION_CALL_TIME)) {
                // Only the first ACTION_CALL_TIME does this: speaker on, both streams set to the
                // system stream's maximum with flag 4 (FLAG_PLAY_SOUND), mic muted, then isFirst
                // cleared.
                if (isFirst) {
                    mAudioManager.setSpeakerphoneOn(true);
                    UCSCall.setSpeakerphoneState(context, true);
                    int m_nAudioVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                    if (DeBugConfig.isDevUrl) {
                        setStreamVolume(AudioManager.STREAM_VOICE_CALL, m_nAudioVolume, 4);
                        setStreamVolume(AudioManager.STREAM_SYSTEM, m_nAudioVolume, 4);
                    }else{
                        setStreamVolume(AudioManager.STREAM_VOICE_CALL, m_nAudioVolume, 4);
                        setStreamVolume(AudioManager.STREAM_SYSTEM, m_nAudioVolume, 4);
                    }

                    mAudioManager.isSpeakerphoneOn();
                    mute(true);
                    isFirst = false;
                }

                // 网络状态
            } else if (intent.getAction().equals(UIDfineAction.ACTION_NETWORK_STATE)) {
                int state = intent.getIntExtra("state", 0);
                String msg = intent.getStringExtra("videomsg");
                // The network state is passed on as message ACTION_NETWORK_STATE with arg1 as the
                // state and obj as the videomsg text, one second later.
                Message m = handler.obtainMessage();
                m.what = ACTION_NETWORK_STATE;
                m.arg1 = state;
                m.obj = msg;
                handler.sendMessageDelayed(m, 1000);

            } else if (intent.getAction().equals(UIDfineAction.ACTION_PREVIEW_IMG_STATE)) {
                LogUtil.writeToFile(TAG, "previewImgData ...");


            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 1 is plug-in: save the speaker state and switch to the headset. State 0 is
                // unplug: restore the saved state.
                if (intent.getIntExtra("state", 0) == 1 && open_headset) {
                    LogUtil.writeToFile(TAG, "Speaker false");
                    speakerPhoneState = UCSCall.isSpeakerphoneStateOn(context);
                    UCSCall.setSpeakerphoneState(context, false);
                } else if (intent.getIntExtra("state", 0) == 0 && open_headset) {
                    LogUtil.writeToFile(TAG, "headset unplug");
                    if (speakerPhoneState) {
                        LogUtil.writeToFile(TAG, "Speaker true");
                        UCSCall.setSpeakerphoneState(context, true);
                    } else {
                        mAudioManager.setSpeakerphoneOn(false);
                    }
                }
            }
        }
    };
    /**
     * Cleared by the first call-time broadcast; in this class only this initializer sets it true.
     */
    public boolean isFirst = true;


    /**
     * Unregisters br alone; beforeUnBind also unregisters it, so use one or the other.
     */
    public void unregisteMSGrReceiverMSG() {
        context.unregisterReceiver(br);
    }

    public void switchTell() {
        speaker();
    }

    /**
     * Stops ringing, hangs up, broadcasts isStopRecall to stop the repeat-call timer, then posts
     * AUDIO_CONVERSE_CLOSE after 1.5 s.
     */
    public void handleUp() {
        //结束通话
        LogUtil.writeToFile(TAG, "挂断 ...");
        UCSCall.stopRingtone(context);
        UCSCall.hangUp();
        Intent intent = new Intent(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER).putExtra("isStopRecall", true);
        context.sendBroadcast(intent);//停止重复呼叫对话框计时器
        handler.sendEmptyMessageDelayed(AUDIO_CONVERSE_CLOSE, 1500);
    }

    public void mute(boolean isMute) {
        UCSCall.setMicMuteState(isMute);
    }

    private float x_down = 0;
    private float y_down = 0;
    private float x_move = 0;
    private float y_move = 0;
    private long downTime;
    private long upTime;

    /**
     * Set once the finger moves more than 40 px on either axis from the down point; it blocks the
     * delayed onDown.
     */
    private boolean isDrag = false;

    /**
     * Must run before openFloatDialog, setDownUi or setUpUi, which use floatManager without a null
     * check.
     */
    public void initFloatManager() {
        floatManager = new FloatManager(context);
        floatManager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x_down = event.getX();
                        y_down = event.getY();
                        downTime = System.currentTimeMillis();
                        setIsUp(false);
                        isDrag = false;
                        sendDownMsgDelay();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x_move = event.getX();
                        y_move = event.getY();
                        // Example: down at (100,100), move to (130,145) gives dy 45 > 40, so this
                        // is a drag.
                        if (Math.abs(x_move - x_down) > 40 || Math.abs(y_move - y_down) > 40) {
                            isDrag = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Under 100 ms is onClick; over 150 ms is onUp; 100–150 ms reports
                        // nothing. Example: 120 ms gives no callback, and the 150 ms message then
                        // sees isUp true, so there is no onDown either.
                        setUpUi();
                        upTime = System.currentTimeMillis();
                        setIsUp(true);
                        if (upTime - downTime < 100 && listener != null) {
                            listener.onClick();
                        } else if (upTime - downTime > 150 && listener != null) {
                            listener.onUp();
                        }
                        break;
                }
                // Returning true consumes the gesture so MOVE and UP events keep arriving.
                return true;
            }
        });
    }

    private OnListener listener;
    public void setFloatOnTouchListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onClick();
        void onUp();
        void onDown();
    }

    public void openFloatDialog(Context context) {
        floatManager.show();
    }

    public void dismissFloatWindow() {
        if (floatManager != null) {
            floatManager.dismiss();
        }
    }

    public void destroyFloatWindow() {
        if (floatManager != null) {
            floatManager.destroy();
        }
    }

    /**
     * Toggles the speaker and sets the system volume by the current state. Example: max 7, current
     * 5 gives system_volume 2; with the speaker on, the volume becomes 2 and the speaker turns
     * off, otherwise the volume becomes 7 and it turns on.
     */
    private void speaker() {
        try {
            system_volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) -
                    mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            if (UCSCall.isSpeakerphoneStateOn(context)) {
                setStreamVolume(AudioManager.STREAM_SYSTEM, system_volume, 4);
            } else {
                //如果不是扬声器，则设置为免提
                setStreamVolume(AudioManager.STREAM_SYSTEM, 7, 4);
            }

            UCSCall.setSpeakerphoneState(context, !UCSCall.isSpeakerphoneStateOn(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a fresh AudioManager each time, so it works after mAudioManager is nulled; hidden is
     * passed as the flags.
     */
    public void setStreamVolume(int streamType, int value, int hidden) {
        AudioManager mAudioManager = (AudioManager) NotificationTools.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setStreamVolume(streamType, value, hidden);
    }

    public void setDownUi() {
        floatManager.setDown();
    }

    public void setUpUi() {
        floatManager.setUp();
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void sendDownMsgDelay() {
        // The 150 ms delay is the same bound that ACTION_UP uses for onUp.
        handler.sendEmptyMessageDelayed(11,150);
    }

    /**
     * Same setup as the first call-time broadcast without touching isFirst. The volume step reads
     * mAudioManager directly, so call it after init and before beforeUnBind.
     */
    public void setFirst() {
        if (mAudioManager!=null){
            mAudioManager.setSpeakerphoneOn(true);
        }

        if (!UCSCall.isSpeakerphoneStateOn(context)) {
            UCSCall.setSpeakerphoneState(context, true);
        }
        int m_nAudioVolume = mAudioManager.getStreamMaxVolume(
                AudioManager.STREAM_SYSTEM);
        if (DeBugConfig.isDevUrl) {
            setStreamVolume(AudioManager.STREAM_VOICE_CALL, m_nAudioVolume, 4);
            setStreamVolume(AudioManager.STREAM_SYSTEM,
                    m_nAudioVolume, 4);
        }else{
            setStreamVolume(AudioManager.STREAM_VOICE_CALL, m_nAudioVolume, 4);
            setStreamVolume(AudioManager.STREAM_SYSTEM,
                    m_nAudioVolume, 4);
        }

        mute(true); // 初始化后默认静音
    }
}
