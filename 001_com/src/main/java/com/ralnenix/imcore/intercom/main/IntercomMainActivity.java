/*
 * Runs the push-to-talk intercom screen for one meeting. It binds IntercomMainService when
 * created, and each resume it requests the meeting detail through NetProfessionManager. The
 * replies, and messages from other members, arrive as EventBus events that refill the shared
 * participant `list`. That list feeds the ViewPager adapter, the indicator dots, the service, and
 * every outgoing broadcast. Pressing the talk button unmutes through the service and tells the
 * other members "talking"; releasing it mutes and tells them "talk over". Pausing asks the service
 * for a floating window, resuming dismisses it, and destroying unbinds and stops the service.
 */
package com.ralnenix.imcore.intercom.main;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.ItercomMainEvent;
import com.ralnenix.event.MeetingDataChange;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.event.RefreshMessageEvent;
import com.ralnenix.imcore.ConverseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.dialog.TipDialog;
import com.ralnenix.imcore.intercom.dialog.TipEditDialog;
import com.ralnenix.imcore.intercom.widget.FloatUtil;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.mydefineview.UCSDialog;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.SingleChat;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSCall;
import com.brasavex.api.UCSService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntercomMainActivity extends ConverseActivity {
    private String                       TAG                    = "IntercomMainActivity";
    private String                       phoneNum;
    private TextView                     tv_name;                       // 会议名
    private String                       meetingId;                     // 会议id
    private LinearLayout                 ll_index;                      // 指示器容器
    private ViewPager                    vp_user;                       // 参会人view
    private ImageView                    iv_talk;                       // 对讲
    private TextView                     tv_desc;                       // 对讲状态提示
    private TextView                     tv_handle_up;                  // 挂断
    private ConstraintLayout             root;
    private LoginData                    loginData;
    private IntercomUser.Item            view_data_add;                 // 添加按钮bean
    private List<View>                   circles;                       // 指示器列表
    private LinearLayout.LayoutParams    itemParams;                    // 指示器布局参数
    private TipDialog                    tipDialog;                     // 提示dialog
    private IntercomMainAdapter          adapter;                       // 参会人adapter
    private int                          curIndex               = 0;    // 当前指示器下标
    private IntercomMainService          mService;                      // 对讲服务
    /**
     * Participant list, refilled in place after each successful meeting-detail reply. Once setData
     * has run, it also holds the add-button item at the end.
     */
    private List<IntercomUser.Item>      list                   = new ArrayList<>();
    private String                       meetingName;
    /**
     * Set to true just before finish() from hang-up or end-of-intercom handling, so onPause does
     * not open the floating window while the screen is closing.
     */
    private boolean                      isDestroying           = false;
    private TipEditDialog                editDialog;
    private Vibrator                     vibrator;                      // 震动效果
    private TextView                     tv_test1;
    private boolean                      isTest                 = false;
    /**
     * Taken from the launch extras. When true, the first successful detail load sends the online
     * state and invitations to the other members.
     */
    private boolean                      isNotifyOther          = false;
    /**
     * Target of the pending invite, stored by notify() and read when the tip dialog's OK fires.
     */
    private String                       notifyUserId           = "";
    private Gson                         gson;
    private String                       myName                 = "";

    /**
     * Holds the bound service from connection until disconnect. It is null before binding
     * completes, so each use of mService checks for null first.
     */
    private ServiceConnection            mConnection            = new ServiceConnection() {

                                                                    @Override
                                                                    public void onServiceConnected(ComponentName name,
                                                                                                   IBinder service) {
                                                                        IntercomMainService.LocalBinder binder = (IntercomMainService.LocalBinder) service;
                                                                        mService = binder.getService();
                                                                    }

                                                                    @Override
                                                                    public void onServiceDisconnected(ComponentName name) {
                                                                        mService = null;
                                                                    }
                                                                };
    /**
     * 通用方法<br>
     * 启动activity
     *
     * @param context
     * @param meetingId
     *            会议id
     * @param phoneNum
     *            会议号码
     * @param meetingName
     *            会议名称
     */
    public static void startActivity(Context context, String meetingId, String phoneNum, String meetingName) {
        // An empty meeting id or number shows a toast and starts nothing. The meeting name is not
        // checked, and initView falls back to "未命名" only when it is null.
        if (TextUtils.isEmpty(meetingId)) {
            MyToast.showShortToast(context, "对讲id为空");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            MyToast.showShortToast(context, "号码为空");
            return;
        }
        Intent intent = new Intent(context, IntercomMainActivity.class);
        // Reorder to front brings an existing instance forward instead of stacking a second
        // intercom screen; a new task lets a service or receiver start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("meetingId", meetingId);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("meetingName", meetingName);
        // This overload never asks the screen to invite others on entry.
        bundle.putBoolean("notifyOther", false);
        intent.putExtras(bundle);
        new ToolUtil().startActivityUtil(context, intent);
    }

    /**
     * 启动activity，可选择进入后通知其他成员
     * @param context
     * @param meetingId
     *            会议id
     * @param phoneNum
     *            会议号码
     * @param meetingName
     *            会议名称
     * @param notifyOther
     *            是否通知其他成员
     */
    public static void startActivity(Context context, String meetingId, String phoneNum, String meetingName,
                                     boolean notifyOther) {
        // Same checks and flags as the overload above, but notifyOther comes from the caller.
        if (TextUtils.isEmpty(meetingId)) {
            MyToast.showShortToast(context, "对讲id为空");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            MyToast.showShortToast(context, "号码为空");
            return;
        }
        Intent intent = new Intent(context, IntercomMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("meetingId", meetingId);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("meetingName", meetingName);
        bundle.putBoolean("notifyOther", notifyOther);
        intent.putExtras(bundle);
        new ToolUtil().startActivityUtil(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as the intercom screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_intercom_main);
        // Registered before initData starts the service binding and before onResume's detail
        // request, so the replies and peer messages are not missed.
        EventBus.getDefault().register(this);
        // Order matters: initView reads meetingName and phoneNum set by initData, and initListener
        // needs the dialogs created in initView.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the floating window that onPause opened when the screen went to the background.
        if (mService != null) {
            mService.dismissFloatWindow();
        }
        // Re-requests the participant list on every resume; the reply comes back through
        // httpResult. It also posts an ItercomMainEvent with code FINISH for other subscribers.
        if (meetingId != null) {
            NetProfessionManager.getMeetingDetail(meetingId);
            EventBus.getDefault().post(new ItercomMainEvent(ItercomMainEvent.FINISH, ""));
        }
        // Turns the speakerphone on only when UCSCall reports no current call id.
        if (TextUtils.isEmpty(UCSCall.getCurrentCallId())) {
            if (!UCSCall.isSpeakerphoneStateOn(this)) {
                UCSCall.setSpeakerphoneState(this, true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Going to the background while still in the meeting leaves a floating window through the
        // service.
        if(mService != null && !isDestroying){
            mService.openFloatDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown only happens if the service connected; if binding never completed, the service
        // is neither unbound nor stopped here.
        if (mService != null) {
            mService.beforeUnBind();
            unbindService(mConnection);
            IntercomMainService.stopService(IntercomMainActivity.this);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Missing keys default to "" (false for notifyOther), so these fields are not null when
        // the extras hold none of the keys.
        meetingId = bundle.getString("meetingId", "");
        phoneNum = bundle.getString("phoneNum", "");
        meetingName = bundle.getString("meetingName", "");
        isNotifyOther = bundle.getBoolean("notifyOther", false);

        // 获取登陆信息
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class,
                "loginBean");
        // Cached for sendOtherOnlineMsg(String, String), which uses it as the inviter name.
        myName = loginData.getContent().getRealName();

        gson = new Gson();

        // Marker item of type VIEW_ADD. setData appends this same object to the list to show the
        // add page.
        view_data_add = new IntercomUser.Item();
        view_data_add.type = IntercomUser.VIEW_ADD;

        // 服务类
        IntercomMainService.bindService(IntercomMainActivity.this, mConnection, meetingName, meetingId, phoneNum);
    }

    /**
     * 初始化view
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        if (meetingName != null) {
            tv_name.setText(meetingName);
        } else {
            tv_name.setText("未命名");
        }

        ll_index = (LinearLayout) findViewById(R.id.ll_index);
        vp_user = (ViewPager) findViewById(R.id.vp_user);
        iv_talk = (ImageView) findViewById(R.id.iv_talk);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_handle_up = (TextView) findViewById(R.id.tv_handle_up);
        root = (ConstraintLayout) findViewById(R.id.root);

        adapter = new IntercomMainAdapter(getSupportFragmentManager());

        vp_user.setAdapter(adapter);

        tipDialog = new TipDialog(this);
        editDialog = new TipEditDialog(this);
        circles = new ArrayList<>();
        // Indicator dots are 8dp square and spaced by a 4dp left margin.
        int with = UCSDialog.dip2px(this, 8);
        int marginLeft = UCSDialog.dip2px(this, 4);
        itemParams = new LinearLayout.LayoutParams(with, with);
        itemParams.leftMargin = marginLeft;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (isTest) {
            tv_test1 = (TextView) findViewById(R.id.tv_test1);
            tv_test1.setVisibility(View.VISIBLE);
            if (phoneNum != null) {
                tv_test1.setText("test:号码：" + phoneNum + "  id: " + meetingId);
            }
        }
        vp_user.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot from the old page to the new one and remembers the new
                // index for resetIndexUI.
                circles.get(curIndex).setSelected(false);
                circles.get(position).setSelected(true);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning true consumes the touch, so the UP or CANCEL for the same press also reaches
        // this handler.
        iv_talk.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tv_desc.setText("正在说话");
                    // isTalking must be true before sendTalkingState, which sends only while it is
                    // set.
                    isTalking = true;
                    // A 100 ms vibration confirms that talking has started.
                    vibrator.vibrate(100);
                    iv_talk.setImageResource(R.mipmap.iv_mic_red);
                    if (mService != null) {
                        mService.mute(false);
                    }
                    sendTalkingState();
                    break;
                case MotionEvent.ACTION_CANCEL:
                // CANCEL is treated like UP, so a press that is interrupted still mutes the mic
                // and sends talk-over.
                case MotionEvent.ACTION_UP:
                    tv_desc.setText("按住说话");
                    isTalking = false;
                    iv_talk.setImageResource(R.mipmap.iv_mic);
                    if (mService != null) {
                        mService.mute(true);
                    }
                    sendTalkingOverState();
                    break;

            }
            return true;
        });
        tv_handle_up.setOnClickListener(v -> {
            // Clears the stored "curMeeting" value in the "intercom" preferences and marks
            // destroying, so onPause skips the floating window.
            isDestroying = true;
            PreferencesManager.getSingleInstance().putData("curMeeting", "", "intercom");
            finish();
        });
        initEditUI();
        ImageView iv_change = (ImageView) findViewById(R.id.iv_change);
        iv_change.setOnClickListener(v -> {
            // Sends the whole task to the background instead of finishing. onPause then opens the
            // floating window.
            moveTaskToBack(true);
        });
        // The switch button is hidden below Android M (API 23), the same level at which
        // onActivityResult checks the overlay permission.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            iv_change.setVisibility(View.GONE);
        }
        // Delayed by one second so the service binding is likely done; if it is not, mService is
        // still null and this is skipped.
        root.postDelayed(() -> {
            if (mService != null) {
                mService.callNotification(meetingName);
                mService.dismissFloatWindow();
            }
        }, 1000);
        // Hardware volume keys adjust the voice-call stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    private void initListener() {
        tipDialog.setOnListener(new TipDialog.OnListener() {
            @Override
            public void onOk(String extra) {
                // The dialog's extra, which is the full name passed by notify(), becomes the chat
                // message's ext field for the invite to notifyUserId.
                sendOtherOnlineMsg(notifyUserId, extra);
                tipDialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        });
        editDialog.setListener(new TipEditDialog.OnListener() {

            @Override
            public void onOk(String extra) {
                // The new name is stored before the request so the changeMeetingName reply can
                // display it and broadcast it.
                updateName = extra;
                NetProfessionManager.changeMeetingName(meetingId, extra);
                editDialog.dismiss();
            }

            @Override
            public void onCancel() {
                editDialog.dismiss();
            }
        });
    }

    /**
     * 设置参会人数据
     */
    private void setData(List<IntercomUser.Item> list) {
        // A null list is ignored. For a non-empty list, the title comes from the first item's
        // meetingName.
        if (list != null) {
            // An empty list falls back to the meeting name the screen was opened with.
            String name = list.isEmpty() ? meetingName : list.get(0).meetingName;
            if (name != null) {
                tv_name.setText(name);
            } else {
                tv_name.setText("未命名");
            }
            // The check keeps a single add item when the same list is passed again, for example
            // from dealUpdateState.
            if (!list.contains(view_data_add)) {
                list.add(view_data_add);
            }
            adapter.setData(list);
            // Dots are rebuilt from the adapter's page count after the new data is set.
            resetIndexUI(adapter.getCount());
        }
    }

    /**
     * 重置指示器显示
     *
     * @param total
     */
    @SuppressLint("NewApi")
    private void resetIndexUI(int total) {
        // Old dots are always removed first, so the dot count matches the latest total.
        circles.clear();
        ll_index.removeAllViews();
        // With zero or one page no dots are shown, and circles stays empty.
        if (total <= 1) {
            return;
        }
        for (int i = 0; i < total; i++) {
            View v = new View(this);
            v.setLayoutParams(itemParams);
            // Context.getDrawable(int) needs API 21, which is why NewApi is suppressed on this
            // method.
            v.setBackground(getDrawable(R.drawable.shape_circle_selector));
            ll_index.addView(v);
            circles.add(v);
        }
        // curIndex is moved to the last page if the page count has dropped below it.
        if (curIndex >= total) {
            curIndex = total - 1;
        }
        circles.get(curIndex).setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the return from the overlay-permission screen. On M and later, a
        // toast shows when overlays are still not allowed.
        if (requestCode == 200) { // 显示悬浮窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!FloatUtil.isCanDrawOverlays(this)) {
                    MyToast.showShortToast(this, "该功能需要权限");
                }
            }
        }
    }

    public List<String> getIds() {
        List<String> ids = new ArrayList<>();
        // Copies every item's userId in list order, including the add item's userId once setData
        // has appended it.
        for (IntercomUser.Item item : list) {
            ids.add(item.userId);
        }
        return ids;
    }

    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing, so the meeting keeps going
        // behind the floating window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 后台
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理结束对讲及无其他成员的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IntercomMainEvent event) {
        // Code 1 ends the screen. Code 4 with data "1" means nobody else is left: it shows a
        // toast, then posts code 1, which this same subscriber receives and finishes on.
        switch (event.code) {
        case 1:
            isDestroying = true;
            finish();
            break;
        case 4:
            if (event.data.equals("1")) {
                MyToast.showShortToast(this, "当前已无其他人");
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
            }
            break;
        default:
            break;
        }
    }

    private boolean isChanging   = false;
    private String  updateName;
    private void initEditUI() {
        isChanging = false;
        tv_name.setVisibility(View.VISIBLE);
        // The pen icon opens the edit dialog, prefilled with the current title.
        findViewById(R.id.iv_pen).setOnClickListener(v -> {
            String name = tv_name.getText().toString();
            editDialog.show(name);
        });
    }

    private void changeName() {
        // Rejects a blank trimmed title, and any title containing "&&", because "&&" separates the
        // fields of the rename broadcast.
        String name = tv_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShortToast(this, "修改不能为空。");
            return;
        }
        if (name.contains("&&")) {
            MyToast.showShortToast(this, "含有非法字符。");
            return;
        }
        NetProfessionManager.changeMeetingName(meetingId, name);
    }

    /**
     * Soft-keyboard helpers. isActive reports whether the input method is active, and show/hide
     * open or close the keyboard for the given EditText.
     */
    public static boolean isActive(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public static void show(Context context, EditText e){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(e, 0);
    }

    public static void hide(Context context, EditText e){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
    }

    @SuppressWarnings("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpResult(MeetingDetailEvent event) {
        // Replies are sent to a handler by the event name string.
        switch (event.getEvent()) {
        case "meetingDetail":
            dealMeetingDetail(event.getResponseBody());
            break;
        case "add":
            // After a successful add, the other members are told to reload the member list for
            // this meeting.
            if (event.getResponseBody().equals("true")) {
                sendListMsg(TransMsg.I99_updateMember, meetingId);
            }
            break;
        case "changeMeetingName":
            // MeetingDataChange and the rename broadcast "meetingId&&updateName" are sent whatever
            // code the reply holds.
            dealChangeResult(event.getResponseBody());
            EventBus.getDefault().post(new MeetingDataChange(0,""));
            sendListMsg(TransMsg.I99_updateName,meetingId+"&&"+updateName);
            break;
        }
    }

    /**
     * 请求会议室改名的结果
     * @param responseBody
     */
    private void dealChangeResult(String responseBody) {
        if (responseBody != null) {
            // The response body is parsed with the same IntercomUser shape as the detail reply.
            IntercomUser data = gson.fromJson(responseBody, IntercomUser.class);
            // On code 200, the first participant item's meetingName is also updated, since setData
            // reads the title from list.get(0). IntercomMainEvent code 10 carries the new name to
            // other subscribers.
            if (data.code == 200) {
                tv_name.setText(updateName);
                if (!list.isEmpty()) {
                    list.get(0).meetingName = updateName;
                }
                EventBus.getDefault().post(new IntercomMainEvent(10, updateName));
            } else {
                if (data.msg != null) {
                    MyToast.showShortToast(this, data.msg);
                }
            }
        }
    }

    /**
     * 处理获取会议室详情的返回值
     * @param responseBody
     */
    private void dealMeetingDetail(String responseBody) {
        if (responseBody != null) {
            // The reply's code decides the path: 200 rebuilds the list, and any other code shows
            // the server message if there is one.
            IntercomUser data = gson.fromJson(responseBody, IntercomUser.class);
            int code = data.code;
            if (isTest) {
                tv_test1.setText("test:号码：" + phoneNum + "  id: " + meetingId + "\ngetDetail  code = " + code);
            }
            if (code == 200) {
                // The list is replaced in place, so the shared list object stays the same for send
                // methods and the service.
                list.clear();
                list.addAll(data.content);
                setData(list);
                if (mService != null) {
                    // The service's call() runs after every successful detail load, which happens
                    // on each resume and each member or name update.
                    mService.call();
                    mService.setListData(list);
                }
                // Invitations go out at most once per screen. isFirst is cleared only after they
                // are sent, so with notifyOther false it stays true.
                if(isFirst){
                    try {
                        if(isNotifyOther){
                            sendOnlineMsg();
                            isFirst = false;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                if (data.msg != null) {
                    MyToast.showShortToast(this, data.msg);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revicerTransMsg(TransMsg msg) {
        // Member updates and deletes for this meeting trigger a fresh detail request; messages for
        // other meeting ids are ignored.
        switch (msg.code) {
        case TransMsg.I99_updateMember:
        case TransMsg.I99_upfateUI_for_delete:
            if (msg.data.equals(meetingId)) {
                NetProfessionManager.getMeetingDetail(meetingId);
            }
            break;
        case TransMsg.I99_updateName:
            // Rename messages are "meetingId&&name". For example, "m1&&Room" splits to ["m1",
            // "Room"]. Only the id is used, because the refetch brings the new name.
            String[] data = msg.data.split("&&");
            if (data.length >= 2) {
                String id = data[0];
                if(id.equals(meetingId)){
                    NetProfessionManager.getMeetingDetail(meetingId);
                    EventBus.getDefault().post(new MeetingDataChange(0,""));
                }
            }
            break;
        case TransMsg.I99_updateState:
            dealUpdateState(msg);
            break;
        default:
            break;
        }
    }

    /**
     * Results of the transfer sends are ignored.
     */
    private OnSendTransRequestListener mSendTransRequestListener = new OnSendTransRequestListener() {
        @Override
        public void onSuccess(String s, String s1) {
        }

        @Override
        public void onError(int errorCode, String s) {
        }
    };

    private void send(String userId, UCSTransStock stock) {
        UCSService.sendTransData(userId, stock, mSendTransRequestListener);
    }


    /**
     * 发给除自己以外的所有成员
     * @param code
     * @param data
     */
    private void sendListMsg(int code, String data){
        // One TransMsg is built and shared; each stock serializes it through build() when the
        // library asks. An empty list sends nothing.
        final TransMsg msg = new TransMsg(code, data);
        if (list.size() == 0) {
            return;
        }
        UCSTransStock stock = new UCSTransStock() {

            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        for (IntercomUser.Item user : list) {
            // Items with a null userId, and the logged-in user, are skipped. Each remaining member
            // gets one send.
            if (user.userId != null && !user.userId.equals(loginData.getContent().getUserId())) {
                send(user.userId, stock);
            }
        }
    }

    /**
     * 向其他成员发送自己的上线状态和对讲邀请
     */
    private void sendOnlineMsg(){
        if(list.size() == 0){
            return;
        }
        String userId = loginData.getContent().getUserId();
        String name = loginData.getContent().getRealName();
        // The state message is "userId&&status&&meetingId", with status 1 meaning online. The
        // invite carries "name&&meetingId&&number&&inviter".
        final TransMsg msg = new TransMsg(TransMsg.I99_updateState, userId+"&&"+online+"&&"+meetingId);
        final TransMsg msg2 = new TransMsg(TransMsg.I99_intoIntercom, meetingName+"&&"+meetingId+"&&"+phoneNum+"&&" +name);
        UCSTransStock stock = new UCSTransStock() {

            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        UCSTransStock stock2 = new UCSTransStock() {

            @Override
            public String onTranslate() {
                return msg2.build();
            }
        };
        // Each other member gets the online state, the intercom invite, and a text chat with their
        // realName as the ext message.
        for (IntercomUser.Item user : list) {
            if (user.userId != null && !user.userId.equals(loginData.getContent().getUserId())) {
                send(user.userId, stock);
                send(user.userId, stock2);
                sendSingleChat(userId,user.userId,name,"邀请您进入对讲:"+meetingName,user.realName);
            }
        }
    }

    /**
     * Sends a text SingleChat marked as from myself. Only when sendmessage returns true is a
     * RefreshMessageEvent posted with the message.
     */
    private void sendSingleChat(String senderId,String targetId,String nickName,String content,String extMessage){
        IMManager imCore = IMManager.getInstance(this);
        ChatMessage chatData = new SingleChat();
        chatData.setTargetId(targetId);
        chatData.setNickName(nickName);
        chatData.setSenderId(senderId);
        chatData.setMsgType(MSGTYPE.MSG_DATA_TEXT);
        chatData.setExtMessage(extMessage);
        chatData.setContent(content);
        chatData.setFromMyself(true);
        boolean result = imCore.sendmessage(chatData);
        if(result){
            RefreshMessageEvent event = new RefreshMessageEvent("true", chatData);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Invites one user, using the cached myName in the invite fields and the caller's extInfo as
     * the chat ext message.
     */
    private void sendOtherOnlineMsg(String userId,String extInfo){
        final TransMsg msg2 = new TransMsg(TransMsg.I99_intoIntercom, meetingName+"&&"+meetingId+"&&"+phoneNum+"&&" +myName);

        UCSTransStock stock2 = new UCSTransStock() {

            @Override
            public String onTranslate() {
                return msg2.build();
            }
        };
        send(userId,stock2);
        sendSingleChat(loginData.getContent().getUserId(),userId,loginData.getContent().getRealName(),"邀请您进入对讲:"+meetingName, extInfo);

    }

    /**
     * Same invite as sendOnlineMsg but without the state message, sent to the given items only.
     * Null ids and oneself are skipped.
     */
    private void sendOtherOnlineMsg(List<IntercomUser.Item> need){
        String userId = loginData.getContent().getUserId();
        String name = loginData.getContent().getRealName();
        final TransMsg msg2 = new TransMsg(TransMsg.I99_intoIntercom, meetingName+"&&"+meetingId+"&&"+phoneNum+"&&" +name);
        UCSTransStock stock2 = new UCSTransStock() {

            @Override
            public String onTranslate() {
                return msg2.build();
            }
        };
        for (IntercomUser.Item user : need) {
            if (user.userId != null && !user.userId.equals(loginData.getContent().getUserId())) {
                send(user.userId, stock2);
                sendSingleChat(userId,user.userId,name,"邀请您进入对讲:"+meetingName, user.realName);
            }
        }
    }

    /**
     * Status codes used as the middle field of state messages. For example, "u7&&2&&m1" means user
     * u7 is talking in meeting m1.
     */
    private int         offline = 0;
    private int         online  = 1;
    private int         talking = 2;
    private int         talkOver = 3;
    private boolean     isFirst = true;

    /**
     * Announces offline (status 0) to every other member.
     */
    private void sendOffineMsg(){
        if(list.size() == 0){
            return;
        }
        String userId = loginData.getContent().getUserId();
        sendListMsg(TransMsg.I99_updateState,userId+"&&"+offline+"&&"+meetingId);
    }

    private boolean     isTalking ;
    /**
     * Broadcasts status 2 to every other member, checking isTalking before each send.
     */
    private void sendTalkingState(){
        if(list.size() == 0){
            return;
        }
        String userId = loginData.getContent().getUserId();
        final TransMsg msg =  new TransMsg(TransMsg.I99_updateState,userId+"&&"+talking+"&&"+meetingId);
        UCSTransStock stock = new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        };
        for (IntercomUser.Item user : list) {
            if (user.userId != null && !user.userId.equals(userId)) {
                if(isTalking){
                    send(user.userId, stock);
                }
            }
        }
    }

    /**
     * Broadcasts status 3 when the talk button is released.
     */
    private void sendTalkingOverState(){
        if(list.size() == 0){
            return;
        }
        String userId = loginData.getContent().getUserId();
        sendListMsg(TransMsg.I99_updateState,userId+"&&"+talkOver+"&&"+meetingId);
    }

    private void dealUpdateState(TransMsg msg){
        if (msg.data == null) {
            return;
        }
        // Expects "userId&&code&&meetingId". Fewer than three fields, or a code that is not a
        // number, drops the message.
        String[] datas = msg.data.split("&&");
        if (datas.length < 3) {
            return;
        }
        String userId = datas[0];
        int code;
        try {
            code = Integer.parseInt(datas[1]);
        } catch (NumberFormatException e) {
            return;
        }
        String id =datas[2];
        // For example, "u7&&3&&m1" sets u7's status to 3 when this screen's meetingId is m1. The
        // pages are then redrawn even if no item matched.
        if(!TextUtils.isEmpty(id) && meetingId.equals(id)){
            if (userId != null) {
                for (IntercomUser.Item user : list) {
                    if (user.userId != null && user.userId.equals(userId)) {
                        user.status = code;
                    }
                }
            }
            setData(list);
        }
    }

    public void notify(String userId,String name){
        notifyUserId = userId;
        String shortName = name;
        // Names longer than four characters are cut to the first three plus "." (for example,
        // "Alexander" becomes "Ale."). The full name is passed as the dialog extra.
        if(name.length()>4){
            shortName = name.substring(0,3)+".";
        }
        tipDialog.show("确定要邀请 "+shortName+" 上线吗?",name);
    }
}
