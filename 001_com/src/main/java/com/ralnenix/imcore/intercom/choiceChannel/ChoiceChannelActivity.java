/*
 * Lets the user pick a channel in one of two modes, set by the extras. In join mode a meetingId is
 * given. In create mode createUserId and ids are given. The channel list loads on create, on
 * pull-to-refresh and on MeetingDataChange code 0. In join mode a click calls chooseChannel at
 * once. In create mode a click creates the meeting, and its reply calls chooseChannel with the
 * stored channelId. If another call is live, a confirm dialog first posts IntercomMainEvent(1) to
 * end it. The chooseChannel reply gives a number that must start with 199, and then
 * IntercomMainActivity opens.
 */
package com.ralnenix.imcore.intercom.choiceChannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralnenix.event.ChoiceChannelEvent;
import com.ralnenix.event.ChooseChannelEvent;
import com.ralnenix.event.CreateGroupEvent;
import com.ralnenix.event.CreateMeetingEvent;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.ItercomMainEvent;
import com.ralnenix.event.MeetingDataChange;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.dialog.TipTitleDialog;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.model.ChoiceChannelBean;
import com.ralnenix.model.CreateMeetingBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.prisalix.UCSManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *
 * 选择频道的页面
 * 启动的时候，需要带参数：meetingId 与 meetingName，或 createUserId、ids 与 meetingName。
 */

public class ChoiceChannelActivity extends BaseActivity {

    private String TAG = "ChoiceChannelActivity";
    private SwipeRefreshLayout sl_layout;
    private RecyclerView rv_list;

    private ChoiceChannelAdapter adapter;
    private Gson gson;
    /**
     * Loaded in initData. Its user id is sent with every chooseChannel request.
     */
    private LoginData loginData;
    private String meetingName;
    /**
     * Empty in create mode until createMeetingIdForResult stores the new id.
     */
    private String meetingId;
    /**
     * Set on each click and read later, after meeting creation or the delayed message, so the last
     * click wins.
     */
    private String channelId; //频道id

    private String createUserId;
    private String ids;

    /** 延时等待退出当前对讲后，再选择频道加入 */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is only sent by the dialog's join confirmation.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                // 如果对讲服务没有运行，则选择频道
                boolean isRunning = IntercomMainService.isRunning(ChoiceChannelActivity.this);
                // If the intercom service is still running after the delay, the channel choice is
                // dropped with no message.
                if (!isRunning) {
                    // Uses the id carried in the message rather than the field.
                    String meetingId = bundle.getString("meetingId");
                    NetProfessionManager.chooseChannel(loginData.getContent().getUserId(),meetingId,channelId);
                }
            }
        }
    };
    private TipTitleDialog tipDialog;
    private String tipDesc = "您当前正在对讲中,确定要结束当前对讲,加入到新对讲吗?";
    private String phoneNum; // 选择频道后返回的电话号码
    /**
     * Join-mode entry point.
     */
    public static void start(Context context, String meetingId, String meetingName){
        Intent intent = new Intent(context, ChoiceChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("meetingId", meetingId);
        bundle.putString("meetingName", meetingName);
        intent.putExtras(bundle);
        new ToolUtil().startActivityUtil(context, intent);
    }

    /**
     * Create-mode entry point. ids is the comma-joined member list that IntercomHelper builds.
     */
    public static void start(Context context,String createUserId, String ids, String meetingName){
        Intent intent = new Intent(context, ChoiceChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("createUserId", createUserId);
        bundle.putString("ids", ids);
        bundle.putString("meetingName", meetingName);
        intent.putExtras(bundle);
        new ToolUtil().startActivityUtil(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_channel);
        // Views and the adapter must exist before initData sends the first request, whose reply
        // handler reads sl_layout and adapter.
        initView();
        initData();

        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        //注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(){
        sl_layout = (SwipeRefreshLayout)findViewById(R.id.sl_layout);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(manager);
        adapter = new ChoiceChannelAdapter();
        rv_list.setAdapter(adapter);
        //初始化标题
        setTitleName("频道选择");

        //设置下拉
        sl_layout.setOnRefreshListener(() -> {
            // getChannelList turns the spinner off when the reply arrives.
            NetProfessionManager.getChannelList();
        });

        //点击频道
        adapter.setListener(position -> {
            channelId = adapter.getChannelId(position);

            //再结束当前对讲,加入到新对讲
            if(!TextUtils.isEmpty(meetingId)){//是由进群入口加入,
                //当前正在对讲,且对讲不是进群对讲的
                if(IntercomMainService.isCalling && !IntercomMainService.curMeetingId.equals(meetingId)){
                    tipDialog.show(tipDesc, false, meetingId, meetingName);
                }else{
                    NetProfessionManager.chooseChannel(loginData.getContent().getUserId(), meetingId, channelId);
                }
            }else{//是由创建群组入口进入的
                //判断是否在对讲中
                if(IntercomMainService.isCalling && !IntercomMainService.curMeetingId.equals(meetingId)){
                    tipDialog.show(tipDesc);
                }else{
                    //创建会议并加入对讲
                    if(!TextUtils.isEmpty(createUserId) && !TextUtils.isEmpty(ids)){
                        NetProfessionManager.createMeetingId(createUserId, ids, meetingName);
                    }
                }
            }

        });

        tipDialog = new TipTitleDialog(this);
        tipDialog.setOnListener(new TipTitleDialog.OnListener() {
            @Override
            public void onOk() {
                // 通知对讲退出当前会议，再创建会议
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                NetProfessionManager.createMeetingId(createUserId, ids, meetingName);
                tipDialog.dismiss();
            }

            @Override
            public void onOk(boolean isJoin, String meetingName,String meetingId) {
                // 对讲中-》选对讲频道加入 调用。
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                //通知退出当前对讲，1s后再选择频道。
                Message msg = handler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isJoin", isJoin);
                bundle.putString("meetingName", meetingName);
                bundle.putString("meetingId", meetingId);
                msg.setData(bundle);
                handler.sendMessageDelayed(msg, 1000);
                tipDialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        });

    }

    private void initData(){
        Bundle extras = getIntent().getExtras();
        // Both start methods always put extras, and each missing key defaults to "".
        meetingId = extras.getString("meetingId","");
        meetingName = extras.getString("meetingName","");
        createUserId = extras.getString("createUserId", "");
        ids = extras.getString("ids", "");

        LogUtil.writeToFile(TAG, meetingId);
        gson = new Gson();//用来解析json数据
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean",LoginData.class, "loginBean");

        NetProfessionManager.getChannelList();
    }

    /************** 网络监听 **********************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChannelList(ChoiceChannelEvent choiceChannelEvent){
        // The spinner stops whatever the reply holds.
        if (sl_layout.isRefreshing()){
            sl_layout.setRefreshing(false);
        }
        String responseBody = choiceChannelEvent.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)){
            ChoiceChannelBean choiceChannelBean = gson.fromJson(responseBody, ChoiceChannelBean.class);
            // Rows are replaced only on code 200 with non-null content. Otherwise the old rows
            // stay.
            if (choiceChannelBean.code == 200){
                List<ChoiceChannelBean.Content> contents = choiceChannelBean.content;
                if (contents != null){
                    adapter.setData(contents);
                }
            }else{
                String msg = choiceChannelBean.msg;
                if (!TextUtils.isEmpty(msg)){
                    MyToast.showShortToast(this, msg);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createMeetingIdForResult(CreateMeetingEvent createMeetingEvent){
        String responseBody = createMeetingEvent.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)){
            CreateMeetingBean createMeetingBean = gson.fromJson(responseBody, CreateMeetingBean.class);
            if (createMeetingBean != null){
                if(createMeetingBean.code == 200){
                    CreateMeetingBean.Content content = createMeetingBean.content;
                    if (content!= null){
                        String id = content.id;
                        if (id != null){
                            // Storing the id lets the chooseChannel reply pass it to
                            // IntercomMainActivity.
                            this.meetingId = id;
                            //通知刷新我的群组fragment列表    对讲页面都是监听该MeetingDataChange事件，进行数据刷新
                            EventBus.getDefault().post(new MeetingDataChange(0, ""));
                            EventBus.getDefault().post(new CreateGroupEvent(10));
                            // Uses the channelId from the click that started creation.
                            NetProfessionManager.chooseChannel(loginData.getContent().getUserId(), meetingId,channelId);
                        }else{
                            MyToast.showShortToast(this, "创建不成功，请重试");
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(createMeetingBean.msg)){
                        MyToast.showShortToast(this, createMeetingBean.msg);
                    }
                }
            }
        }
    }

    /**
     * 频道选择后的 返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseChannel(ChooseChannelEvent chooseChannelEvent){
        String responseBody = chooseChannelEvent.getResponseBody();
        try {
            // A null or malformed body throws here and is caught by the broad catch below, which
            // only logs it.
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.getInt("code");
            if (code == 200){
                //呼叫接口
                this.phoneNum = jsonObject.getString("content");
                if (phoneNum != null){
                    //判断连接状态
                    if (!UCSManager.isConnect()){
                        MyToast.showShortToast(this, "当前连接失败");
                        return;
                    }
                    if (TextUtils.isEmpty(phoneNum)){
                        MyToast.showShortToast(this, "号码为空");
                        return;
                    }
                    // For example, "1990001" passes and "1380001" is rejected.
                    if (!phoneNum.startsWith("199")) {
                        MyToast.showShortToast(this, "号码错误");
                        return;
                    }
                    // Opens the call screen with the meeting id, the number and the name.
                    IntercomMainActivity.startActivity(this, meetingId, phoneNum,meetingName,true);
                }
            }else {
                String msg = jsonObject.getString("msg");
                if (msg != null){
                    MyToast.showShortToast(this, msg);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 创建群后，通知去更新数据
     * @param meetingDataChange
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(MeetingDataChange meetingDataChange){
        int code = meetingDataChange.code;
        // Only code 0 reloads. Other codes are ignored.
        if (code == 0){
            NetProfessionManager.getChannelList();
        }
    }

    /***
     * 关闭当前页面
     * @param itercomMainEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intercommainEvent(ItercomMainEvent itercomMainEvent){
        int code = itercomMainEvent.code;
        // Closes the picker when the FINISH code arrives.
        if (code == ItercomMainEvent.FINISH){
            finish();
        }

    }


}
