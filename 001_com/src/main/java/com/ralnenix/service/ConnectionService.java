/*
 * Keeps one long-lived service that hosts the call SDK, the IM message listener and the EventBus
 * handlers for transparent messages, and feeds their results back to the UI as broadcasts and
 * notifications. onCreate must register the service as connection and call-state listener before
 * UCSService.init, store server addresses and audio settings, register the dial receiver, restore
 * the unread count and then connect with the stored IM token. Dial intents arrive through br and
 * go to dial or UCSCall.groupDial. The SDK callbacks (onAlerting, onAnswer, onHangUp,
 * onDialFailed) drive the recall timers, the call-duration timer and the static CallDialog through
 * mHandler. Received chat messages are sorted, then the sender's user or group details are
 * fetched, and the EventBus replies raise notifications counted in the static maessageNumber. The
 * media stream callbacks choose card, SM4 or AES processing from static flags.
 */
package com.ralnenix.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.crypt.AESUtil;
import com.ralnenix.crypt.KMCHelper;
import com.ralnenix.crypt.SM4Util;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.UserSettingsDbManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.db.domain.UserSetting;
import com.ralnenix.event.GroupInfoEvent;
import com.ralnenix.event.RefreshMeetingEvent;
import com.ralnenix.event.UserInfoEvent;
import com.ralnenix.imcore.AudioConverseActivity;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.VideoConverseActivity;
import com.ralnenix.imcore.intercom.dialog.CallDialog;
import com.ralnenix.imcore.intercom.dialog.TipIntoDialog;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.imcore.intercom.tts.TTSHelper;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.imcore.transMsg.TransMsgHelper;
import com.ralnenix.manager.MessageManager;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.GroupDetails;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.LoginOutState;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.Other;
import com.ralnenix.model.UserInfoBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.CameraWindow;
import com.ralnenix.tools.LoginConfig;
import com.ralnenix.tools.NotificationTools;
import com.ralnenix.tools.RestTools;
import com.ralnenix.tools.TakeCameraTool;
import com.ralnenix.tools.UIDfineAction;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.app.AppReceiver;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.data.db.SingleChat;
import com.elmedor.listener.MessageListener;
import com.prisalix.UCSManager;
import com.prisalix.data.UcsReason;
import com.prisalix.listener.ILoginListener;
import com.prisalix.listener.IReLoginListener;
import com.prisalix.listener.ISdkStatusListener;
import com.brasavex.api.MCallType;
import com.brasavex.api.UCSCall;
import com.brasavex.api.UCSCameraType;
import com.brasavex.api.UCSService;
import com.brasavex.listenerInterface.CallStateListener;
import com.brasavex.listenerInterface.ConnectionListener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionService extends NotificationListenerService implements ConnectionListener, CallStateListener, ILoginListener, ISdkStatusListener, MessageListener {

    public static final String TAG = "ConnectionService";

    /**
     * Static switch read by onEncryptStream and onDecryptStream; the card path is taken only when
     * this is true and KMCHelper also reports getCanCrypt(), otherwise the software SM4 or AES
     * path runs.
     */
    public static boolean isCardCrypt = false;

    /**
     * Assigned a fresh LoginOutState by connect() just before each connection attempt.
     */
    private com.ralnenix.model.State state;

    private TTSHelper mTTSHelper;
    private String userName;
    private String uid;

    /**
     * Raw PCM sink: initPlayout opens fosPlay on this path, truncating any earlier content, and
     * writePlayoutData appends each playout buffer to it.
     */
    private final String playFileName = "/sdcard/playout_t.pcm";
    private FileOutputStream fosPlay = null;
    /**
     * dataLen, readIndex and testData hold an asset PCM clip that initRecording loads and
     * readRecordingData serves back in buffer-sized slices.
     */
    private int dataLen = 0;
    private int readIndex = 0;
    private byte[] testData;

    /**
     * Last dial type from the ACTION_DIAL intent (1 audio, 2 direct, 3 video, 4 group audio, 5
     * group video, per the switch in br); the recall interval timer reads it again and redials
     * only for 1 and 3.
     */
    private int callType;

    private Timer recallTimer;

    /**
     * Set to false by every shown path; while true, onIncomingCall drops incoming calls, and
     * voipSwitch schedules a redial instead of reporting some hang-up reasons.
     */
    private AtomicBoolean isRecall = new AtomicBoolean(false);
    /**
     * Reason code of the most recent voipSwitch; the recall timer broadcasts it as the dial state
     * when it expires.
     */
    private int hangupReason;

    /**
     * String copies of the arguments passed to setAGCPlus and setVqeEnable, in the same order,
     * saved as JSON in onCreate so other screens can read back the active settings.
     */
    private List<String> AGCPlusList = new ArrayList<>();
    private List<String> VqeEnableList = new ArrayList<>();

    /**
     * onStartCommand calls stopSelf when the start intent carries this action, which leads to
     * onDestroy and the process kill there.
     */
    public static final String ACTION_KILL = "action_kill";
    private String action = "";

    /**
     * Created while the service is constructed, so it runs on the main thread; the Timer threads
     * post here instead of touching the dialog themselves. what 1 carries the formatted call time
     * for the CallDialog, and what 2 hides the dialog.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String time = (String) msg.obj;
                    if (!TextUtils.isEmpty(time)) {
                        showTime(time);
                    }
                    break;
                case 2:
                    hideCallDialog();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing on a
            // plain Handler.
            return false;
        }
    });
    /**
     * One-shot timer that redials 3 seconds after certain failures while a recall is active;
     * startRecallIntervalTimer and stopRecallIntervalTimer own it.
     */
    private Timer recallIntervalTimer;

    private TipIntoDialog tipIntoDialog;
    /**
     * Static so the static helpers showCallDialog, hideCallDialog, showTime and setState can reach
     * it; each onCreate replaces it with a dialog bound to the new service instance.
     */
    private static CallDialog callDialog;

    /**
     * Receives the in-app dial requests and the stop-recall request; it only sees actions added to
     * the filter in onCreate.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(UIDfineAction.ACTION_DIAL)) {
                // Missing "type" defaults to 1, an audio call; the name and uid are stored in
                // fields because previewImgDial, dial and the recall interval timer read them
                // later.
                callType = intent.getIntExtra("type", 1);
                userName = intent.getStringExtra("name");
                uid = intent.getStringExtra("call_uid");
                String phone = intent.getStringExtra("call_phone");
                // For a direct call the phone number falls back to the uid when "call_phone" is
                // null or empty; the other call types use uid directly.
                if (phone == null || phone.length() == 0) {
                    phone = uid;
                }

                LogUtil.writeToFile("lykz", "》》》》》》》》》》》  ... " + callType);

                // The recall time is stored as a string of seconds, default "60", and converted to
                // milliseconds below, e.g. "60" gives 60 * 1000 = 60000; a non-numeric value makes
                // Integer.valueOf throw inside onReceive.
                String recall_timer = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getString("recall_timer", "60");
                LogUtil.writeToFile(TAG, "recall_timer=" + recall_timer);
                boolean is_previewimg = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getBoolean("UCS_PREVIEW_IMG", false);
                LogUtil.writeToFile(TAG, "previewImg:" + is_previewimg);
                switch (callType) {
                    case 1:
                        dial(MCallType.AUDIO, uid, "", Integer.valueOf(recall_timer) * 1000);
                        break;
                    case 3:
                        // With UCS_PREVIEW_IMG set, a video call first takes a photo and dials
                        // with it through previewImgDial instead of dialling straight away.
                        if (is_previewimg) {
                            previewImgDial();
                        } else {
                            dial(MCallType.VIDEO, uid, "", Integer.valueOf(recall_timer) * 1000);
                        }
                        break;
                    case 4:
                        // Group calls carry a comma-separated uid list, e.g. "a,b,c" becomes the
                        // three callees a, b and c.
                        UCSCall.groupDial(MCallType.AUDIO, uid.split(","));
                        break;
                    case 5:
                        if (is_previewimg) {
                            previewImgDial();
                        } else {
                            UCSCall.groupDial(MCallType.VIDEO, uid.split(","));
                        }
                        break;
                    case 2: //直呼
                        dial(MCallType.DIRECT, phone, "", Integer.valueOf(recall_timer) * 1000);
                        break;
                }
            } else if (intent.getAction().equals(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER)) {
                // The extra defaults to true, so a stop request without it still cancels the
                // recall timer.
                boolean isStopRecall = intent.getBooleanExtra("isStopRecall", true);
                if (isStopRecall) {
                    stopRecallTimer();
                }
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        // The listeners below are added before UCSService.init, so the service receives callbacks
        // from the first connection onward.
        super.onCreate();
        // register current class
        UCSService.addConnectionListener(this);
        //　open sdk log
        UCSService.openSdkLog(this, true);

        // add UCSCall's Listener
        UCSCall.addCallStateListener(this);
        // disable external audio transport
        UCSCall.setExtAudioTransEnable(this, false);

        // Writes the server addresses into UCS_DEMO_DEFAULT with commit(), so they are on disk
        // before UCSService.init runs.
        saveCsConfig();

        // init UCSService
        UCSService.init(this);

        //initialize the UIDfineAction before the sdk login.
        UIDfineAction.initAction(getPackageName());

        // Turns on SDK encryption and sets both SM4Util and AESUtil flags; with
        // SM4Util.isOpenCrypt true the stream callbacks take the SM4 branch unless the card path
        // applies.
        setEncryptEnable(true);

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
        // Saved as JSON string arrays, e.g. AGCPlusList becomes ["true","true","6","13","6","13"],
        // each under a key named after the list.
        PreferencesManager.getSingleInstance().putData("AGCPlusList", new Gson().toJson(AGCPlusList), "AGCPlusList");
        PreferencesManager.getSingleInstance().putData("VqeEnableList", new Gson().toJson(VqeEnableList), "VqeEnableList");
        //register call intend receiver to provide call function
        IntentFilter it = new IntentFilter();
        it.addAction(UIDfineAction.ACTION_DIAL);
        it.addAction(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER);
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach br.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(br, it, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, it);
        }

        UCSManager.setTransAckData("I am Transport Data");
        TransMsgHelper.getInstance().setRecvTransUCSListener();

        /**
         * 应用安装，卸载广播
         */
        mAppReceiver = new AppReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package added and removed broadcasts carry a package: data URI, so the filter only
        // matches them once the "package" scheme is added.
        intentFilter.addDataScheme("package");

        registerReceiver(mAppReceiver, intentFilter);

        // Needed for the @Subscribe methods below to receive TransMsg, UserInfoEvent and
        // GroupInfoEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tipIntoDialog = new TipIntoDialog(this);
        callDialog = new CallDialog(this);
        // loginData must be loaded before initConnect, which only connects when it is non-null.
        loginData =
                (LoginData) PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        //恢复未读消息数
        if (loginData != null && loginData.getContent() != null) {
            // The unread count is stored as a string keyed by user id; a non-empty value that is
            // not a number makes parseInt throw here.
            String value =
                    (String) PreferencesManager.getSingleInstance().getData("maessageNumber", "", loginData.getContent().getUserId());
            if (!TextUtils.isEmpty(value)) {
                maessageNumber = Integer.parseInt(value);
            }
        }
        // Connects only after loginData and the unread count are restored; mTTSHelper is created
        // afterwards, and revicerTransMsg uses it for the intercom prompt.
        initConnect();
        mTTSHelper = new TTSHelper(this);
    }

    /**
     * Keeps the SDK encryption switch and the two static software-crypto flags in step, since the
     * stream callbacks read the static flags rather than the SDK state.
     */
    private void setEncryptEnable(boolean flag) {
        UCSCall.setEncryptEnable(flag);
        SM4Util.isOpenCrypt = flag;
        AESUtil.isOpenCrypt = flag;
    }

    private String AESKEY;
    private UserSetting userSetting;
    private String AES_KEY;

    /**
     * Generates a new AES key on every service start: AES_KEY keeps the plain key for decrypting
     * user-info replies in onGetUserInfo, and AESKEY holds its RSA-encrypted form, sent with
     * getUserInfo requests. If RSA encryption throws, AESKEY stays null.
     */
    private void initConnect() {
        try {
            // 生成AES密钥
            AESUtils aesUtils = new AESUtils();
            AES_KEY = aesUtils.generateKey();
            try {
                // 用RSA加密AESKEY值
                RSAUtil pu = new RSAUtil();
                AESKEY = pu.encryptByPublicKeys(AES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Loads the UserSetting for the current account only when a logged-in user with a
            // non-empty account exists; otherwise userSetting keeps its previous value.
            if (UserInfoDBManager.getInstance() != null
                    && UserInfoDBManager.getInstance().getCurrentLoginUser() != null
                    && !TextUtils.isEmpty(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount())) {
                //查询是否与推送服务已经插入
                userSetting =
                        UserSettingsDbManager.getInstance()
                                .getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers the service as the IM send and receive listener, which is what makes
        // onReceiveMessage run.
        IMManager.getInstance(this).setSendMsgListener(this);
        if (loginData != null) {
            //查询是否已经插入
            UserInfo userInfo = UserInfoDBManager.getInstance().getCurrentLoginUser();
            if (userInfo != null) {
                // Installs a relogin listener that reconnects with the stored IM token when the
                // reason is 300103, the case the inline comment marks as a token error.
                UCSManager.setReLoginListener(new IReLoginListener() {

                    @Override
                    public void onReLogin(UcsReason ucsReason) {
                        String token = loginData.getContent().getImToken();
                        if (ucsReason.getReason() == 300103) {//token错误
                            UCSManager.connect(token, ConnectionService.this);
                            LogUtil.writeToFile(TAG, "token错误,重新登录");
                        }
                    }
                });
                //进来不再触发重连
                connect();
                // connect() waits 500 ms on its own thread before connecting, while this
                // replacement runs at once on the calling thread, so the empty listener is
                // normally in place by the time that connection is made.
                UCSManager.setReLoginListener(new IReLoginListener() {

                    @Override
                    public void onReLogin(UcsReason ucsReason) {

                    }
                });
            }
        }
    }


    /**
     * Stores CHATURL as the CS address and BASEURL as both the AS and the CPS address. commit()
     * writes synchronously, and the values are read back only for the log lines.
     */
    private void saveCsConfig() {

        String address = RestTools.CHATURL;
        getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit().putString("UCS_CSADDRESS", address).commit();
        address = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getString("UCS_CSADDRESS", "");

        String as = RestTools.BASEURL;
        String cps = RestTools.BASEURL;
        getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit().putString("UCS_ASADDRESS", as).commit();
        as = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getString("UCS_ASADDRESS", "");
        getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit().putString("UCS_CPSADDRESS", cps).commit();
        cps = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getString("UCS_CPSADDRESS", "");
        LogUtil.writeToFile(TAG, "UCS_ASADDRESS:" + as);
        LogUtil.writeToFile(TAG, "UCS_CSADDRESS:" + address);
    }

    /**
     * Connects with the token saved in the current account's UserSetting; does nothing when no
     * user is logged in or the token is empty.
     */
    public void pushDaemon() {
        UserInfo userInfo = UserInfoDBManager.getInstance().getCurrentLoginUser();
        String phone = "";
        if (userInfo != null) {
            LogUtil.writeToFile(TAG, "userInfo:" + userInfo.getAccount());
            phone = userInfo.getAccount();
            UserSetting userSetting = UserSettingsDbManager.getInstance().getById(phone);
            String token = "";
            if (userSetting != null) {
                token = userSetting.getToken();
            }
            if (!TextUtils.isEmpty(token)) {
                UCSManager.connect(token, this);
            }
        }
    }

    /**
     * Notification id shared by both startForeground branches, so later calls replace the same
     * foreground notification.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    /**
     * From Android O a notification needs a channel, so a low-importance channel whose id and name
     * are both TAG is created, and recreating an existing channel has no effect. Older versions
     * use an empty Notification.
     */
    private Notification buildForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(this, TAG).setSmallIcon(getApplicationInfo().icon).build();
        }
        return new Notification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is promoted to the foreground on every start command, not only the first
        // one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            startForeground(GRAY_SERVICE_ID, new Notification());

        } else {

            // On the newer branch GrayInnerService is started with the same foreground setup
            // alongside this service.
            Intent innerIntent = new Intent(this, GrayInnerService.class);

            startService(innerIntent);

            startForeground(GRAY_SERVICE_ID, buildForegroundNotification());

        }
        // A null intent is accepted, and any action other than ACTION_KILL is ignored.
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {

                String action = intent.getAction();

                switch (action) {
                    case ACTION_KILL:
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Ends any current call with setHangup, then opens the camera; once a photo is saved the
     * camera window is dismissed and a video call to every comma-separated uid is placed with that
     * picture, passing 3000 to the SDK.
     */
    private void previewImgDial() {
        UCSCall.setHangup();
        TakeCameraTool.getInstance(new TakeCameraTool.Callback() {
            @Override
            public void callback(String picPath) {
                CameraWindow.dismiss();
                UCSCall.dialWithPreviewImg(picPath, MCallType.VIDEO, uid.split(","), 3000);
            }
        }).takeCamera();
    }

    /**
     * Direct calls send empty user data. Audio and video calls send userName as user data, with
     * "&&" and callPhone appended when callPhone is non-empty, e.g. "Ann&&123"; br always passes
     * an empty callPhone, so only the name is sent from there.
     */
    private void dial(MCallType type, String phone, String callPhone, int recallTime) {
        if (type == MCallType.DIRECT) {
            UCSCall.dial(type, phone, "");
        } else {
            getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getBoolean("UCS_AVDRECALL", true);
            if (!TextUtils.isEmpty(callPhone)) {
                UCSCall.dial(type, phone, userName + "&&" + callPhone);
            } else {
                UCSCall.dial(type, phone, userName);
            }
        }
    }

    /**
     * Restarts the one-shot recall deadline. When recallTime milliseconds pass without onAlerting,
     * onAnswer or a final voipSwitch stopping it, the recall is cleared, the last hangupReason is
     * broadcast as the dial state and the call is hung up.
     */
    private void startRecallTimer(int recallTime) {
        LogUtil.writeToFile(TAG, "startRecallTimer ... ");
        // stopRecallTimer sets recallTimer to null, so the null check below always creates a new
        // Timer; a cancelled Timer cannot schedule again.
        stopRecallTimer();
        if (recallTimer == null) {
            recallTimer = new Timer();
        }
        recallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                isRecall.set(false);
                stopRecallIntervalTimer();
                // Cancelling the timer from inside its own task is allowed; the running task
                // finishes and the timer thread then ends.
                stopRecallTimer();
                sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE)
                        .putExtra("state",
                                hangupReason));
                UCSCall.hangUp();
            }
        }, recallTime);
    }

    /**
     * Also clears isRecall and the interval timer, but only when a recall timer exists; with
     * recallTimer null nothing happens here.
     */
    private void stopRecallTimer() {
        if (recallTimer != null) {
            LogUtil.writeToFile(TAG, "stopRecallTimer ...");
            isRecall.set(false);
            stopRecallIntervalTimer();
            recallTimer.cancel();
            recallTimer = null;
        }
    }

    /**
     * Schedules a single redial 3000 ms later using the stored callType and uid; for direct and
     * group call types the task does nothing.
     */
    private void startRecallIntervalTimer() {
        LogUtil.writeToFile(TAG, "startRecallIntervalTimer ...");
        stopRecallIntervalTimer();
        if (recallIntervalTimer == null) {
            recallIntervalTimer = new Timer();
        }
        recallIntervalTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                switch (callType) {
                    case 1:
                        UCSCall.dial(MCallType.AUDIO, uid, "AUDIO");
                        break;
                    case 3:
                        UCSCall.dial(MCallType.VIDEO, uid, "VIDEO");
                        break;
                }
            }
        }, 3000);
    }

    private void stopRecallIntervalTimer() {
        if (recallIntervalTimer != null) {
            LogUtil.writeToFile(TAG, "stopRecallIntervalTimer ...");
            recallIntervalTimer.cancel();
            recallIntervalTimer = null;
        }
    }

    /**
     * Unregisters EventBus and the dial receiver, releases the SDK and TTS, then kills its own
     * process, which also ends any activities of the app running in it.
     */
    @Override
    public void onDestroy() {
        LogUtil.writeToFile("lykz", "onDestroy ... ");
        EventBus.getDefault().unregister(this);
        unregisterReceiver(br);
        UCSService.uninit();
        try {
            // unregisterReceiver throws when the receiver is not registered, so that call is
            // wrapped and its exception ignored.
            if (mAppReceiver != null) {
                unregisterReceiver(mAppReceiver);
            }
        } catch (Exception e) {
        }
        if (mTTSHelper != null) {
            mTTSHelper.release();
        }
        // killProcess comes before super.onDestroy, so anything after it, including the superclass
        // cleanup, does not get the chance to run.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(UcsReason ucsReason) {
        // 被其他设备登录或者被踢除将在此返回

        LogUtil.writeToFile("lykz", "CONNECTION_FAILED:" + ucsReason.getReason());
        if (ucsReason.getMsg().length() > 0)
            LogUtil.writeToFile("lykz", "CONNECTION_FAILED:" + ucsReason.getMsg());
        // Only reason 300207 is turned into the kick-out broadcast; other failures are just
        // logged.
        if (ucsReason.getReason() == 300207) {
            sendBroadcast(new Intent(UIDfineAction.ACTION_NET_ERROR_KICKOUT));
        }
    }

    @Override
    public void onConnectionSuccessful() {
        LogUtil.writeToFile(TAG, "connetion successful .... ");

        // Saves the phone number as both client id and user id only when RestTools.mPhoneNum is
        // set; the 720p preference is applied on every successful connection.
        if (RestTools.mPhoneNum != null && RestTools.mPhoneNum.length() > 0) {
            LoginConfig.saveCurrentClientId(this, RestTools.mPhoneNum);
            LoginConfig.saveCurrentUserId(this, RestTools.mPhoneNum);
        }

        boolean is720p = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getBoolean("UCS_720P", false);
        UCSCall.set720pEnable(is720p);
    }


    /**
     * Duration counters written only by the call Timer thread after startCallTimer resets them.
     */
    private Timer timer = null;

    private int secondDuration = 0;

    private int minuteDuration = 0;

    private int hourDuration = 0;

    /**
     * Starts a fresh per-second call clock. Each tick increments the seconds, carries 60 seconds
     * into a minute and 60 minutes into an hour, builds a zero-padded text with the hour part only
     * once hours are non-zero, and broadcasts both the text and the total seconds. E.g. tick 65
     * gives "01:05" and 65; tick 3725 gives "01:02:05" and 3725.
     */
    public void startCallTimer() {
        stopCallTimer();

        if (timer == null) {
            timer = new Timer();
        }

        this.secondDuration = 0;
        this.minuteDuration = 0;
        this.hourDuration = 0;
        // The zero initial delay means the first tick runs at once and already reports one second.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {

                StringBuffer sb = new StringBuffer();

                ConnectionService.this.secondDuration++;
                if (ConnectionService.this.secondDuration >= 60) {
                    ConnectionService.this.minuteDuration++;
                    ConnectionService.this.secondDuration = 0;
                }

                if (ConnectionService.this.minuteDuration >= 60) {
                    ConnectionService.this.hourDuration++;
                    ConnectionService.this.minuteDuration = 0;
                }
                if (ConnectionService.this.hourDuration != 0) {
                    if (ConnectionService.this.hourDuration < 10)
                        sb.append(0);
                    sb.append(ConnectionService.this.hourDuration).append(":");
                }
                if (ConnectionService.this.minuteDuration < 10)
                    sb.append(0);
                sb.append(ConnectionService.this.minuteDuration).append(":");
                if (ConnectionService.this.secondDuration < 10)
                    sb.append(0);
                sb.append(ConnectionService.this.secondDuration);

                sendBroadcast(new Intent(UIDfineAction.ACTION_CALL_TIME).putExtra("callduration", ConnectionService.this.hourDuration * 3600 + ConnectionService.this.minuteDuration * 60 + ConnectionService.this.secondDuration).putExtra("timer",
                        sb.toString()));
                // The same text goes to mHandler as what 1, 100 ms later, so the CallDialog is
                // updated on the main thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = sb.toString();
                mHandler.sendMessageDelayed(msg, 100);
            }
        }, 0, 1000);
    }

    /**
     * Cancelling and dropping the Timer means startCallTimer always builds a new one.
     */
    public void stopCallTimer() {
        if (timer != null) {
            LogUtil.writeToFile("lykz", "cancel() timer");
            timer.cancel();

            timer = null;
        }
    }


    /**
     * The far end is ringing, so the recall deadline is cancelled and the UI is told with state
     * 300247.
     */
    @Override
    public void onAlerting(String current_call_id) {
        LogUtil.writeToFile("lykz", "onAlerting CURRENT_ID:" + current_call_id);
        stopRecallTimer();
        sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE).putExtra("state", 300247));
    }


    /**
     * Stops the recall deadline, reports the call id as answered, starts the duration clock and
     * asks music players to pause.
     */
    @Override
    public void onAnswer(String current_call_id) {
        LogUtil.writeToFile("lykz", "onAnswer CURRENT_ID:" + current_call_id);
        stopRecallTimer();
        sendBroadcast(new Intent(UIDfineAction.ACTION_ANSWER).putExtra("callId", current_call_id));
        startCallTimer();
        pauseMusic();
    }


    @Override
    public void onDialFailed(String current_call_id, final UcsReason ucsReason) {
        LogUtil.writeToFile(TAG, "onDialFailed CURRENT_ID:" + current_call_id + "          SERVICE:" + ucsReason.getReason() + "   MSG:" + ucsReason.getMsg());
        voipSwitch(ucsReason);
    }

    /**
     * Shared end-of-call routing for dial failures and hang-ups. It always stops the duration
     * clock and the redial timer and records the reason. Then the first code group ends the
     * recall, hides the dialog and broadcasts the code; the second group hides the dialog and
     * redials if a recall is active, else broadcasts; the default case ends the recall and hides
     * the dialog, broadcasting only for two ranges.
     */
    private void voipSwitch(UcsReason ucsReason) {
        stopCallTimer();
        stopRecallIntervalTimer();
        Message mHandlerMsg;
        hangupReason = ucsReason.getReason();
        switch (ucsReason.getReason()) {
            case 300006:
            case 300267:
            case 300318:
            case 300210:
            case 300211:
            case 300212:
            case 300213:
            case 300215:
            case 300216:
            case 300217:
            case 300218:
            case 300219:
            case 300220:
            case 300222:
            case 300223:
            case 300224:
            case 300225:
            case 300226:
            case 300227:
            case 300228:
            case 300244:
            case 300245:
            case 300248:
            case 300249:
            case 300250:
            case 300252:
            case 300253:
            case 300254:
            case 300255:
            case 300256:
            case 300257:
            case 300258:
            case 300260:
            case 300261:
                stopRecallTimer();
                mHandlerMsg = new Message();
                mHandlerMsg.what = 2;
                // Hiding goes through mHandler what 2, 100 ms later, because this method also runs
                // on SDK threads.
                mHandler.sendMessageDelayed(mHandlerMsg, 100);
                sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE).putExtra("state", ucsReason.getReason()));
                break;
            case 300214:
            case 300221:
            case 300251:
            case 300259:
                mHandlerMsg = new Message();
                mHandlerMsg.what = 2;
                mHandler.sendMessageDelayed(mHandlerMsg, 100);
                // During a recall these reasons do not reach the UI; the call is retried 3 seconds
                // later by startRecallIntervalTimer.
                if (isRecall.get()) {
                    startRecallIntervalTimer();
                } else {
                    sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE)
                            .putExtra("state",
                                    ucsReason.getReason()));
                }
                break;
            default:
                stopRecallTimer();
                mHandlerMsg = new Message();
                mHandlerMsg.what = 2;
                mHandler.sendMessageDelayed(mHandlerMsg, 100);
                // Codes 10000 to 20000, the state the inline comment marks as occurring while KC
                // is set up, send ACTION_DIAL_HANGUP; 300233 to 300243 send ACTION_DIAL_STATE with
                // the code. E.g. 300240 is reported as a state, while 300230 falls through with no
                // broadcast.
                if (ucsReason.getReason() >= 10000 && ucsReason.getReason() <= 20000) {//建立KC时的状态
                    LogUtil.writeToFile("lykz", "KC_REASON:" + ucsReason.getReason());
                    sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_HANGUP));
                } else if (ucsReason.getReason() >= 300233
                        && ucsReason.getReason() <= 300243) {
                    sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE)
                            .putExtra("state",
                                    ucsReason.getReason()));
                }
                break;
        }
    }

    @Override
    public void onHangUp(String currentId, UcsReason ucsReason) {
        LogUtil.writeToFile(TAG, "onHangUp CURRENT_ID:" + currentId + "SERVICE:" + ucsReason.getReason());

        // Stores the ended call id in both converse activities' static IncomingCallId and stops
        // the ringtone before the shared end-of-call handling.
        AudioConverseActivity.IncomingCallId = currentId;
        VideoConverseActivity.IncomingCallId = currentId;
        UCSCall.stopCallRinging(this);


        voipSwitch(ucsReason);
    }

    @Override
    public void onIncomingCall(String currentId, String callTypeStr, String phone, String nickName, String userData) {

        // Incoming calls are dropped silently while a recall is active.
        if (isRecall.get()) {
            return;
        }

        LogUtil.writeToFile(TAG, "收到新的来电 callType=" + callTypeStr + "phone :" + phone);

        Intent intent = new Intent();
        // Type "0" opens AudioConverseActivity with callType 1; type "2" is ignored; any other
        // type also opens AudioConverseActivity, with callType 2.
        if (callTypeStr.equals("0")) {//音频
            intent.setClass(this, AudioConverseActivity.class);
            intent.putExtra("callType", 1);
        } else if (!callTypeStr.equals("2")) {//视频
            LogUtil.writeToFile(TAG, "视频电话.......");
            intent.setClass(this, AudioConverseActivity.class);
            intent.putExtra("callType", 2);
        } else {
            return;
        }
        LogUtil.writeToFile(TAG, "InComing phone :" + phone + "InComing nickName :" + nickName);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        intent.putExtra("phoneNumber", phone)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("inCall", true);
        // The "nickName" extra carries userData; the nickName argument is only logged.
        intent.putExtra("nickName", userData);
        intent.putExtra("callId", currentId);
        startActivity(intent);
    }

    /**
     * Forwards the SDK network state code and message unchanged to the UI.
     */
    @Override
    public void onNetWorkState(int state, String msg) {
        // 网络状态
        sendBroadcast(new Intent(UIDfineAction.ACTION_NETWORK_STATE).putExtra("state", state).putExtra("videomsg", msg));
    }

    @Override
    public void onDTMF(int digit) {
        // 收到DTMF码

        LogUtil.writeToFile("lykz", "DTMF:" + digit);
    }

    @Override
    public void onCameraCapture(String identity) {

        LogUtil.writeToFile("lykz", "CAMERACAPTURE:" + identity);
    }

    @Override
    public void onRemoteCameraMode(UCSCameraType type) {

        // Only the REMOTECAMERA mode is forwarded, as network state 10 on the same action
        // onNetWorkState uses.
        if (type == UCSCameraType.REMOTECAMERA) {
            sendBroadcast(new Intent(UIDfineAction.ACTION_NETWORK_STATE).putExtra("state", 10));
        }
    }

    /**
     * Stream callback contract: write dataLen bytes into outData and set encryptDataLen[0] to
     * dataLen. The card path is checked first, then SM4Util.isOpenCrypt, and AES handles
     * everything else.
     */
    @Override
    public void onDecryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen) {
        if (isCardCrypt && KMCHelper.getInstance().getCanCrypt()) {
            // 加密卡解密执行的。
            sm4_card_onDecryptStream(inData, outData, dataLen, encryptDataLen);
        } else if(SM4Util.isOpenCrypt){ // 通过软加密执行的加解密
            sm4_onDecryptStream(inData, outData, dataLen, encryptDataLen);
        }else {
            aes_onDecryptStream(inData, outData, dataLen, encryptDataLen);
        }
    }
    
    private void sm4_onDecryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen){
        // The result is copied back at the input length, so output size always equals dataLen. If
        // the SM4 call throws, outData and encryptDataLen are left untouched and the exception is
        // only printed.
        if(SM4Util.isOpenCrypt){
            try {
                byte[] encryptData = SM4Util.encrypt(inData, SM4Util.keyData);
                System.arraycopy(encryptData, 0, outData, 0, dataLen);
                encryptDataLen[0] = dataLen;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // With the flag off the bytes pass through unchanged.
            System.arraycopy(inData, 0, outData, 0, dataLen);
            encryptDataLen[0] = dataLen;
        }
    }
    
    /**
     * Same contract as the SM4 helper but using AESUtil with the key from AESUtil.getKey();
     * AESUtil.isOpenCrypt selects between processing and plain copy.
     */
    private void aes_onDecryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen){
        if(AESUtil.isOpenCrypt){
            try {
                byte[] encryptData = AESUtil.encrypt(inData, AESUtil.getKey());
                System.arraycopy(encryptData, 0, outData, 0, dataLen);
                encryptDataLen[0] = dataLen;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            System.arraycopy(inData, 0, outData, 0, dataLen);
            encryptDataLen[0] = dataLen;
        }
    }

    public void sm4_card_onDecryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen) {
        // 使用加密卡解密
        byte[] encryptData = KMCHelper.getInstance().decrypt(inData);
        // Copies only the first dataLen bytes of the card result, so the reported length stays the
        // input length.
        System.arraycopy(encryptData, 0, outData, 0, dataLen);
        encryptDataLen[0] = dataLen;
    }

    /**
     * Mirrors onDecryptStream: same branch order and the same length contract, with the card, SM4
     * and AES helpers of the encrypt side.
     */
    @Override
    public void onEncryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen) {
        if (isCardCrypt && KMCHelper.getInstance().getCanCrypt()) {
            // 加密卡加密执行的。
            sm4_card_onEncryptStream(inData, outData, dataLen, encryptDataLen);
        } else if(SM4Util.isOpenCrypt){// 通过软加密执行的加解密
            sm4_onEncryptStream(inData, outData, dataLen, encryptDataLen);
        }else {
            aes_onEncryptStream(inData, outData, dataLen, encryptDataLen);
        }
    }
    
    /**
     * Uses SM4Util with SM4Util.keyData; the flag is read again here, so the plain copy branch
     * runs if the flag changes between the dispatcher and this call.
     */
    private void sm4_onEncryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen){
        if(SM4Util.isOpenCrypt){
            try {
                byte[] encryptData = SM4Util.decrypt(inData, SM4Util.keyData);
                System.arraycopy(encryptData, 0, outData, 0, dataLen);
                encryptDataLen[0] = dataLen;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            System.arraycopy(inData, 0, outData, 0, dataLen);
            encryptDataLen[0] = dataLen;
        }
    }
    
    private void aes_onEncryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen){
        if(AESUtil.isOpenCrypt){
            try {
                byte[] encryptData = AESUtil.decrypt(inData, AESUtil.getKey());
                System.arraycopy(encryptData, 0, outData, 0, dataLen);
                encryptDataLen[0] = dataLen;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            System.arraycopy(inData, 0, outData, 0, dataLen);
            encryptDataLen[0] = dataLen;
        }
    }

    /**
     * Card processing through KMCHelper, with no exception handling, so a failure here propagates
     * to the SDK caller.
     */
    private void sm4_card_onEncryptStream(byte[] inData, byte[] outData, int dataLen, int[] encryptDataLen) {
        // 加密卡加密
        byte[] encryptData = KMCHelper.getInstance().encrypt(inData);
        System.arraycopy(encryptData, 0, outData, 0, dataLen);
        encryptDataLen[0] = dataLen;
    }

    @Override
    public void initPlayout(int sampleRate, int numberOfBytesPerSample, int numberOfChannels) {
        LogUtil.writeToFile(TAG, "initPlayout sample_rate = " + sampleRate + " bytes_per_sample = " + numberOfBytesPerSample + " num_of_channels = " + numberOfChannels);

        // When the file cannot be opened fosPlay stays null, and writePlayoutData then returns -1
        // for every buffer.
        try {
            fosPlay = new FileOutputStream(playFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initRecording(int sampleRate, int numberOfBytesPerSample, int numberOfChannels) {
        LogUtil.writeToFile(TAG, "initRecording sample_rate = " + sampleRate + " bytes_per_sample = " + numberOfBytesPerSample + " num_of_channels = " + numberOfChannels);

        // Reloads the asset clip and restarts reading from its beginning each time recording is
        // initialised.
        testData = convertStream2byteArrry("cuiniao.pcm");

        dataLen = testData.length;
        readIndex = 0;

    }

    /**
     * Loops the clip: it copies bufferSize bytes from readIndex and rewinds to 0 when the next
     * slice would run past the end. E.g. 1000 bytes with 320-byte buffers reads at 0, 320 and 640,
     * then 960 + 320 > 1000 rewinds to 0, so the last 40 bytes are never played. Returns -1 when
     * the clip is not larger than the buffer.
     */
    @Override
    public int readRecordingData(byte[] playBuffer, int bufferSize) {
        if (dataLen > bufferSize) {
            if ((readIndex + bufferSize) > dataLen)
                readIndex = 0;

            System.arraycopy(testData, readIndex, playBuffer, 0, bufferSize);

            readIndex += bufferSize;
        } else {
            return -1;
        }
        return 0;
    }

    @Override
    public int writePlayoutData(byte[] playBuffer, int bufferSize) {
        // Returns 0 even when the write throws; only a missing stream gives -1.
        if (fosPlay != null) {
            try {
                fosPlay.write(playBuffer, 0, bufferSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read(); any bytes that read
     * does not return stay zero in the result.
     */
    public byte[] convertStream2byteArrry(String fileName) {
        InputStream is = null;
        try {
            is = getResources().getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int length = 0;
        try {
            length = is.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = new byte[length];
        try {
            is.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onTransPreviewImg(String callId, byte[] data, int offset) {
        LogUtil.writeToFile(TAG, "onTransPreviewImg ...");

        // Sent as a sticky broadcast so a receiver registered after the image arrives still gets
        // the last preview.
        sendStickyBroadcast(new Intent(UIDfineAction.ACTION_PREVIEW_IMG_STATE).putExtra("previewImgData", data));
    }


    /**
     * Broadcasts the music service pause command, so a player that listens for it stops while the
     * call is active.
     */
    private void pauseMusic() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.android.music.musicservicecommand.pause");
        mIntent.putExtra("command", "pause");
        sendBroadcast(mIntent);
    }


    /**
     * Listener callbacks the service must implement; these bodies do nothing.
     */
    @Override
    public void onDownloadAttachedProgress(String arg0, String arg1, int arg2, int arg3) {

    }

    @Override
    public void onLogin(UcsReason arg0) {

    }

    @Override
    public void onReceiveMessage(final List<ChatMessage> arg0) {
        // Secret and mention handling runs for every batch, even while the chat screen is open.
        sortReceived(arg0);
        // A notification is prepared only when IMChatActivity has no instance, and only the last
        // message of the batch is kept as unreadMessage for it.
        if (IMChatActivity.mInstance == null) {
            this.unreadMessage = arg0.get(arg0.size() - 1);
            // Personal messages request the sender's details with the RSA-wrapped AES key; other
            // categories request group details by parent id. Both use type "1", which
            // onGetUserInfo and onGetGroupInfo filter on before notifying.
            if (unreadMessage.getCategoryId() == CategoryId.PERSONAL) {
                // 个人
                NetProfessionManager.getUserInfo(unreadMessage.getSenderId(), "1", AESKEY);
            } else {
                // 群
                NetProfessionManager.getGroupInfo(unreadMessage.getParentID(), "1");
            }
        }

    }

    /**
     * 密聊消息只存在本地的密聊记录里（看过即删），从普通会话里删掉；群里有人@我时会话列表提示，打开该会话后清除
     */
    private void sortReceived(List<ChatMessage> list) {
        // Without a stored login the whole batch is skipped, since the mention check needs the
        // user's real name.
        LoginData current = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (current == null || current.getContent() == null) {
            return;
        }
        MessageUtil messageUtil = new MessageUtil();
        for (ChatMessage message : list) {
            String content = message.getContent();
            // Secret-chat messages, those containing Common.SECRET_CHAT, are moved out; a
            // discussion message containing "@" plus the user's real name, e.g. "hi @Li" for real
            // name Li, adds its target id to the remind list instead.
            if (!TextUtils.isEmpty(content) && content.contains(Common.SECRET_CHAT)) {
                saveSecretMessage(messageUtil, message);
            } else if (message.getCategoryId() == CategoryId.DISCUSSION && !TextUtils.isEmpty(content)
                    && content.contains("@" + current.getContent().getRealName())) {
                messageUtil.saveRemindUserList(message.getTargetId());
            }
        }
    }

    private void saveSecretMessage(MessageUtil messageUtil, ChatMessage message) {
        // Stores the message in the local secret record and registers a secret conversation entry
        // titled with the sender nickname, or with the discussion name for non-personal chats when
        // it can be found.
        messageUtil.saveSecretMessage(message);
        ConversationInfo secretInfo = new ConversationInfo();
        secretInfo.setTargetId(message.getTargetId());
        secretInfo.setCategoryId(message.getCategoryId());
        String title = message.getNickName();
        if (message.getCategoryId() != CategoryId.PERSONAL) {
            DiscussionInfo discussionInfo = IMManager.getInstance(this).getDiscussionInfo(message.getTargetId());
            if (discussionInfo != null) {
                title = discussionInfo.getDiscussionName();
            }
        }
        secretInfo.setConversationTitle(title);
        messageUtil.setSecretChatList(secretInfo);
        ConversationInfo info = IMManager.getInstance(this).getConversation(message.getTargetId());
        if (info != null) {
            // Deletes every message of the ordinary conversation with the same target, not just
            // this one, so the secret message does not remain in the normal chat list.
            MessageManager.getSingleInstance().deleteAll(info, info.getAllMessage());
        }
        LogUtil.writeToFile(TAG, "收到密聊消息 " + message.getTargetId());
    }

    @Override
    public void onSdkStatus(UcsReason arg0) {

    }

    @Override
    public void onSendMsgRespone(ChatMessage arg0) {

    }


    private ChatMessage unreadMessage;
    private LoginData loginData;

    /**
     * Runs on the main thread for each TransMsg posted on EventBus and dispatches on msg.code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revicerTransMsg(TransMsg msg) {
        if (msg.code == TransMsg.I99_intoIntercom) {
            // Intercom data is "token&&uid&&groupId" with an optional fourth messageId part, e.g.
            // "t&&u&&g&&m"; fewer than three parts makes the array access throw.
            String[] arr = msg.data.split("&&");
            String token = arr[0];
            String uid = arr[1];
            String groupId = arr[2];
            String messageId = "";
            if (arr.length > 3) {
                messageId = arr[3];
            }
            //新对讲是否开启，如果没开启则开启
            if (!IntercomMainService.isRunning(this)) {
                // When the intercom service is not running it is started directly; otherwise the
                // user hears a spoken prompt and gets a dialog to join.
                IntercomMainService.startService(this, token, uid, groupId);
            } else {
                mTTSHelper.speak("您有新的语音对讲请求");
                tipIntoDialog.createOneAndShow(messageId, token, uid, groupId);
            }
        } else if (msg.code == TransMsg.approval_updatestate) {
            // Approval updates always refresh the work notice list; notice-only ones become a type
            // "1" notification built from title, url and sender, and the rest are handed to
            // MessageUtil.sendMessage with the raw JSON.
            Gson gson = new Gson();
            ApprovalMessage json = gson.fromJson(msg.data, ApprovalMessage.class);
            Log.d("审批", msg.data);
            if (json != null) {
                EventBus.getDefault().post(new com.ralnenix.event.WorkNoticeRefreshEvent());
                if (json.isOnlyNotice()) {
                    ChatMessage chatMessage = new SingleChat();
                    chatMessage.setContent(json.getTitle());
                    chatMessage.setPath(json.getUrl());
                    chatMessage.setParentID(json.getSendId());
                    NotificationTools.showNotification(UserSettingsDbManager.getInstance()
                                    .getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount()),
                            chatMessage,
                            0,
                            "",
                            "1",
                            "");
                } else {
                    MessageUtil util = new MessageUtil();
                    util.sendMessage(getBaseContext(), msg.data, json, "");
                }
            }
        } else if (msg.code == TransMsg.meeting_updatestate) {
            // Meeting invitations become a type "2" notification titled with the meeting theme,
            // followed by a RefreshMeetingEvent for open meeting screens.
            Gson gson = new Gson();
            MeetingDetailsList json = gson.fromJson(msg.data, MeetingDetailsList.class);
            Log.d("会议", msg.data);
            if (json != null) {
                ChatMessage chatMessage = new SingleChat();
                chatMessage.setContent("[会议邀请]" + json.theme);
                chatMessage.setPath("");
                chatMessage.setParentID(json.getUserId());
                NotificationTools.showNotification(UserSettingsDbManager.getInstance()
                                .getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount()),
                        chatMessage,
                        0,
                        "会议通知",
                        "2",
                        "");
                EventBus.getDefault().post(new RefreshMeetingEvent(""));
            }
        } else if (msg.code == TransMsg.kmc_tf_dial ||
                msg.code == TransMsg.kmc_tf_send_publickey ||
                msg.code == TransMsg.kmc_tf_fail ||
                msg.code == TransMsg.kmc_tf_send_random ||
                msg.code == TransMsg.kmc_tf_receive_random_ok
        ) { // KMC的消息
            // The key-exchange messages are handled by KMCHelper, which receives this service as
            // its context.
            KMCHelper.getInstance().revicerTransMsg(msg, this);
        }

    }


    /**
     * Connects on a new thread after a 500 ms pause using the stored IM token; an interrupt during
     * the pause skips the connection silently.
     */
    public void connect() {
        new Thread() {
            public void run() {
                try {
                    if (loginData != null) {
                        state = new LoginOutState();
                        Thread.sleep(500);
                        UCSManager.connect(loginData.getContent().getImToken(), ConnectionService.this);
                    }

                } catch (InterruptedException e) {
                }
            }

        }

                .start();

    }

    /**
     * Static unread counter shared by all instances: restored in onCreate, raised once per
     * notification below, and reset and saved as "0" by cancelIcon.
     */
    private static int maessageNumber = 0;

    /**
     * Handles the user-details reply to onReceiveMessage. The response is parsed as Other, its
     * content decrypted with AES_KEY, the key whose RSA-wrapped form went with the request, and
     * the plaintext parsed as UserListBean. On code 200 the unread count rises and a notification
     * shows unreadMessage under the user's real name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(UserInfoEvent event) {
        try {

            if (event.getType().equals("1")) {
                UserInfoBean bean = null;
                Other other = null;
                String responseBody = event.getResponseBody();
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<Other>() {
                }.getType();
                other = gson.fromJson(responseBody, type);

                AESUtils aesUtils = new AESUtils();
                String res = aesUtils.decryptAes(AES_KEY, other.getContent());
                Log.d("数据", res);

                bean = new UserInfoBean();
                gson = new Gson();
                //设置bean
                type = new TypeToken<UserListBean>() {
                }.getType();
                UserListBean userListBean = gson.fromJson(res, type);
                bean.setContent(userListBean);

                bean.setCode(other.code);
                bean.setMsg(other.msg);

                if (bean!=null&&bean.code == 200) {
                    UserListBean userInfo = bean.getContent();
                    Log.i("ConnectionService", "收到消息，添加振铃");
                    maessageNumber++;
                    // Reloads the current account's settings each time, so changed notification
                    // preferences apply; a null result is passed on as null.
                    userSetting =
                            UserSettingsDbManager.getInstance()
                                    .getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount());
                    if (userSetting == null) {
                        NotificationTools.showNotification(null,
                                unreadMessage,
                                maessageNumber,
                                userInfo.getRealName(),
                                "0",
                                "");
                    } else
                        NotificationTools.showNotification(userSetting,
                                unreadMessage,
                                maessageNumber,
                                userInfo.getRealName(),
                                "0",
                                "");
                }

            }

        } catch (Exception e) {
            // Any failure, such as bad JSON, a decrypt error or no logged-in user, is only logged,
            // and no notification is shown.
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Group counterpart of onGetUserInfo: a code 200 reply with content raises the count and
     * notifies under the group name. This reply is parsed directly, with no decryption and no
     * exception handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupInfo(GroupInfoEvent event) {
        if (!"1".equals(event.getType())) {
            return;
        }
        GroupDetails details = new Gson().fromJson(event.getResponseBody(), GroupDetails.class);
        if (details != null && details.code == 200 && details.getContent() != null) {
            maessageNumber++;
            NotificationTools.showNotification(UserSettingsDbManager.getInstance()
                            .getById(UserInfoDBManager.getInstance().getCurrentLoginUser().getAccount()),
                    unreadMessage,
                    maessageNumber,
                    details.getContent().getGroupName(),
                    "0",
                    "");
        }
    }

    public static boolean isMessageActivity(Context context) {
        String runningActivity = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task and compares its top activity class name with
        // IMMessageActivity.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        //应用程序位于堆栈的顶层
        runningActivity = tasksInfo.get(0).topActivity.getClassName();
        LogUtil.writeToFile("ConnectionService", "当前获取焦点的Activity class name ：" + runningActivity);
        return !TextUtils.isEmpty(runningActivity) && runningActivity.equals("com.ralnenix.imcore.IMMessageActivity");
    }


    /**
     * Clears the unread state: the count is set to 0, saved under the user id, and the chat badge
     * refreshed. Errors there are only logged, and all notifications are cleared either way
     * because cleanAll comes after the try.
     */
    public static void cancelIcon(LoginData loginData) {
        try {
            maessageNumber = 0;
            MainApplication.getInstance();
            PreferencesManager.getSingleInstance().putData("maessageNumber", "" + maessageNumber, loginData.getContent().getUserId());
            if (IMChatActivity.mInstance != null)
                IMChatActivity.mInstance.setBadge();
        } catch (Exception e) {

            Log.d("华为桌面图标", e.getMessage());
        }
        Notifier.getInstance().cleanAll();
    }


    /**
     * 判断应用是否已经启动
     *
     * @param activityClass 启动项的包目录，例：activity/xx.java 传入：activity.xx.class
     * @return ture 以及启动，false 未启动
     */
    private boolean isExistMainActivity(Class<?> activityClass) {
        boolean isExist = false;
        Intent intent = new Intent(this, activityClass);
        // A null component means no such activity is declared, so the result stays false without
        // querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Scans up to 10 running tasks and reports true when one of them has the class as its
            // base activity.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            int nuber = taskInfoList.get(0).numActivities;
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }


    /**
     * These static dialog helpers do nothing until onCreate has created callDialog; hideCallDialog
     * and destroyCallDialog both only dismiss it.
     */
    public static void showCallDialog(String phone, String nickName, String callphone, int type, int direct, String incomingcall) {
        if (callDialog != null)
            callDialog.createOneAndShow(phone, nickName, callphone, type, direct, incomingcall);
    }

    public static void hideCallDialog() {
        if (callDialog != null)
            callDialog.dissmiss();
    }

    public static void destroyCallDialog() {
        if (callDialog != null)
            callDialog.dissmiss();
    }

    public static void showTime(String time) {
        if (callDialog != null)
            callDialog.showTime(time);
    }


    public static void setState(boolean state) {
        if (callDialog != null)
            callDialog.setState(state);
    }


    /**
     * Package install and removal receiver registered in onCreate and unregistered in onDestroy.
     */
    private AppReceiver mAppReceiver;


    boolean isMod16 = true;
    boolean isDeError = false;
    boolean isEnError = false;

    @Override
    public void singlePass(int singleLongPress) {
    }
}
