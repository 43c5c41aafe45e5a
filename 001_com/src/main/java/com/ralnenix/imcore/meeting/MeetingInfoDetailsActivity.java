package com.ralnenix.imcore.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.sp.PreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已结束、已取消或已拒绝的会议的详情，只读(没有进入会议和邀请)。入参 meetingId。
 */
public class MeetingInfoDetailsActivity extends BaseActivity {
    private String TAG = MeetingInfoDetailsActivity.class.getSimpleName();
    private TextView meeting_number;
    private TextView meeting_title;
    private TextView meeting_time;
    private TextView meeting_state;
    private TextView address;
    private TextView agenda;
    private TextView number;
    private TextView reply_number;
    private TextView start_date;
    private TextView start_time;
    private TextView end_date;
    private TextView end_time;

    private String meetingId;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details);
        EventBus.getDefault().register(this);
        setTitleName(getString(R.string.meeting_info_title));
        initView();
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        meetingId = getIntent().getStringExtra("meetingId");
        NetProfessionManager.findVideoMeetingDetail("", meetingId);
    }

    private void initView() {
        meeting_number = findViewById(R.id.meeting_number);
        meeting_title = findViewById(R.id.meeting_title);
        meeting_time = findViewById(R.id.meeting_time);
        meeting_state = findViewById(R.id.meeting_state);
        address = findViewById(R.id.address);
        agenda = findViewById(R.id.agenda);
        number = findViewById(R.id.number);
        reply_number = findViewById(R.id.reply_number);
        start_date = findViewById(R.id.start_date);
        start_time = findViewById(R.id.start_time);
        end_date = findViewById(R.id.end_date);
        end_time = findViewById(R.id.end_time);
        // 只读：不能进入会议，也不能邀请
        findViewById(R.id.btn_enter_the_meeting).setVisibility(View.GONE);
        findViewById(R.id.user_list).setVisibility(View.GONE);
    }

    private void showDetails(MeetingDetailsList details) {
        if (!TextUtils.isEmpty(details.meetingCode))
            meeting_number.setText(details.meetingCode);
        if (!TextUtils.isEmpty(details.theme))
            meeting_title.setText(details.theme);
        if (!TextUtils.isEmpty(details.place))
            address.setText(details.place);
        if (!TextUtils.isEmpty(details.meetingName))
            agenda.setText(details.meetingName);

        // 即时会议没有开始时间，用创建时间
        String start = !TextUtils.isEmpty(details.startTime) ? details.startTime : details.createtime;
        if (isDateTime(start)) {
            start_date.setText(start.substring(0, 11));
            start_time.setText(start.substring(11, 16));
        }
        if (isDateTime(details.endTime)) {
            end_date.setText(details.endTime.substring(0, 11));
            end_time.setText(details.endTime.substring(11, 16));
        }
        long minutes = minutesBetween(start, details.endTime);
        if (minutes >= 0) {
            meeting_time.setText(minutes + "分钟");
        }

        String stateText;
        switch (details.status) {
            case 1:
                stateText = "未开始";
                break;
            case 2:
                stateText = "会议中";
                break;
            case 3:
                stateText = "已取消";
                break;
            default:
                stateText = "已结束";
                break;
        }
        // 自己的答复：拒绝或请假
        MeetingDetails self = findSelf(details);
        if (self != null && self.isJoinMeeting == 0) {
            stateText = stateText + "，" + getString(R.string.meeting_info_refused);
        } else if (self != null && self.isJoinMeeting == 1) {
            stateText = stateText + "，" + getString(R.string.meeting_info_leave);
        }
        meeting_state.setText(stateText);

        if (details.videoMeetingUserPoList != null && details.videoMeetingUserPoList.size() > 0) {
            number.setText(details.videoMeetingUserPoList.size() + "人");
            int size = 0;
            for (MeetingDetails user : details.videoMeetingUserPoList) {
                if (user.isJoinMeeting == 3) {
                    size++;
                }
            }
            if (size > 0)
                reply_number.setText(size + "人未回复");
        }
    }

    private MeetingDetails findSelf(MeetingDetailsList details) {
        if (loginData == null || details.videoMeetingUserPoList == null) {
            return null;
        }
        String userId = loginData.getContent().getUserId();
        for (MeetingDetails user : details.videoMeetingUserPoList) {
            if (userId != null && userId.equals(user.userId)) {
                return user;
            }
        }
        return null;
    }

    // "yyyy-MM-dd HH:mm..."
    private boolean isDateTime(String time) {
        return time != null && time.length() >= 16;
    }

    // 两个时间相差的分钟数，时间不全时为 -1
    private long minutesBetween(String start, String end) {
        if (!isDateTime(start) || !isDateTime(end)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            long millis = format.parse(end.substring(0, 16)).getTime() - format.parse(start.substring(0, 16)).getTime();
            return millis / 60000;
        } catch (ParseException e) {
            return -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetail(FindVideoMeetingDetailEvent event) {
        String body = event.getResponseBody();
        Log.d(TAG, "数据" + body);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        MeetingDetailsLBean bean = new Gson().fromJson(body, MeetingDetailsLBean.class);
        if (bean.code == 200 && bean.content != null) {
            // 别的页面查询的其他会议不管
            if (TextUtils.isEmpty(meetingId) || meetingId.equals(bean.content.id)) {
                showDetails(bean.content);
            }
        } else {
            MyToast.showShortToast(this, bean.msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
