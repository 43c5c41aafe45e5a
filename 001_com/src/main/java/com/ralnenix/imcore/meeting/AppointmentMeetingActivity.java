/*
 * Screen for booking a meeting. It collects a theme and a place through input dialogs, an agenda
 * from a text field, a date with start and end quarter-hour slots from a three-column picker, and
 * invitees shown in a 4-column grid. initData derives a default slot from the clock and builds the
 * picker data; the picker and dialogs then overwrite the shared fields startTime, endTime and
 * place, and the grid callbacks and the file-extract event change userList. Submitting sends these
 * to NetProfessionManager.scheduleMeeting, and the replies arrive as EventBus events on the main
 * thread. A successful booking sets an alarm and, when any invitee has an ID, requests the meeting
 * detail; a successful detail reply notifies the invitees and closes the screen.
 */
package com.ralnenix.imcore.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.ralnenix.dialog.PublicCentreDialog;
import com.ralnenix.event.FileExtractEvent;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.ScheduleMeetingEvent;
import com.ralnenix.imcore.AddFileConversationActivity;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileBlackWhiteListAdapter;
import com.ralnenix.model.AppointmentMeeting;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AlarmUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约会议
 */
public class AppointmentMeetingActivity extends BaseActivity {

    private static final String TAG = "AppointmentMeetingActivity";
    @BindView(R.id.meeting_theme)
    public TextView meeting_theme;
    @BindView(R.id.rl_theme)
    public RelativeLayout rl_theme;

    @BindView(R.id.meeting_time)
    public TextView meeting_time;
    @BindView(R.id.meeting_time_icon)
    public ImageView meeting_time_icon;
    @BindView(R.id.rl_time)
    public RelativeLayout rl_time;

    @BindView(R.id.meeting_place_tv)
    public TextView meeting_place_tv;
    @BindView(R.id.meeting_place)
    public TextView meeting_place;
    @BindView(R.id.meeting_place_icon)
    public ImageView meeting_place_icon;
    @BindView(R.id.rl_place)
    public RelativeLayout rl_place;

    @BindView(R.id.agenda_ed)
    public EditText agenda_ed;

    @BindView(R.id.user_listView)
    public RecyclerView userListView;


    @BindView(R.id.initiate_appointment)
    public TextView initiate_appointment;

    /**
     * Rebuilt on every click of the time row, so it always shows the latest preselected indices.
     */
    private OptionsPickerView pvOptions;
    /**
     * Selectable dates for the first picker column; initData uses index 1 as the day after the
     * current date when the default slot passes midnight.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * The 96 quarter-hour labels from "00:00" to "23:45"; a label's index is hour*4 + minute/15,
     * so "10:15" is 41.
     */
    private List<String> minuteItems = new ArrayList<>();
    private List<String> hourItems = new ArrayList<>();
    /**
     * Holds the same minuteItems list once per date, so the third column shows the same 96 labels
     * whatever is chosen in the first two.
     */
    List<List<String>> minutelist1 = new ArrayList<>();
    /**
     * Every entry is the same minuteItems object, so the start-slot column does not depend on the
     * chosen date.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private String day;
    private int minute;
    private int currentHour;
    private int hour;
    /**
     * Picker indices for date, start slot and end slot, used to preselect the picker when it is
     * reopened; the select callback writes them before validating, so a rejected choice is shown
     * again next time.
     */
    private int timeOptions1 = 0, timeOption2, timeOptions3;
    /**
     * Index of the default start slot; on the first date the picker rejects any earlier start
     * index.
     */
    private int defaultLocation;
    private String currentHourStr;
    private String currentMinute;
    private PublicCentreDialog dialog;
    private FileBlackWhiteListAdapter whiteListAdapter;
    private Context mContext;
    private String meeting_num;

    private LoginData loginData;
    private List<UserListBean> userList = new ArrayList<>();
    /**
     * Both are "date HH:MM" strings sent with the booking; startTime is also turned into
     * milliseconds for the alarm.
     */
    private String startTime;
    private String endTime;
    /**
     * Starts empty so a meeting can be booked without a place.
     */
    private String place = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_meeting);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        setTitleName("预约会议");
        whiteListAdapter = new FileBlackWhiteListAdapter(this);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
        layoutManager3.setOrientation(GridLayoutManager.VERTICAL);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        userListView.setLayoutManager(layoutManager);
        userListView.setAdapter(whiteListAdapter);
        whiteListAdapter.setOnItemClickListener(new FileBlackWhiteListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes a copy of userList that keeps only entries with a non-empty ID, then
                // opens the member picker with request code 1.
                Intent intent = new Intent(AppointmentMeetingActivity.this, AddFileConversationActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<UserListBean> list1 = new ArrayList<>();
                list1.addAll(userList);
                bundle.putSerializable("grouMmember", setUserList(list1));
                bundle.putString("titleName", "添加人员");
                bundle.putString("fileExtract", "fileExtract");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Removes by adapter position, which matches userList only while the adapter shows
                // the entries in userList's order.
                userList.remove(position);
                whiteListAdapter.setData(userList);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The adapter gets its own list, which is empty at this point because userList has not
        // been filled yet.
        List<UserListBean> list = new ArrayList<>();
        list.addAll(userList);
        whiteListAdapter.setData(list);

    }

    private void initData() {
        // addMeeting and the reply handlers read the user ID from loginData.getContent().
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        // Registration is what lets the three @Subscribe methods receive replies; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        TimeUtil util = new TimeUtil();
        day = util.getCurrentTime();
        ArrayList<String> dateList = util.getDateList(365);
        options1Items.addAll(dateList);
        minute = new TimeUtil().getCurrentTimeMinute();
        hour = new TimeUtil().getCurrentTimeHour();

        // Rounds up to the next quarter hour for the start and sets the end 30 minutes later: at
        // 10:05 the slot is 10:15–10:45, with the end kept in minute and hour.
        if (minute < 15) {
            currentMinute = "15";
            minute = 45;
            currentHour = hour;
        } else if (minute < 30) {
            minute = 0;
            currentMinute = "30";
            currentHour = hour;
            ++hour;
        } else if (minute < 45) {
            minute = 15;
            currentMinute = "45";
            currentHour = hour;
            ++hour;
        } else if (minute < 60) {
            minute = 30;
            currentMinute = "00";
            ++hour;
            currentHour = hour;
        }
        // 过了 24 点的开始或结束时间在第二天
        String endDay = day;
        // At 23:40 the end becomes 00:15 on the next date, while the start stays at 23:45 on the
        // current date.
        if (hour == 24) {
            hour = 0;
            endDay = options1Items.get(1);
        }
        // At 23:50 both hours reach 24, so the slot becomes 00:00–00:30 on the next date, and the
        // picker preselects date index 1.
        if (currentHour == 24) {
            currentHour = 0;
            day = endDay;
            timeOptions1 = 1;
        }
        String minutestr;
        // Pads the end minute to two digits; only 0, 15, 30 and 45 can reach here.
        if (minute == 0) {
            minutestr = "00";
        } else if (minute < 10) {
            minutestr = "0" + minute;
        } else {
            minutestr = "" + minute;
        }
        // Pads the start hour to two digits so the label matches an entry in minuteItems.
        if (currentHour == 0) {
            currentHourStr = "00";
        } else if (currentHour < 10) {
            currentHourStr = "0" + currentHour;
        } else {
            currentHourStr = "" + currentHour;
        }

        // Four labels per hour for 24 hours gives the 96 entries that both slot columns share.
        for (int i = 0; i < 24; i++) {
            String osstr;
            if (i == 0) {
                osstr = "00";
            } else if (i < 10) {
                osstr = "0" + i;
            } else {
                osstr = "" + i;
            }

            minuteItems.add(osstr + ":00");
            minuteItems.add(osstr + ":15");
            minuteItems.add(osstr + ":30");
            minuteItems.add(osstr + ":45");

        }
        for (String s : options1Items) {
            options2Items.add(minuteItems);
        }

        for (List<String> s : options2Items) {
            minutelist1.add(minuteItems);
        }
        for (String s : options1Items) {
            options3Items.add(minutelist1);
        }
        // Finds the default start label, for example "10:45" at index 43; if it is not found, the
        // start index stays 0.
        if (minuteItems.contains(currentHourStr + ":" + currentMinute)) {
            timeOption2 = minuteItems.indexOf(currentHourStr + ":" + currentMinute);
            defaultLocation = timeOption2;
            timeOptions3 = timeOption2;
        }

        // The default end is two slots, or 30 minutes, later (43 becomes 45, "11:15"); at index 94
        // or 95 it stays equal to the start.
        if (minuteItems.size() - 2 > timeOption2) {
            timeOptions3 = timeOption2 + 2;
        }
        // The start uses day, which became the next date only in the 23:45-and-later case, while
        // the end uses endDay.
        startTime = day + " " + currentHourStr + ":" + currentMinute;
        // The end hour is zero-padded like the start: at 08:20 the end text is "09:00".
        String endHourStr = hour < 10 ? "0" + hour : "" + hour;
        endTime = endDay + " " + endHourStr + ":" + minutestr;
        meeting_time.setText(day + "  " + currentHourStr + ":" + currentMinute + "-" + endHourStr + ":" + minutestr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so no handler runs after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_theme, R.id.rl_time, R.id.rl_place, R.id.initiate_appointment})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.rl_theme:
                // Button index 2 just closes the dialog; index 3 accepts the text only when it is
                // non-empty and copies it into the theme view.
                dialog = new PublicCentreDialog(this, "会议主题", "", "请输入会议主题", "取消", "确定", new PublicCentreDialog.OnItemClickListener() {
                    @Override
                    public void onClick(PublicCentreDialog dialog, int i) {
                        if (i == 2) {
                            // The keyboard is hidden through the dialog EditText's window token
                            // before dismiss removes that window.
                            closeKeyboard(dialog.dialog_et);
                            dialog.dismiss();
                        } else if (i == 3) {
                            if (TextUtils.isEmpty(dialog.dialog_et.getText().toString())) {
                                MyToast.showShortToast(AppointmentMeetingActivity.this, "主题不能为空");
                            } else {
                                meeting_theme.setText(dialog.dialog_et.getText().toString());
                                closeKeyboard(dialog.dialog_et);
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_time:
                // Start and end share the selected date, so a slot chosen here cannot cross
                // midnight.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1)
                                + options2Items.get(0).get(option2)
                                + options3Items.get(0).get(0).get(options3);

                        timeOptions1 = options1;
                        timeOption2 = option2;
                        timeOptions3 = options3;
                        // On the first date a start earlier than the default slot is refused: with
                        // a default of 43, picking 40 shows the dialog, while on any later date
                        // every start index is allowed.
                        if (option2 < defaultLocation && options1 < 1) {
                            showDiaog("开始时间必须大于当前时间,无法预约", "返回修改");
                            return;
                        }
                        // The end index must be strictly greater than the start index: 40 and 42
                        // give "10:00"-"10:30", while equal indices are refused and the previous
                        // times are kept.
                        if (options3 > option2) {
                            String time = options1Items.get(options1) + "   " + options2Items.get(0).get(option2) + "-" + options3Items.get(0).get(0).get(options3);

                            startTime = options1Items.get(options1) + " " + options2Items.get(0).get(option2);
                            endTime = options1Items.get(options1) + " " + options3Items.get(0).get(0).get(options3);
                            meeting_time.setText(time);
                        } else {
                            showDiaog("结束时间必须大于开始时间,无法预约", "返回修改");
                            return;
                        }
                    }
                })
                        .setTitleText("会议时间")//标题
                        .setSubmitColor(0xff4188f2)//确定按钮文字颜色
                        .setCancelColor(0xff4188f2)//取消按钮文字颜色
                        .setContentTextSize(18)
                        .setOutSideCancelable(true)
                        .setTitleSize(18)
                        .build();

                pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
                pvOptions.setSelectOptions(timeOptions1, timeOption2, timeOptions3);

                pvOptions.show();
                break;
            case R.id.rl_place:
                // Same flow as the theme dialog, but the accepted text is also stored in place for
                // the booking request.
                dialog = new PublicCentreDialog(this, "会议地点", "", "请输入会议地点", "取消", "确定", new PublicCentreDialog.OnItemClickListener() {
                    @Override
                    public void onClick(PublicCentreDialog dialog, int i) {
                        if (i == 2) {
                            closeKeyboard(dialog.dialog_et);
                            dialog.dismiss();
                        } else if (i == 3) {
                            if (TextUtils.isEmpty(dialog.dialog_et.getText().toString())) {
                                MyToast.showShortToast(AppointmentMeetingActivity.this, "地点不能为空");
                            } else {
                                place = dialog.dialog_et.getText().toString();
                                meeting_place.setText(dialog.dialog_et.getText().toString());
                                closeKeyboard(dialog.dialog_et);
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.initiate_appointment:
                addMeeting();
                break;
        }
    }


    /**
     * Notice dialog with one labelled button; both button indices only dismiss it.
     */
    private void showDiaog(String title, String btn) {
        dialog = new PublicCentreDialog(this, title, "", "", "", btn, new PublicCentreDialog.OnItemClickListener() {
            @Override
            public void onClick(PublicCentreDialog dialog, int i) {
                if (i == 2) {
                    dialog.dismiss();
                } else if (i == 3) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Two-button version; both button indices only dismiss it, just like the single-button one.
     */
    private void showDiaog(String title, String btn1, String btn2) {
        dialog = new PublicCentreDialog(this, title, "", "", btn1, btn2, new PublicCentreDialog.OnItemClickListener() {
            @Override
            public void onClick(PublicCentreDialog dialog, int i) {
                if (i == 2) {
                    dialog.dismiss();
                } else if (i == 3) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileExtractEvent(FileExtractEvent event) {
        List<UserListBean> list = new ArrayList<>();
        try {
            // userList is replaced by the event's list, then only the first entry with a null ID
            // is removed. The break right after the removal stops the for-each before it steps
            // again on the changed list. Any exception is printed, and userList may already have
            // been replaced.
            userList = event.getList();
            for (UserListBean userListBean : userList) {
                if (userListBean.getUserId() == null) {
                    userList.remove(userListBean);
                    break;
                }
            }
            list.addAll(userList);
            whiteListAdapter.setData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置List
    private ArrayList<UserListBean> setUserList(List<UserListBean> list) {
        // Returns a new list holding only entries with a non-empty ID; null or empty input gives
        // an empty list.
        ArrayList<UserListBean> userLists = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (UserListBean userListBean : list) {
                if (!TextUtils.isEmpty(userListBean.getUserId())) {
                    userLists.add(userListBean);
                }
            }
        }
        return userLists;
    }

    //  关闭软键盘
    private void closeKeyboard(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void addMeeting() {


        // The invitee string always starts with the current user's ID: with own ID "u1" and
        // invitees "a" and "b", it is "u1,a,b"; entries without an ID are skipped.
        String userListSend = loginData.getContent().getUserId();
        for (int i = 0; i < userList.size(); i++) {
            if (!TextUtils.isEmpty(userList.get(i).getUserId())) {
                userListSend += "," + userList.get(i).getUserId();
            }
        }
        String theme = meeting_theme.getText().toString();
        String agenda = agenda_ed.getText().toString();
        // Only the theme is required; place and agenda may be empty strings.
        if (TextUtils.isEmpty(theme)) {
            MyToast.showShortToast(mContext, "会议主题不能为空");
            return;
        }

        meeting_num = "" + (int) (Math.random() * 900000000);
        // Nothing follows the request here; the screen reacts only when a ScheduleMeetingEvent
        // arrives in scheduleMeeting.
        NetProfessionManager.scheduleMeeting(loginData.getContent().getUserId(), theme, place, agenda, startTime, endTime, 1 + "", "", userListSend, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleMeeting(ScheduleMeetingEvent event) {
        String data = event.getResponseBody();
        Log.d(TAG, "数据: " + data);
        // An empty reply body is ignored with no message shown.
        if (!TextUtils.isEmpty(data)) {
            AppointmentMeeting meeting = new Gson().fromJson(data, AppointmentMeeting.class);
            if (meeting.code == 200) {
                MyToast.showShortToast(mContext, "预约成功");

                // Uses whichever start time is current, either the default from initData or the
                // last accepted picker choice.
                long startTimeLong = new TimeUtil().formatLongTime(startTime);//将时间转化为毫秒

                new AlarmUtil().meetingAlarm(mContext, meeting.content.videoMeeting.meetingCode, startTimeLong);
                // With no invitee that has an ID, the screen closes at once; otherwise it stays
                // open until the detail reply arrives.
                if (getListSize(userList) > 0) {
                    NetProfessionManager.findVideoMeetingDetail(meeting.content.videoMeeting.meetingCode, meeting.content.videoMeeting.id);
                } else {
                    finish();
                }
            } else {
                MyToast.showShortToast(mContext, "预约失败");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetai(FindVideoMeetingDetailEvent event) {
        String data = event.getResponseBody();
        Log.d(TAG, "添加工作通知: " + data);
        if (!TextUtils.isEmpty(data)) {
            MeetingDetailsLBean lBean = new Gson().fromJson(data, MeetingDetailsLBean.class);
            // On code 200 the invitees get a work message and a meeting message, and then the
            // screen closes; on any other code the server's msg is shown and the screen stays
            // open.
            if (lBean.code == 200) {
                if (getListSize(userList) > 0) {
                    NetProfessionManager.saveWorkMsg(getUserIds(), new Gson().toJson(lBean.content), "", "4", "", "");
                    new MessageUtil().sendMeetingMessage(lBean.content, userList, loginData.getContent().getUserId());
                }
                finish();
            } else {
                MyToast.showShortToast(mContext, lBean.msg);
            }
        }
    }

    /**
     * Counts only entries with a non-empty ID, so entries without an ID do not count as invitees.
     */
    private int getListSize(List<UserListBean> list) {
        int size = 0;
        for (UserListBean bean : list) {
            if (!TextUtils.isEmpty(bean.getUserId())) {
                size++;
            }
        }
        return size;
    }

    /**
     * The IDs joined by commas, so two users give "a,b". It returns "" when no IDs are present.
     */
    private String getUserIds() {
        String userIds = "";
        for (int i = 0; i < userList.size(); i++) {
            if (!TextUtils.isEmpty(userList.get(i).getUserId())) {
                userIds = userIds + "," + userList.get(i).getUserId();
            }
        }
        // Each ID was added with a leading comma, so dropping the first character leaves the
        // joined list.
        return userIds.isEmpty() ? userIds : userIds.substring(1);
    }
}
