/*
 * Lists a video meeting's attendees and lets the user invite more people, driven by EventBus
 * events that answer NetProfessionManager requests. initData reads roomId and meetingId from the
 * Intent and requests the meeting detail. onMeetingDetai receives the result, keeps it in
 * meetingDetailsList and fills the adapter. The invitation row opens
 * AddDepartmentPersonnelActivity with the current attendee ids. A later MeetingAddUserEvent joins
 * the chosen ids into userIds and sends the invite, and a successful reply re-queries the detail.
 * When that detail arrives with userIds set, it is also saved as a work message and sent as a
 * meeting message before the list refreshes.
 */
package com.ralnenix.imcore.meeting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.InviteUserJoinMeetingEvent;
import com.ralnenix.event.MeetingAddUserEvent;
import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.AttendeeAdapter;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParticipantManagementActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public ImageView imBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.right_im)
    public ImageView rightIm;
    @BindView(R.id.right_text)
    public TextView rightText;
    @BindView(R.id.ll_invitation)
    public LinearLayout llInvitation;
    @BindView(R.id.titleBar)
    public RelativeLayout titleBar;
    @BindView(R.id.user_list)
    public RecyclerView userListView;
    @BindView(R.id.mute_all)
    public LinearLayout muteAll;
    @BindView(R.id.Unmute_all)
    public TextView unmuteAll;
    @BindView(R.id.lock_meeting)
    public LinearLayout lockMeeting;
    @BindView(R.id.rl_bottom)
    public LinearLayout rlBottom;
    private ArrayList<UserListBean> userListBeanList = new ArrayList<>();
    private List<MeetingDetails> userList = new ArrayList<>();
    /**
     * Holds the ids taken from the latest MeetingAddUserEvent.
     */
    private List<String> addUserList = new ArrayList<>();
    private String TAG = "ParticipantManagementActivity";
    private UserListBean userListBean;
    private AttendeeAdapter adapter;
    private static int addUser = 999;
    /**
     * Attendees from the last successful detail response; this is what the adapter shows.
     */
    private List<MeetingDetails> videoMeetingUserPoList = new ArrayList<>();
    /**
     * Null until the first successful detail response, which is why the invitation click checks
     * it.
     */
    private MeetingDetailsList meetingDetailsList;
    private String addAttendee;
    /**
     * Read from Intent extras in initData; both are reused for every detail re-query, and
     * meetingId is also used for the invite.
     */
    private String meetingId;
    private String roomId;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_management);
        ButterKnife.bind(this);
        // Registering before initData, which sends the detail request, puts the subscriber in
        // place before its result event is posted.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        setNoTitleBar();
        adapter = new AttendeeAdapter(ParticipantManagementActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ParticipantManagementActivity.this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ParticipantManagementActivity.this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_bg);
        itemDecoration.setDrawable(drawable);
        userListView.addItemDecoration(itemDecoration);
        userListView.setLayoutManager(layoutManager);
        userListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AttendeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubordinateClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; after this, no further events reach this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        // loginData supplies the sender's user id when onMeetingDetai sends the meeting message.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        roomId = getIntent().getStringExtra("roomId");
        meetingId = getIntent().getStringExtra("meetingId");
        //查询视频会议详情
        NetProfessionManager.findVideoMeetingDetail(roomId,meetingId);
    }

    @OnClick({R.id.back, R.id.ll_invitation, R.id.mute_all, R.id.unmute_all, R.id.lock_meeting, R.id.rl_bottom})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_invitation://邀请人员
                Intent intent = new Intent(ParticipantManagementActivity.this, AddDepartmentPersonnelActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<MeetingDetails> detailsList = new ArrayList<>();
                ArrayList<String> list = new ArrayList<>();
                // If no detail has arrived yet, an empty list is passed, so the picker starts with
                // no existing members.
                if (meetingDetailsList != null && meetingDetailsList.videoMeetingUserPoList != null) {
                    detailsList.addAll(meetingDetailsList.videoMeetingUserPoList);
                }
                // Only non-empty ids are kept; attendees with ids "u1", "" and "u2" give ["u1",
                // "u2"].
                list = setUserList(detailsList);
                bundle.putSerializable("grouMmember", list);
                bundle.putString("titleName", "邀请人员");
                bundle.putString("fileExtract", "fileExtract");
                bundle.putInt("maxNumber", 20);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
        }
    }

    //接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingAddUserEvent(MeetingAddUserEvent event) {
        ArrayList<String> userList = new ArrayList<>();
        try {
            addUserList = event.getList();
            // Only the first empty id is removed. Breaking right after remove stops the for-each
            // iterator from advancing over a changed list, which would throw
            // ConcurrentModificationException.
            for (String s : addUserList) {
                if (TextUtils.isEmpty(s)) {
                    addUserList.remove(s);
                    break;
                }
            }
            // userIds is reset before joining so that ids from an earlier invite do not carry
            // over. For example, ["u1", "", "u2"] loses "" above and becomes "u1,u2".
            userIds = "";
            for (int i = 0; i < addUserList.size(); i++) {
                if (TextUtils.isEmpty(userIds)) {
                    userIds = addUserList.get(i);
                } else {
                    userIds = userIds + "," + addUserList.get(i);
                }
            }
            // The server's reply comes back as an InviteUserJoinMeetingEvent.
            NetProfessionManager.inviteUserJoinMeeting(meetingId, userIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //邀请人员加入会议
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteUserJoinMeetingEvent(InviteUserJoinMeetingEvent event) {
        String responseBody = event.getResponseBody();
        Log.e(TAG, "数据" + responseBody);
        // An empty body is ignored with no toast.
        if (!TextUtils.isEmpty(responseBody)) {
            BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
            // On code 200, re-querying the detail lets onMeetingDetai refresh the list and, since
            // userIds is now set, send the meeting notice; any other code shows the server's msg.
            if (baseBean.code == 200) {
                //查询开始会议人员
                NetProfessionManager.findVideoMeetingDetail(roomId, meetingId);
                MyToast.showShortToast(ParticipantManagementActivity.this, "邀请成功");
            } else {
                MyToast.showShortToast(ParticipantManagementActivity.this, baseBean.msg);
            }
        }
    }

    /**
     * Comma-joined ids from the last invite. It is empty until onMeetingAddUserEvent runs, and
     * onMeetingDetai reads it to decide whether to save and send messages.
     */
    String userIds = "";

    /**
     * Collects the non-empty user ids; null or empty input gives an empty list, never null.
     */
    private ArrayList<String> setUserList(List<MeetingDetails> meetingDetails) {
        ArrayList<String> list = new ArrayList<>();
        if (meetingDetails != null && meetingDetails.size() > 0) {
            for (MeetingDetails meetingUserPo : meetingDetails) {
                if (!TextUtils.isEmpty(meetingUserPo.getUserId())) {
                    list.add(meetingUserPo.getUserId());
                }
            }
        }
        return list;
    }

    /**
     * Applies the same non-empty filter as setUserList, but to UserListBean entries.
     */
    private ArrayList<String> setUserid(List<UserListBean> userListBeans) {
        ArrayList<String> list = new ArrayList<>();
        if (userListBeans != null && userListBeans.size() > 0) {
            for (UserListBean userListBean : userListBeans) {
                if (!TextUtils.isEmpty(userListBean.getUserId())) {
                    list.add(userListBean.getUserId());
                }
            }
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetai(FindVideoMeetingDetailEvent event) {
        String responseBody = event.getResponseBody();
        Log.e(TAG, "添加工作通知" + responseBody);
        if (!TextUtils.isEmpty(responseBody)) {
            MeetingDetailsLBean baseBean = new Gson().fromJson(responseBody, MeetingDetailsLBean.class);
            // A non-200 code shows msg and leaves the previous list in the adapter.
            if (baseBean.code == 200) {
                meetingDetailsList = baseBean.content;
                if (meetingDetailsList != null) {
                    videoMeetingUserPoList = baseBean.content.videoMeetingUserPoList;
                    // userIds stays set once an invite has been made, so later detail responses on
                    // this screen also save and send.
                    if (!TextUtils.isEmpty(userIds)) {
                        //保存消息
                        NetProfessionManager.saveWorkMsg(userIds, new Gson().toJson(meetingDetailsList), "", "4", "", "");

                        //发送消息
                        MessageUtil messageUtil = new MessageUtil();
                        // The sender id comes from the login data read in initData.
                        messageUtil.sendMeetingMessage(meetingDetailsList, loginData.getContent().getUserId());
                    }
                    // Runs for every successful response with non-null content, whether or not an
                    // invite preceded it.
                    adapter.setData(videoMeetingUserPoList);
                }
            } else {
                MyToast.showShortToast(ParticipantManagementActivity.this, baseBean.msg);
            }
        }
    }

}
