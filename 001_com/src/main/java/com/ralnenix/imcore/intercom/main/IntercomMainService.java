/*
 * Runs one push-to-talk intercom session for a meeting whose name, id and phone number arrive as
 * intent extras. The first bind or start builds an IntercomMainUCSCall helper, which dials the
 * number, shows a floating button and posts a notification. Pressing the button unmutes and tells
 * every other member that this user is talking; releasing it mutes and sends a talk-over state.
 * Members come from a meeting-detail HTTP reply delivered through EventBus, and incoming TransMsg
 * events update member states or names, or end the session. Sessions end through beforeUnBind
 * followed by stopSelf, while network, screen and phone-call listeners redial, show the lock
 * activity or reset the helper.
 */
package com.ralnenix.imcore.intercom.main;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralnenix.event.DialFailEvent;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.imcore.intercom.lock.IntercomLockActivity;
import com.ralnenix.imcore.intercom.util.CallUtil;
import com.ralnenix.imcore.intercom.util.ScreenUtil;
import com.ralnenix.imcore.intercom.widget.NotificationUtil;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.sp.PreferencesManager;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.tools.NetWorkTools;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSCall;
import com.brasavex.api.UCSService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description: 常驻的后台通话服务
 */
public class IntercomMainService extends Service {
    private String TAG = "IntercomMainService";
    /**
     * Static so other classes can read it without binding; set in init and reCall, emptied in
     * handleUp and beforeUnBind.
     */
    public static String curMeetingId = "";//当前的会议id
    /**
     * True after dialing in init or reCall, false after handleUp or beforeUnBind.
     */
    public static boolean isCalling = false;//是否正在通话中
    private IBinder mBinder = new LocalBinder();
    /**
     * The same id is passed to NotificationUtil for every title, including retitles from
     * changeNoticeTitle.
     */
    private int notificationId = 201;
    private String meetingName;
    private String meetingId;//本场会议ID
    private String phoneNum;//本场会议对应的个人号码
    /**
     * Null means no live session. It is created only in init and set back to null only in
     * beforeUnBind, so most public methods check it before use.
     */
    private IntercomMainUCSCall ucsCallHelper;//对讲的helper
    private Bundle data;
    /**
     * Meeting members from the latest meeting-detail reply or setListData. Every broadcast goes to
     * each entry except the current user, and nothing is sent while it is empty.
     */
    private List<IntercomUser.Item> list = new ArrayList<>();
    private int curCount = 0;//当前会议的在线人数
    /**
     * These two lists hold, as strings, the arguments given to UCSCall in setAGCPlus, so they can
     * be stored as JSON.
     */
    private List<String> AGCPlusList = new ArrayList<>();
    private List<String> VqeEnableList = new ArrayList<>();
    /**
     * Cleared by the delayed runnable in initStart, so later starts no longer schedule the float
     * window.
     */
    private boolean isFirst = true;
    private TelephonyManager telMgr;//电话管理
    private MonitoringSystemCallListener mIncomingCallMonitor;
    private String myId;//我的id
    private LoginData loginData;
    private Vibrator vibrator;//振动
    /**
     * Guards the touch callbacks so that each press and each release acts only once.
     */
    boolean isTalking = false;//正在讲话
    /**
     * These codes go in the middle field of "userId&&state&&meetingId" messages; dealUpdateState
     * updates members only for codes other than 2 and 3.
     */
    private int offline = 0;//0：离线 1:在线, 2:正在讲话
    private int online = 1;//0：离线 1:在线, 2:正在讲话
    private int talking = 2;//0：离线 1:在线, 2:正在讲话
    private int talkOver = 3;//0：离线 1:在线, 2:正在讲话, 3:讲完了

    /**
     * Binding clients call getService to reach this instance directly.
     */
    public class LocalBinder extends Binder {
        IntercomMainService getService() {
            return IntercomMainService.this;
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, IntercomMainService.class);
        context.stopService(intent);
    }

    /**
     * 绑定
     */
    public static void bindService(Context context, ServiceConnection conn, String moduleId, String meetId,
                                   String phoneNum) {
        // The extras keys must match those read in init. BIND_AUTO_CREATE creates the service if
        // needed, so onCreate runs before onBind calls init.
        Intent intent = new Intent(context, IntercomMainService.class);
        Bundle data = new Bundle();
        data.putString("meetingName", moduleId);//模块名字
        data.putString("meetingId", meetId);//会议ID
        data.putString("phone", phoneNum);//模块号码
        intent.putExtras(data);
        context.bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * 启动
     */
    public static void startService(Context context, String meetingName, String meetId, String phoneNum) {
        // Every call reaches onStartCommand and initStart, which also requests the meeting detail
        // and may open the lock activity.
        Intent intent = new Intent(context, IntercomMainService.class);
        Bundle data = new Bundle();
        data.putString("meetingName", meetingName);//模块名字
        data.putString("meetingId", meetId);//会议ID
        data.putString("phone", phoneNum);//模块号码
        intent.putExtras(data);
        context.startService(intent);
    }

    /**
     * Checks at most 30 running services from ActivityManager and matches them by class name. An
     * empty result gives false.
     */
    public static boolean isRunning(Context context) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);
        if (runningService.size() <= 0) return false;
        boolean isRunning = false;
        String adString = IntercomMainService.class.getName();
        for (int i = 0; i < runningService.size(); ++i) {
            if (runningService.get(i).service.getClassName().equals(adString)) {//这就就是判断该服务是否存在了
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    @Override
    public void onCreate() {
        // onDestroy undoes each registration made here. Unregistering a receiver that was never
        // registered throws, so these must stay paired.
        super.onCreate();
        setAGCPlus();
        addTelophonyManagerListener();
        registerNetReceiver();
        registerScreenReceiver();//注册一个锁屏解锁的广播监听器
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        cancalTelophonyManagerListener();
        unregisterNetReceiver();
        unRegisterScreenReceiver();//注销锁屏解锁的广播监听器
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setAGCPlus() {
        // Applies fixed gain-control and voice-enhancement settings to UCSCall. The same values
        // are stored as JSON arrays under the preference keys "AGCPlusList" and "VqeEnableList".
        UCSCall.setAGCPlus(true, true, 6, 13, 6, 13);
        AGCPlusList.add("true");
        AGCPlusList.add("true");
        AGCPlusList.add("6");
        AGCPlusList.add("13");
        AGCPlusList.add("6");
        AGCPlusList.add("13");

        UCSCall.setVqeEnable(true, true, true, true, true);
        VqeEnableList.add("true");
        VqeEnableList.add("true");
        VqeEnableList.add("true");
        VqeEnableList.add("true");
        VqeEnableList.add("true");

        PreferencesManager.getSingleInstance().putData("AGCPlusList", new Gson().toJson(AGCPlusList), "AGCPlusList");
        PreferencesManager.getSingleInstance().putData("VqeEnableList", new Gson().toJson(VqeEnableList), "VqeEnableList");
    }

    /**
     * 绑定时初始化
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding runs only init, not the meeting-detail request, delayed float window or
        // lock-screen checks that initStart adds.
        initBind(intent);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initStart(intent);
        // With the default start result the system may restart the service with a null intent, and
        // init returns early in that case.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化
     */
    private void init(Intent intent) {
        if (intent == null) {
            return;
        }
        // Without extras, the meeting fields keep their earlier values.
        data = intent.getExtras();
        if (data != null) {
            meetingName = data.getString("meetingName", "");
            meetingId = data.getString("meetingId", "");
            phoneNum = data.getString("phone", "");
            curMeetingId = meetingId;
        }
        // The vibrator is assigned before floatTouchEvent because onDown vibrates. The call uses
        // phoneNum as both arguments, and saveCurMeeting stores the session under "curMeeting".
        if (ucsCallHelper == null) {//对讲在没销毁的情况下，重复进入对讲，只能打开悬浮窗
            ucsCallHelper = new IntercomMainUCSCall(this);
            ucsCallHelper.initFloatManager();
            ucsCallHelper.initReceiverMSGBroadcast();//对讲消息监听消息
            ucsCallHelper.init();
            callNotification(meetingName);//回到主界面的弹窗
            ucsCallHelper.call(phoneNum, phoneNum);
            isCalling = true;
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            saveCurMeeting(meetingId, phoneNum, meetingName);
            floatTouchEvent();
        }
        // Reloaded on every init; the send methods take the current user's id from loginData or
        // myId.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class
                , "loginBean");
        myId = loginData.getContent().getUserId();
    }

    private void initBind(Intent intent) {
        init(intent);
    }

    private void initStart(Intent intent) {//点击对讲启动后台服务
        init(intent);
        // The detail reply arrives later through httpResult, which fills list and announces this
        // user as online.
        if (meetingId != null) {
            NetProfessionManager.getMeetingDetail(meetingId);
        }
        if (isFirst) {
            //延迟1秒后显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openFloatDialog(IntercomMainService.this);
                    isFirst = false;
                }
            }, 1000);
        }
        // Whether the keyguard is active or the screen is off, the same lock activity starts with
        // the meeting id.
        if (ScreenUtil.inKeyguardRestrictedInputMode(this)) {
            IntercomLockActivity.start(this, meetingId);
        } else {
            if (!ScreenUtil.isScreenOn(this)) {
                IntercomLockActivity.start(this, meetingId);
            }
        }
    }

    /**
     * 接收http的响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpResult(MeetingDetailEvent event) {
        // Only events named "meetingDetail" are handled; other MeetingDetailEvent names are
        // ignored.
        if (event.getEvent().equals("meetingDetail")) {
            dealMeetingDetail(event.getResponseBody());
        }
    }

    private void dealMeetingDetail(String body) {
        if (body == null) return;
        // For code 200, the reply's content replaces list and an online message goes out. For any
        // other code, bean.msg is toasted when present.
        IntercomUser bean = new Gson().fromJson(body, IntercomUser.class);
        if (bean.code == 200) {
            list.clear();
            list.addAll(bean.content);
            sendOnlineMsg();//向人群中发送我已在线的信息
        } else {
            if (bean.msg != null) {
                MyToast.showShortToast(this,bean.msg);
            }
        }
    }

    /**
     * 接收呼叫失败的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialFailEvent(DialFailEvent event) {
        String phone = event.callId;
        int statusCode = event.reason;
        // Failures for other numbers are ignored; a failure for this session's number ends the
        // session.
        if (phone.equals(phoneNum)) {//是本组呼叫失败，销毁后台服务
            beforeUnBind();
            stopSelf();
        }
    }

    /**
     * Expects "userId&&state&&meetingId". For example, "u7&&1&&m3" gives userId u7, state 1 and
     * meeting m3. Fewer than three fields, a non-numeric state or an empty meeting id drop the
     * message.
     */
    private void dealUpdateState(TransMsg msg) {
        String data = msg.data;
        if (data == null) {
            return;
        }
        String[] split = data.split("&&");
        if (split.length < 3) {
            return;
        }
        String userId = split[0];
        int state;
        try {
            state = Integer.parseInt(split[1].trim());
        } catch (NumberFormatException e) {
            return;
        }
        String meetId = split[2];
        if (TextUtils.isEmpty(meetId)) {
            return;
        }
        if (meetingId.equals(meetId)) {//判断是不是本次会议
            curCount = 0;
            // Talking and talk-over states return before any counting or posting, so they never
            // change member status here.
            if (state == talking || state == talkOver) {//讲话或者讲完话，不在这里处理
                return;
            }
            if (userId != null) {
                // The matching member takes the new state, and every member whose status is not 0
                // counts as online. Example: a(1), b(0), c(1) with "b&&1&&m" sets b to 1, and the
                // count becomes 3.
                for (IntercomUser.Item item : list) {
                    if (item.userId != null) {
                        if (item.userId.equals(userId)) {
                            item.status = state;
                        }
                    }
                    if (item.status != 0) {//只要在线就+1
                        curCount += 1;
                    }
                }
            }
            // This service also subscribes to IntercomMainEvent, so a count of "1" reaching case 4
            // of getEvent ends the session.
            EventBus.getDefault().post(new IntercomMainEvent(4,
                    String.valueOf(curCount)));
        }
    }

    private void floatTouchEvent() {//悬浮窗的触摸事件
        ucsCallHelper.setFloatOnTouchListener(new IntercomMainUCSCall.OnListener() {
            @Override
            public void onDown() {
                // A second down event without an up in between does nothing.
                if (!isTalking) {
                    vibrator.vibrate(100);//发送震动
                    isTalking = true;
                    // mute(false) may first redial through reCall when CallUtil reports call type
                    // -1.
                    mute(false);
                    sendTalkingState();
                }
            }

            @Override
            public void onUp() {
                if (isTalking) {
                    isTalking = false;
                    mute(true);
                    sendTalkingOverState();
                }
            }

            @Override
            public void onClick() {
                IntercomMainActivity.startActivity(IntercomMainService.this, meetingId,
                        phoneNum, meetingName);
            }
        });

    }

    //向人群中发送我已在线的信息
    private void sendOnlineMsg() {
        if (list.size() == 0) return;
        // onTranslate builds the message text when the stock is sent, and one stock is shared by
        // all recipients.
        TransMsg msg = new TransMsg(TransMsg.I99_updateState, myId + "&&" + online + "&&" + meetingId);
        UCSTransStock transStock = new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        for (IntercomUser.Item item : list) {
            if (item.userId != null && !item.userId.equals(loginData.getContent().getUserId())) {//单独对其他人发送
                send(item.userId, transStock);
            }
        }
    }

    //开始讲话的状态
    private void sendTalkingState() {
        if (list.size() == 0) return;
        String userId = loginData.getContent().getUserId();
        TransMsg msg = new TransMsg(TransMsg.I99_updateState,
                userId + "&&" + talking + "&&" + meetingId);
        UCSTransStock transStock = new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        for (IntercomUser.Item item : list) {
            if (item.userId != null && !item.userId.equals(userId)) {
                // onDown sets isTalking before calling this method, so every other member with an
                // id is sent to.
                if (isTalking) {
                    send(item.userId, transStock);
                }
            }
        }
    }

    //讲完话状态
    private void sendTalkingOverState() {
        if (list.size() == 0) return;
        // Sends state 3 to every member except myId through sendListMsg.
        sendListMsg(TransMsg.I99_updateState, myId + "&&" + talkOver + "&&" + meetingId);
    }

    /**
     * 通过透传发送消息
     */
    private void send(String id, UCSTransStock stock) {
        // Both callbacks are empty, so the caller gets no outcome from the send.
        UCSService.sendTransData(id, stock, new OnSendTransRequestListener() {
            @Override
            public void onSuccess(String s, String s1) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * 发送给部分群
     */
    private void sendListMsg(int msgType, String data) {
        // Builds one TransMsg and one stock, then sends them to every member except myId. Nothing
        // goes out while list is empty.
        final TransMsg msg = new TransMsg(msgType, data);
        if (list.size() == 0) return;
        UCSTransStock transStock = new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        for (IntercomUser.Item item : list) {
            if (item.userId != null && !item.userId.equals(myId)) {
                send(item.userId, transStock);
            }
        }
    }

    //回到主界面的通知
    public void callNotification(String title, String contentTitle, int notification_id) {
        // Passes the current meeting name, id and phone number to NotificationUtil along with the
        // two titles.
        NotificationUtil.createOne(this, title, contentTitle, notification_id,
                meetingName, meetingId, phoneNum);
    }

    /**
     * 移除前台服务的通知栏
     */
    public void cloneNotification() {
        // Passing false drops foreground status but leaves the notification posted.
        stopForeground(false);
    }

    public IntercomMainUCSCall getUcsCallHelper() {
        return ucsCallHelper;
    }

    /**
     * Unmuting while CallUtil.getCallType() is -1 redials before unmuting. Muting never redials,
     * and nothing happens without a helper.
     */
    public void mute(boolean isMute) {
        if (ucsCallHelper != null) {
            Log.e(TAG, "当前通话类型  ：  = " + CallUtil.getCallType());

            //通话类型为 -1 且取消静音时，尝试重拨
            if (isMute == false && CallUtil.getCallType() == -1) {
                Log.e(TAG, "--  尝试重拨，  recall  --");
                reCall();
            }
            ucsCallHelper.mute(isMute);
        }
    }

    /**
     * 处理手机主动挂断的响应消息
     */
    public void handleUp() {
        // Clears the static call state only when a helper exists, and keeps the helper itself.
        if (ucsCallHelper != null) {
            ucsCallHelper.handleUp();
            curMeetingId = "";
            isCalling = false;
        }
    }

    /**
     * Resets the helper's isFirst before dialing the same number again, and points the static
     * state back to this meeting.
     */
    public void reCall() {
        if (ucsCallHelper != null) {
            ucsCallHelper.isFirst = true;
            ucsCallHelper.call(phoneNum, phoneNum);
            curMeetingId = meetingId;
            isCalling = true;
        }
    }

    /**
     * The offline message goes out while list and the helper still exist. meetingLeave reads
     * curMeetingId before it is emptied, and the helper is torn down last. A second call finds no
     * helper and only drops the foreground state.
     */
    public void beforeUnBind() {
        if (ucsCallHelper != null) {
            sendOffineMsg();
            //清空离线的会议信息
            PreferencesManager.getSingleInstance().putData("curMeeting","","intercom");
            NetProfessionManager.meetingLeave(curMeetingId);
            curMeetingId = "";
            isCalling = false;
            ucsCallHelper.beforeUnBind();
            deleteCurMeeting();
            ucsCallHelper.destroyFloatWindow();
            ucsCallHelper = null;
        }
        cloneNotification();
    }

    /**
     * 打开悬浮窗
     */
    public void openFloatDialog(Context context) {
        if (ucsCallHelper != null) {
            ucsCallHelper.openFloatDialog(context);
        }
    }

    /**
     * 取消悬浮窗
     */
    public void dismissFloatWindow() {
        if (ucsCallHelper != null) {
            ucsCallHelper.dismissFloatWindow();
        }
    }

    /**
     * For example, the title "Team A" gives the content title "语音对讲-Team A"; an empty or null
     * title gives "语音对讲".
     */
    public void callNotification(String title) {
        if (!TextUtils.isEmpty(title)) {
            callNotification("示例应用", "语音对讲-" + title, notificationId);
        } else {
            callNotification("示例应用", "语音对讲", notificationId);
        }
    }

    /**
     * Unlike reCall, this leaves curMeetingId and isCalling unchanged. The network receiver uses
     * it after connectivity returns.
     */
    public void call() {
        if (ucsCallHelper != null) {
            ucsCallHelper.isFirst = true;
            ucsCallHelper.call(phoneNum, phoneNum);
        }
    }

    /**
     * 设置数据
     */
    public void setListData(List<IntercomUser.Item> list) {
        // Null is ignored. Otherwise the entries replace the service's own list, so later changes
        // to the caller's list do not affect it, but the item objects are shared.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
    }

    public interface OnListener {
        void event(String code);
    }

    public OnListener mListener;

    /**
     * Null is ignored, so this method cannot clear a listener once it is set.
     */
    public void setListener(OnListener mListener) {
        if (mListener != null) {
            this.mListener = mListener;
        }
    }

    private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only screen-off acts, opening the lock activity unless it is already in the
            // foreground. Screen-on and user-present are registered but do nothing.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {//锁屏
                if (!IntercomLockActivity.isForeground(getBaseContext())) {
                    IntercomLockActivity.start(IntercomMainService.this, meetingId);
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {//解锁
            }
        }
    };

    //注册广播
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenBroadcastReceiver, filter);
    }

    //销毁广播
    private void unRegisterScreenReceiver() {
        unregisterReceiver(screenBroadcastReceiver);
    }

    /**
     * 添加电话监听
     */
    private void addTelophonyManagerListener() {
        // The null check keeps a second call from registering another listener.
        if (telMgr == null) {
            telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mIncomingCallMonitor = new MonitoringSystemCallListener();
            telMgr.listen(mIncomingCallMonitor, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 销毁电话监听
     */
    private void cancalTelophonyManagerListener() {
        if (telMgr != null && mIncomingCallMonitor != null)
            telMgr.listen(mIncomingCallMonitor, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * perState holds the previous call state. Only a return to idle from off-hook, such as ringing
     * then off-hook then idle, calls setFirst on the helper. Exceptions, including one from a
     * helper already cleared by beforeUnBind, are caught and printed.
     */
    class MonitoringSystemCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        perState = state;
                        Log.e("9999999999", "CALL_STATE_RINGING");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        int previousState = perState;
                        Log.e("9999999999", "CALL_STATE_OFFHOOK");
                        perState = state;
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (perState == TelephonyManager.CALL_STATE_OFFHOOK) {
                            ucsCallHelper.setFirst();
                        }
                        Log.e("9999999999", "CALL_STATE_IDLE");
                        perState = state;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts at 0, the value of TelephonyManager.CALL_STATE_IDLE.
     */
    private int perState = 0;

    /**
     * Stores a JSON object with the keys meetingId, phoneNum and meetingName under "curMeeting". A
     * JSON error is printed and nothing is stored.
     */
    public void saveCurMeeting(String meetingId, String intercomNum, String meetingName) {
        try {
            JSONObject object = new JSONObject();
            object.put("meetingId", meetingId);
            object.put("phoneNum", intercomNum);
            object.put("meetingName", meetingName);
            PreferencesManager.getSingleInstance().putData("curMeeting",object.toString(),"intercom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCurMeeting() {
        PreferencesManager.getSingleInstance().putData("curMeeting","","intercom");
    }

    /**
     * 接收本模块的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IntercomMainEvent event) {
        // Code 1 ends the session. Handlers in this class post code 1 for a deleted meeting or a
        // removed user, and other subscribers receive it too.
        switch (event.code) {
            case 1:
                beforeUnBind();
                stopSelf();
                break;
            case 2:// 隐藏悬浮窗
                // Cases 2 and 3 go through the service methods, which do nothing after
                // beforeUnBind has cleared the helper.
                dismissFloatWindow();
                break;
            case 3:// 显示悬浮窗
                openFloatDialog(this);
                break;
            // dealUpdateState posts data "1" when only one member counts as online.
            case 4:
                if (event.data.equals("1")) {
                    beforeUnBind();
                    stopSelf();
                }
                break;
            case 5: {
                String meetingId = event.data;
                // The local meetingId hides the field; it is compared with this session's id.
                if (this.meetingId.equals(meetingId)) {
                    EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                    beforeUnBind();
                    stopSelf();
                }
                break;
            }
            case 6: {
                String data = event.data;
                String[] split = data.split("&&");
                if (split.length == 2) {
                    String mid = split[0];
                    String ids = split[1];
                }
                break;
            }
            case 7:// 回到主界面
                IntercomMainActivity.startActivity(getBaseContext(), meetingId, phoneNum, meetingName, false);
                break;

            // Code 10 retitles the notification with event.data, and code 11 redials.
            case 10:
                changeNoticeTitle(event.data);
                break;
            case 11:// 再次呼叫
                reCall();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revicerTransMsg(TransMsg msg) {
        switch (msg.code) {
            // The data is "meetingId&&name"; for this meeting, the new name is saved again and
            // shown in the notification.
            case TransMsg.I99_updateName: {// 更新会议
                String data = msg.data;
                String[] split = data.split("&&");
                if (split.length >= 2) {
                    String mId = split[0];
                    meetingName = split[1];
                    if (mId.equals(meetingId)) {
                        //再次保存会议信息
                        saveCurMeeting(meetingId, phoneNum, meetingName);
                        changeNoticeTitle(meetingName);
                    }
                }
                break;
            }
            // Both this case and I99_updateMember refetch the detail for this meeting, which
            // replaces list and announces online again.
            case TransMsg.I99_upfateUI_for_delete:
                if (msg.data.equals(meetingId)) {
                    NetProfessionManager.getMeetingDetail(meetingId);
                }
                break;
            case TransMsg.I99_deleteMeeting:
                // Posts code 1, and getEvent in this class handles it by ending the session.
                if (meetingId.equals(msg.data)) {
                    EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                }
                break;
            case TransMsg.I99_deleteMeetingUser:// 被请出对讲
                if (meetingId.equals(msg.data)) {
                    MyToast.showShortToast(this,"您被管理员请出对讲。");
                    // Runs before the code 1 teardown, so list is still filled and the remaining
                    // members are told to refresh.
                    sendListMsg(TransMsg.I99_upfateUI_for_delete, meetingId);
                    EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                }
                break;
            case TransMsg.I99_updateMember:
                if (msg.data.equals(meetingId)) {
                    NetProfessionManager.getMeetingDetail(meetingId);
                }
                break;
            case TransMsg.I99_updateState:// 讲话的状态
                dealUpdateState(msg);
                break;

            default:
                break;
        }

    }

    private void changeNoticeTitle(String title) {
        // Passing true removes the current notification before callNotification posts one with the
        // new title.
        stopForeground(true);
        callNotification(title);
    }

    /**
     * 向人群中发送我已离线的信息
     */
    private void sendOffineMsg() {
        if (list.size() == 0) return;
        String userId = loginData.getContent().getUserId();
        // Sends state 0 to every other member; beforeUnBind calls this first.
        sendListMsg(TransMsg.I99_updateState, userId + "&&" + offline + "&&" + meetingId);
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for the connectivity-change action by its string name.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netBr, filter);
    }

    private void unregisterNetReceiver() {
        unregisterReceiver(netBr);
    }

    private BroadcastReceiver netBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(TextUtils.equals(action, "android.net.conn.CONNECTIVITY_CHANGE")){
                // With a network, call redials; without one, the helper is muted if it exists.
                // call itself does nothing without a helper.
                if(NetWorkTools.isNetWorkConnect(getBaseContext())){
                    call();
                }else{
                    if (ucsCallHelper != null) {
                        ucsCallHelper.mute(true);
                    }
                }
            }
        }
    };

}
