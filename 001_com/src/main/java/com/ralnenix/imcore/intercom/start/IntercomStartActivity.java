/*
 * Shows the user's intercom meetings in a pull-to-refresh list and routes taps on them to
 * starting, joining, managing, pinning or deleting a meeting. Requests go out through
 * NetProfessionManager, and their results come back as EventBus events handled on the main thread
 * by the @Subscribe methods. Each list reply re-reads the stored current meeting from preferences,
 * shows it in the rl_zuijing bar and removes it from the list. curMeetingId, curMeetingName and
 * deleteItemPos carry the row the user last touched over to the reply event that follows.
 */
package com.ralnenix.imcore.intercom.start;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenix.event.ChooseMeetingEvent;
import com.ralnenix.event.GetMeetingListEvent;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.ItercomMainEvent;
import com.ralnenix.event.MeetingDataChange;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.choiceChannel.ChoiceChannelActivity;
import com.ralnenix.imcore.intercom.dialog.PopDialog;
import com.ralnenix.imcore.intercom.dialog.TipTitleDialog;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.imcore.intercom.manager.IntercomManagerActivity;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.model.IntercomStartBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.mydefineview.UCSDialog;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IntercomStartActivity extends BaseActivity {
    private TextView tv_start;
    private RecyclerView rv_list;
    private IntercomStartAdapter adapter;
    private SwipeRefreshLayout sl_layout;
    private LoginData loginData;
    private String myId;
    private Gson gson;

    private PopDialog popDialog;
    private RelativeLayout rl_zuijing;
    private PreferencesManager sp = PreferencesManager.getSingleInstance();

    private TipTitleDialog tipDialog;
    /**
     * Id and name of the row last tapped. The tap handler sets them before any request is sent, so
     * chooseMeeting can open the right screen when the reply arrives.
     */
    private String curMeetingId = "";
    private String curMeetingName = "";
    /**
     * Position from the most recent long-press. setMeeting removes this adapter row when a delete
     * reply comes back with code 200.
     */
    private int deleteItemPos = 0;//当前需要删除的项索引
    /**
     * Confirmation text shown when the user taps join on a meeting other than the one already in
     * progress.
     */
    private String tipDesc = "您当前正在对讲中,确定要结束当前对讲,加入到当前对讲吗?";
    private TextView tv_cur_meeting_name;
    /**
     * saveMeetingId, saveMeetingName and savePhoneNum are filled by setHandUi from the stored
     * current meeting. All three must be non-empty for the rl_zuijing bar to open
     * IntercomMainActivity. They are reset to empty strings when nothing is stored or the service
     * is not running.
     */
    private String saveMeetingId;
    private String saveMeetingName;
    private String savePhoneNum;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!IntercomMainService.isRunning(IntercomStartActivity.this)) {
                    Bundle bundle = msg.getData();
                    boolean isJoin = bundle.getBoolean("isJoin");
                    String meetingId = bundle.getString("meetingId");
                    String meetingName = bundle.getString("meetingName");
                    if (isJoin) {
                        NetProfessionManager.chooseMeeting(meetingId);
                    } else {
                        ChoiceChannelActivity.start(IntercomStartActivity.this, meetingId, meetingName);
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercom_start);
        // Registered before any request is made so the @Subscribe handlers receive the replies.
        // onDestroy unregisters the activity.
        EventBus.getDefault().register(this);
        // Runs before the views exist because it only touches preferences and the network.
        checkCurMeeting();
        // initData must run before initView, because the adapter needs myId and the start button
        // reads loginData.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground. The reply is handled
        // in getMeetingList.
        NetProfessionManager.getMeetingList();
    }

    private void initView() {
        setTitleName("语音对讲");

        tv_start = findViewById(R.id.tv_start);
        rv_list = findViewById(R.id.rv_list);
        sl_layout = findViewById(R.id.sl_layout);
        rl_zuijing = findViewById(R.id.rl_zuijing);
        tv_cur_meeting_name = findViewById(R.id.tv_cur_meeting_name);
        adapter = new IntercomStartAdapter(myId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(adapter);

        popDialog = new PopDialog(this);
        tipDialog = new TipTitleDialog(this);
        // Opens the member picker with a member list that holds only the current user's id, an
        // empty memberName and from set to 3.
        tv_start.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddDepartmentPersonnelActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<String> groMemperId = new ArrayList<>();
            groMemperId.add(loginData.getContent().getUserId());
            bundle.putStringArrayList("grouMmember", groMemperId);
            bundle.putString("memberName", "");
            bundle.putString("titleName", "发起对讲");
            bundle.putInt("from", 3);  //向成员选择页面传递intent数据。
            intent.putExtras(bundle);
            new ToolUtil().startActivityUtil(this, intent);
        });

        adapter.setListener(new IntercomStartAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isJoin, String meetingName) {
                // Stores the tapped row first, because chooseMeeting relies on these fields when
                // the server replies.
                curMeetingId = adapter.getMeetingId(position);
                curMeetingName = meetingName;
                if (isJoin) {//加入
                    // Joining while a different meeting is active asks for confirmation first.
                    // Joining the meeting that is already active, or joining when no call is in
                    // progress, sends the choose request directly.
                    if (IntercomMainService.isCalling) {//判断当前是否在语音对讲，然后进入该会议;
                        if (!IntercomMainService.curMeetingId.equals(curMeetingId)) {//进入到了其它对讲
                            tipDialog.show(tipDesc, isJoin, adapter.getMeetingId(position), meetingName);
                        } else {
                            NetProfessionManager.chooseMeeting(adapter.getMeetingId(position));
                        }
                    } else {
                        NetProfessionManager.chooseMeeting(adapter.getMeetingId(position));
                    }
                } else {//发起对讲
                    ChoiceChannelActivity.start(IntercomStartActivity.this, adapter.getMeetingId(position)
                            , curMeetingName);
                }
            }

            @Override
            public void onLongClick(int position, String meetingId, String meetingName
                    , int top, View view) {
                deleteItemPos = position;
                // The flag is true only for the last two rows. For example, with 5 items, position
                // 3 gives 5 - 3 = 2 (true) and position 2 gives 3 (false).
                if (adapter.getItemCount() - position <= 2) {
                    popDialog.show(meetingName, meetingId, top, view, true);
                } else {
                    popDialog.show(meetingName, meetingId, top, view, false);
                }
            }

            @Override
            public void jumpManager(String createUser, String meetingId, boolean isJoin) {
                IntercomManagerActivity.start(IntercomStartActivity.this, meetingId, createUser);
            }
        });

        // Pull-to-refresh only sends the request. getMeetingList stops the spinner when the reply
        // arrives.
        sl_layout.setOnRefreshListener(() -> {
            NetProfessionManager.getMeetingList();
        });

        int interval_top_bottom = UCSDialog.dip2px(this, 10);//上下间隔
        int interval_left_right = UCSDialog.dip2px(this, 15);//左右间隔

        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        });
        // Pin and delete both only send a request and close the menu. The list changes later, in
        // setMeeting.
        popDialog.setListener(new PopDialog.OnListener() {
            @Override
            public void onTop(String meetingId, int type) {
                NetProfessionManager.setMeetingTop(meetingId, type);
                popDialog.dismiss();
            }

            @Override
            public void onDelete(String meetingId) {
                NetProfessionManager.setMeetingDelete(meetingId, 0);
                popDialog.dismiss();
            }
        });

        tipDialog.setOnListener(new TipTitleDialog.OnListener() {
            @Override
            public void onOk() {
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                NetProfessionManager.getMeetingList();
                tipDialog.dismiss();
            }

            @Override
            public void onOk(boolean isJoin, String meetingName, String meetingId) {
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                NetProfessionManager.getMeetingList();
                // The join or start is not done here. It is posted to the handler with a 1000 ms
                // delay, and the handler goes ahead only if IntercomMainService has stopped by
                // then.
                Message message = handler.obtainMessage();
                message.what = 1;
                Bundle b = new Bundle();
                b.putBoolean("isJoin", isJoin);
                b.putString("meetingName", meetingName);
                b.putString("meetingId", meetingId);
                message.setData(b);
                handler.sendMessageDelayed(message, 1000);
                tipDialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        });

        rl_zuijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ongoing meeting only after setHandUi has loaded all three stored
                // values. Otherwise the tap does nothing.
                if (!TextUtils.isEmpty(saveMeetingId) && !TextUtils.isEmpty(saveMeetingName)
                        && !TextUtils.isEmpty(savePhoneNum)) {
                    IntercomMainActivity.startActivity(IntercomStartActivity.this,
                            saveMeetingId, savePhoneNum, saveMeetingName);
                }
            }
        });
    }


    /**
     * Fills the save fields and the rl_zuijing bar from the JSON stored under curMeeting in the
     * intercom preferences, which holds meetingId, phoneNum and meetingName. The bar is shown only
     * while IntercomMainService runs and the stored string is non-empty. If parsing fails, the
     * exception is only logged: fields read before the failure keep their new values, and the
     * bar's visibility is left unchanged.
     */
    private void setHandUi() {//设置按钮ui
        if (IntercomMainService.isRunning(this)) {
            String strIntercom = (String) sp.getData("curMeeting", "", "intercom");
            if (!TextUtils.isEmpty(strIntercom)) {//保存的对讲信息不为空
                try {
                    JSONObject jsonObject = new JSONObject(strIntercom);
                    saveMeetingId = jsonObject.getString("meetingId");
                    savePhoneNum = jsonObject.getString("phoneNum");
                    saveMeetingName = jsonObject.getString("meetingName");
                    rl_zuijing.setVisibility(View.VISIBLE);
                    tv_cur_meeting_name.setText(saveMeetingName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                saveMeetingId = "";
                saveMeetingName = "";
                savePhoneNum = "";
                rl_zuijing.setVisibility(View.GONE);
            }

        } else {
            saveMeetingId = "";
            saveMeetingName = "";
            savePhoneNum = "";
            rl_zuijing.setVisibility(View.GONE);
        }
    }

    private void initData() {
        loginData = sp.getModleData("loginBean", com.ralnenix.model.LoginData.class, "loginBean");
        myId = loginData.getContent().getUserId();
        gson = new Gson();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMeetingList(GetMeetingListEvent event) {
        String responseBody = event.getResponseBody();
        if (sl_layout.isRefreshing()) {
            sl_layout.setRefreshing(false);
        }
        if (!TextUtils.isEmpty(responseBody)) {
            IntercomStartBean intercomStartBean = gson.fromJson(responseBody, IntercomStartBean.class);
            if (intercomStartBean.code == 200) {
                setHandUi();
                List<IntercomStartBean.Item> list = intercomStartBean.content;
                if (!TextUtils.isEmpty(saveMeetingId)) {
                    // The break right after remove is required, because a for-each iterator fails
                    // if iteration continues after the list it walks has been modified.
                    for (IntercomStartBean.Item item : list) {
                        if (item.id.equals(saveMeetingId)) {
                            list.remove(item);
                            break;
                        }
                    }
                }
                adapter.setData(list);
            } else {
                String msg = intercomStartBean.msg;
                if (!TextUtils.isEmpty(msg)) {
                    MyToast.showShortToast(this, msg);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(MeetingDataChange event) {
        if (event.code == 0) {
            NetProfessionManager.getMeetingList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseMeeting(ChooseMeetingEvent event) {//点击发起或加入返回的数据
        String responseBody = event.getResponseBody();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                String content = jsonObject.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    IntercomMainActivity.startActivity(this, curMeetingId, content, curMeetingName);
                } else {
                    ChoiceChannelActivity.start(this, curMeetingId, curMeetingName);
                }
            } else {
                ChoiceChannelActivity.start(this, curMeetingId, curMeetingName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intercommainEvent(ItercomMainEvent event) {
        // Closes this screen when an ItercomMainEvent with code FINISH is posted.
        if (event.code == ItercomMainEvent.FINISH) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMeeting(MeetingDetailEvent event) {
        if (event.getEvent().equals("top")) {
            NetProfessionManager.getMeetingList();
        } else if (event.getEvent().equals("delete")) {
            String responseBody = event.getResponseBody();
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    adapter.delete(deleteItemPos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果保存了当前对讲但对讲服务没有运行，则离开保存的对讲并清除保存的信息
     */
    private void checkCurMeeting() {
        String strIntercom = (String) PreferencesManager.getSingleInstance().getData("curMeeting", "", "intercom");
        if (!TextUtils.isEmpty(strIntercom)) {//保存的对讲信息不为空，判断是否有对讲服务
            if (!IntercomMainService.isRunning(getBaseContext())) {//对讲服务没有运行，结束保存的对讲
                try {
                    // If the stored JSON cannot be parsed, no leave request is sent and the stored
                    // string is kept.
                    JSONObject jsonObject = new JSONObject(strIntercom);
                    String meetingId = jsonObject.getString("meetingId");
                    NetProfessionManager.meetingLeave(meetingId);
                    // Writing an empty string counts as cleared, since both this method and
                    // setHandUi treat an empty value as no stored meeting.
                    PreferencesManager.getSingleInstance().putData("curMeeting", "", "intercom");//清除当前对讲
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revicerTransMsg(TransMsg transMsg) {
        // Only the I99_updateName message reloads the list; other codes are ignored.
        if (transMsg.code == TransMsg.I99_updateName) {//更新会议列表
            NetProfessionManager.getMeetingList();
        }

    }
}
