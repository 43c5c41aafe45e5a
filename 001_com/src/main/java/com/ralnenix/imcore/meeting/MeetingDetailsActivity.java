/*
 * Loads one video meeting by its meetingId extra, shows its details and participant grid, and lets
 * the user enter the meeting or invite more people. Each NetProfessionManager request is answered
 * by an EventBus event that is handled here on the main thread. meetingDetailsList,
 * videoMeetingUserPoList and userIds are the state those handlers share. A detail response fills
 * the screen through initView, and a 200 reply to the enter request launches
 * VideoCapturerActivity. Invitees arrive in a MeetingAddUserEvent; a successful invite reloads the
 * details, and that reload also saves a work message and sends a meeting message.
 */
package com.ralnenix.imcore.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.InviteUserJoinMeetingEvent;
import com.ralnenix.event.JoinOrExitMeetingEvent;
import com.ralnenix.event.MeetingAddUserEvent;
import com.ralnenix.event.SaveWorkEvent;
import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.MeetingDetailsPersonnelAdapter;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;
import com.alvivan.voiceengine.mgr.AlviVanManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingDetailsActivity extends BaseActivity {
    @BindView(R.id.meeting_number)
    TextView meeting_number;
    @BindView(R.id.meeting_title)
    TextView meeting_title;
    @BindView(R.id.meeting_time)
    TextView meeting_time;
    @BindView(R.id.meeting_state)
    TextView meeting_state;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.agenda)
    TextView agenda;
    @BindView(R.id.btn_enter_the_meeting)
    TextView btn_enter_the_meeting;

    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.reply_number)
    TextView reply_number;

    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.start_time)
    TextView start_time;

    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.user_list)
    RecyclerView userListView;

    private String TAG = MeetingDetailsActivity.class.getSimpleName();
    private MeetingDetailsPersonnelAdapter adapter;
    /**
     * Null until the first successful detail response. onBindClick checks for null; the other
     * users assume that response has already arrived.
     */
    private MeetingDetailsList meetingDetailsList;
    /**
     * Replaced by the list inside each detail response. Its first entry's userId decides addType
     * when the user enters the meeting.
     */
    private List<MeetingDetails> videoMeetingUserPoList = new ArrayList<>();
    private List<MeetingDetails> userList = new ArrayList<>();
    private List<String> addUserList = new ArrayList<>();
    /**
     * Passed unchanged to VideoCapturerActivity as the Area extra.
     */
    public int choosedServerRegion = 10001;

    private String meetingId;   //会议编号
    private LoginData loginData;
    /**
     * Comma-joined ids of the last users invited. Once it is non-empty, every later successful
     * detail response also saves a work message and sends a meeting message.
     */
    private String userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details);
        ButterKnife.bind(this);
        // Registering before initData sends the detail request ensures a subscriber exists when
        // FindVideoMeetingDetailEvent is posted.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Runs after every successful detail response, so each call rewrites the texts and replaces
     * the adapter and its click listener.
     */
    private void initView() {
        if (!TextUtils.isEmpty(meetingDetailsList.meetingCode))
            meeting_number.setText(meetingDetailsList.meetingCode);
        if (!TextUtils.isEmpty(meetingDetailsList.theme)) {
            meeting_title.setText(meetingDetailsList.theme);
            meeting_title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(meetingDetailsList.place))
            address.setText(meetingDetailsList.place);
        if (!TextUtils.isEmpty(meetingDetailsList.meetingName))
            agenda.setText(meetingDetailsList.meetingName);
        // Time strings are read by position. Characters 0–10 give the date part, including its
        // trailing separator, and characters 11–15 give hh:mm, so a value shorter than 16
        // characters throws. createtime is used when startTime is empty.
        if (!TextUtils.isEmpty(meetingDetailsList.startTime)) {
            start_time.setText(meetingDetailsList.startTime.substring(11, 16));
            start_date.setText(meetingDetailsList.startTime.substring(0, 11));
        } else if (!TextUtils.isEmpty(meetingDetailsList.createtime)) {
            start_time.setText(meetingDetailsList.createtime.substring(11, 16));
            start_date.setText(meetingDetailsList.createtime.substring(0, 11));
        }

        if (!TextUtils.isEmpty(meetingDetailsList.endTime)) {
            end_time.setText(meetingDetailsList.endTime.substring(11, 16));
            end_date.setText(meetingDetailsList.endTime.substring(0, 11));
        }

        // The duration needs both a start and an end. Hour and minute come from characters 11–12
        // and 14–15 of each string. For example, a start of 09:30 and an end of 10:15 pass "09",
        // "30", "10", "15" to compareTime, and 分钟 is appended to the result.
        if (!TextUtils.isEmpty(meetingDetailsList.startTime) && !TextUtils.isEmpty(meetingDetailsList.endTime)) {
            meeting_time.setText(new TimeUtil().compareTime(meetingDetailsList.startTime.substring(11, 13), meetingDetailsList.startTime.substring(14, 16),
                    meetingDetailsList.endTime.substring(11, 13), meetingDetailsList.endTime.substring(14, 16)) + "分钟");
        } else if (!TextUtils.isEmpty(meetingDetailsList.createtime) && !TextUtils.isEmpty(meetingDetailsList.endTime)) {
            meeting_time.setText(new TimeUtil().compareTime(meetingDetailsList.createtime.substring(11, 13), meetingDetailsList.createtime.substring(14, 16),
                    meetingDetailsList.endTime.substring(11, 13), meetingDetailsList.endTime.substring(14, 16)) + "分钟");
        }

        // Statuses 1 and 2 only change the label. Statuses 3 and 4 also hide the participant grid
        // and the enter button. Any other value leaves the label as laid out.
        switch (meetingDetailsList.status) {
            case 1:  //未开始
                meeting_state.setText("未开始");
                break;
            case 2:
                meeting_state.setText("会议中");
                break;
            case 3:
                userListView.setVisibility(View.GONE);
                meeting_state.setText("已取消");
                btn_enter_the_meeting.setVisibility(View.GONE);
                break;
            case 4:
                meeting_state.setText("已结束");
                btn_enter_the_meeting.setVisibility(View.GONE);
                userListView.setVisibility(View.GONE);
                break;
        }
        // The total and the not-replied count both come from the response list. When the
        // not-replied count is zero, the reply label keeps its previous text.
        if (videoMeetingUserPoList != null && videoMeetingUserPoList.size() > 0) {
            number.setText(videoMeetingUserPoList.size() + "人");

            int size = getReplySize(videoMeetingUserPoList);
            if (size > 0)
                reply_number.setText(size + "人未回复");
        }


        adapter = new MeetingDetailsPersonnelAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The participant grid uses four columns and scrolls vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);//网格布局
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        userListView.setLayoutManager(mLayoutManager);

        userListView.setAdapter(adapter);
        // Tapping any item opens the member picker with request code 1. The picker is given the
        // ids of the current participants and a limit of 20. Long-click and delete do nothing.
        adapter.setOnItemClickListener(new MeetingDetailsPersonnelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MeetingDetailsActivity.this, AddDepartmentPersonnelActivity.class);
                Bundle bundle = new Bundle();
                ArrayList arrayList = new ArrayList();
                // meetingDetailsList is read at tap time, so the picker sees the participants from
                // the latest response.
                arrayList.addAll(meetingDetailsList.videoMeetingUserPoList);
                bundle.putSerializable("grouMmember", setUserList(arrayList));
                bundle.putString("titleName", "邀请人员");
                bundle.putString("fileExtract", "fileExtract");
                bundle.putInt("maxNumber", 20);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }

        });

        // The adapter is given a new list holding the response's participants, not the response's
        // own list instance.
        List<MeetingDetails> list = new ArrayList<>();
        list.addAll(meetingDetailsList.videoMeetingUserPoList);
        adapter.setData(list);
    }

    @Override
    protected void onDestroy() {
        // 在Activity的onDestroy调用进行反初始化操作
        AlviVanManager.Uninit();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        AlviVanManager.Init(this);
        // The saved login data supplies the current user id, which is used when entering the
        // meeting and when sending the meeting message.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        setTitleName("会议详情");
        meetingId = getIntent().getStringExtra("meetingId");
        // The reply arrives as FindVideoMeetingDetailEvent and is handled by onMeetingDetai.
        NetProfessionManager.findVideoMeetingDetail("", meetingId);
    }

    @OnClick(R.id.btn_enter_the_meeting)
    public void onBindClick(View view){
        switch (view.getId()) {
            case R.id.btn_enter_the_meeting:
                // Taps before the details load do nothing. The reply to this request arrives as
                // JoinOrExitMeetingEvent.
                if (meetingDetailsList != null)
                    NetProfessionManager.joinOrExitMeeting(meetingDetailsList.meetingCode, "1");
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinOrExitMeetingEvent(JoinOrExitMeetingEvent joinOrExitMeetingEvent) {
        String body = joinOrExitMeetingEvent.getResponseBody();
        Log.e(TAG,"数据" +body);
        // An empty body is ignored silently. A non-200 code shows the server's message instead of
        // entering the meeting.
        if (!TextUtils.isEmpty(body)) {
            Other info = new Gson().fromJson(body, Other.class);
            if (info.code == 200) {
                AlviVanManager.Init(this);

                Intent intent = new Intent(MeetingDetailsActivity.this, VideoCapturerActivity.class);
                // The video screen receives the current user, the meeting code as its room id and
                // the region, with the mic, camera and beauty flags all set to the string "false".
                intent.putExtra("userid", loginData.getContent().getUserId());
                intent.putExtra("roomid", meetingDetailsList.meetingCode);
                intent.putExtra("Area", choosedServerRegion);
                intent.putExtra("open_mic", "false");
                intent.putExtra("open_camera", "false");
                intent.putExtra("open_beauty", "false");
                // addType is "2" when the current user matches the first participant in the list,
                // and "1" otherwise.
                if (loginData.getContent().getUserId().equals(videoMeetingUserPoList.get(0).userId)) {
                    intent.putExtra("addType", "2");
                } else {
                    intent.putExtra("addType", "1");
                }
                startActivity(intent);
                // The details screen closes once the video screen is started.
                finish();
            } else {
                MyToast.showShortToast(this, info.msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetai(FindVideoMeetingDetailEvent findVideoMeetingDetailEvent) {
        String body = findVideoMeetingDetailEvent.getResponseBody();
        Log.e(TAG, "添加工作通知" + body);
        if (!TextUtils.isEmpty(body)) {
            MeetingDetailsLBean info = new Gson().fromJson(body, MeetingDetailsLBean.class);
            if (info.code == 200) {
                // Both shared fields are replaced before anything reads them, so the calls below
                // and initView all see this response.
                meetingDetailsList = info.content;
                videoMeetingUserPoList = info.content.videoMeetingUserPoList;
                // When invitees are pending, this response also calls saveWorkMsg with their ids
                // and the meeting serialised to JSON. It then sends a meeting message as the
                // current user. The save reply arrives as SaveWorkEvent.
                if (!TextUtils.isEmpty(userIds)) {
                    NetProfessionManager.saveWorkMsg(userIds, new Gson().toJson(meetingDetailsList), "", "4", "", "");
                    new MessageUtil().sendMeetingMessage(meetingDetailsList, loginData.getContent().getUserId());
                }
                if (meetingDetailsList != null)
                    initView();
            } else {
                MyToast.showShortToast(this, info.msg);
            }
        }
    }

    /**
     * Collects the non-empty user ids in list order. A null or empty input gives an empty list,
     * never null.
     */
    private ArrayList<String> setUserList(List<MeetingDetails> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getUserId()))
                    arrayList.add(list.get(i).getUserId());
            }
        }
        return arrayList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingAddUserEvent(MeetingAddUserEvent meetingAddUserEvent) {
        // Takes the invitees from the event, drops an empty id and sends the rest as one
        // comma-separated string. Any exception is printed and the invite is not sent.
        List list = new ArrayList();
        try {
            addUserList = meetingAddUserEvent.getList();
            // Removing an item inside a for-each loop only works because the break ends the loop
            // at once; continuing would throw ConcurrentModificationException. Only the first
            // empty id is dropped.
            for (String s : addUserList) {
                if (TextUtils.isEmpty(s)) {
                    addUserList.remove(s);
                    break;
                }
            }
            list.addAll(addUserList);
            userIds = "";
            // Builds the joined string, so ids a, b and c give "a,b,c". An empty list leaves
            // userIds as an empty string.
            for (int i=0; i<addUserList.size(); i++) {
                if (TextUtils.isEmpty(userIds))
                    userIds = addUserList.get(i);
                else
                    userIds = userIds + "," + addUserList.get(i);
            }
            NetProfessionManager.inviteUserJoinMeeting(meetingId, userIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteUserJoinMeetingEvent(InviteUserJoinMeetingEvent inviteUserJoinMeetingEvent) {
        String body = inviteUserJoinMeetingEvent.getResponseBody();
        Log.e(TAG, "数据" + body);
        if (!TextUtils.isEmpty(body)) {
            BaseBean info = new Gson().fromJson(body, BaseBean.class);
            if (info.code == 200) {
                // A successful invite reloads the details. Because userIds is now set, the reload
                // also triggers the work-message and meeting-message calls in onMeetingDetai.
                NetProfessionManager.findVideoMeetingDetail("", meetingId);
            } else {
                MyToast.showShortToast(this, info.msg);
            }
        }

    }

    /**
     * Counts participants whose isJoinMeeting is 3, which initView shows as the not-replied total.
     * For example, five participants with two of them at 3 give "2人未回复".
     */
    private int getReplySize (List<MeetingDetails> list) {
        int number = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            if (((MeetingDetails)iterator.next()).isJoinMeeting == 3) {
                number++;
            }
        }
        return number;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveWorkEvent(SaveWorkEvent saveWorkEvent) {
        try {
            // The progress indicator is closed on both the normal and the failing path. The
            // response body is logged and also written to the log file.
            this.closeCreateProgress();
            String string = saveWorkEvent.getResponseBody();
            Log.d(TAG, string);
            LogUtil.writeToFile(TAG, string);
        } catch (Exception e) {
            this.closeCreateProgress();
            e.printStackTrace();
        }
    }
}
