/*
 * Lets the signed-in user either join a meeting by number or start one, then hands off to the
 * video call screen. The "addType" intent extra picks the mode. "1" means join and any other value
 * means start, and the mode decides which rows are visible, the button text, and which request the
 * main button sends. Requests go out through NetProfessionManager, and the replies come back as
 * EventBus events handled on the main thread. A reply with code 200 opens VideoCapturerActivity
 * with the user id, the meeting number and the three media check boxes, and this screen then
 * closes.
 */
package com.ralnenix.imcore.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnenix.dialog.PublicCentreDialog;
import com.ralnenix.event.JoinOrExitMeetingEvent;
import com.ralnenix.event.ScheduleMeetingEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingBean;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;
import com.alvivan.voiceengine.mgr.AlviVanManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMeetingActivity extends BaseActivity {


    @BindView(R.id.rl_record)
    public RelativeLayout rlRecord;
    @BindView(R.id.rl_number)
    public RelativeLayout rlNumber;

    private PublicCentreDialog dialog;
    @BindView(R.id.id_checkbox_meeting_number)
    public CheckBox id_checkbox_meeting_number;
    @BindView(R.id.ll_meeting_number)
    public LinearLayout ll_meeting_number;
    @BindView(R.id.set_password)
    public TextView set_password;
    @BindView(R.id.rl_user)
    public RelativeLayout rlUser;
    @BindView(R.id.whether_open_password)
    public TextView whether_open_password;

    /**
     * Read from the "addType" extra in initView and compared with "1" throughout, so it must be
     * set before initData or any click handler runs.
     */
    private String addType="";
    /**
     * Request code for the password screen; onActivityResult reads the password from any returned
     * intent without comparing it against this code.
     */
    private static int GET_PASSWORD=189;

    @BindView(R.id.user_meeting)
    public LinearLayout user_meeting;
    @BindView(R.id.user_meeting_number)
    public TextView user_meeting_number;
    private Context mContext;
    private LoginData loginData;
    private MeetingBean meetingBean;
    @BindView(R.id.again_enter_the_meeting)
    public TextView again_enter_the_meeting;
    @BindView(R.id.meeting_number)
    public TextView meeting_number;


    /**
     * Meeting number sent to the server and passed to the call screen as "roomid". It is set in
     * initData, in addMeeting from the check box, or from the typed number in join mode.
     */
    private String meeting_num;

    public String currentRoomID;
    public String local_user_id;
    private String membership_password;
    @BindView(R.id.id_checkbox_microphone)
    public CheckBox id_checkbox_microphone;
    @BindView(R.id.ll_open_microphone)
    public RelativeLayout ll_open_microphone;
    @BindView(R.id.id_checkbox_camera)
    public CheckBox id_checkbox_camera;
    @BindView(R.id.ll_open_camera)
    public RelativeLayout ll_open_camera;
    @BindView(R.id.id_checkbox_beauty)
    public CheckBox id_checkbox_beauty;
    @BindView(R.id.ll_open_beauty)
    public RelativeLayout ll_open_beauty;

    @BindView(R.id.record_list)
    public RecyclerView recordList;
    @BindView(R.id.ll_password)
    public LinearLayout llPassword;

    /**
     * Passed unchanged to the call screen as the "Area" extra.
     */
    public int choosedServerRegion = 10001;
    //会议密码
    private String meetingPassword ="";
    private String TAG="AddMeetingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        // Views must be bound before initView and initData touch them. Registering here pairs with
        // the unregister in onDestroy, so the two @Subscribe handlers receive replies only while
        // the screen exists.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        // The mode must be read before initData, which tests it again.
        addType =getIntent().getStringExtra("addType");
        // Join mode shows the record list and the meeting-number row, while start mode shows the
        // own-code row and the password row. Views are only switched to VISIBLE here, so the
        // layout's defaults decide which rows stay hidden.
        if(addType.equals("1")){
            setTitleName("加入会议");
            again_enter_the_meeting.setText("加入会议");
            rlRecord.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.VISIBLE);
            rlNumber.setVisibility(View.VISIBLE);
        }
        else{
            again_enter_the_meeting.setText("发起会议");
            rlUser.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
            setTitleName("发起会议");
        }
    }

    private void initData() {
        // The voice engine is initialised before the early exit below, so the Uninit in onDestroy
        // still has a matching Init when the activity finishes at once.
        AlviVanManager.Init(this);
        mContext=this;
        // If the launch only brought an existing task to the front, this instance closes without
        // reading any login data.
        if (((this).getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The login data saved under "loginBean" supplies the user id, the user's own meeting code
        // shown on screen, and the real name used in the meeting title.
        loginData= PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        local_user_id=loginData.getContent().getUserId();
        user_meeting_number.setText(loginData.getContent().getMeetingCode());
        if(addType.equals("1")){
            // This is a placeholder in join mode. (int)(Math.random()*900000000) gives 0 to
            // 899999999, so 0.5 gives "an450000000". The main button replaces it with the typed
            // number before any request is sent.
            meeting_num="an"+(int)(Math.random()*(900000000));
        }
    }

    @OnClick({R.id.again_enter_the_meeting,R.id.rl_number,R.id.set_password,R.id.copy})
    public void onBindClick(View view) {
        switch (view.getId()){
            // Copies the displayed own meeting code. The toast still shows when the code is empty
            // and nothing was copied.
            case R.id.copy:
                //实现拷贝功能
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                if(!TextUtils.isEmpty(user_meeting_number.getText().toString())){
                    cmb.setText(user_meeting_number.getText().toString());
                }
                MyToast.showShortToast(AddMeetingActivity.this, "已复制");
                break;
            case R.id.again_enter_the_meeting:
                //加入或发起会议
                if(addType.equals("1")){
                    meeting_num=meeting_number.getText().toString();
                    if(TextUtils.isEmpty(meeting_num)){
                        MyToast.showShortToast(AddMeetingActivity.this, "会议号不能为空");
                        return;
                    }
                }
                if(addType.equals("1")){
                    joinOrExitMeeting();
                }
                else{
                    addMeeting();
                }
                break;
            case R.id.rl_number:
                //会议号
                dialog = new PublicCentreDialog(AddMeetingActivity.this, "会议号", "", "请输入会议号", "取消", "确定", new PublicCentreDialog.OnItemClickListener() {
                    @Override
                    public void onClick(PublicCentreDialog dialog, int position) {
                        if (position==2){
                            closeKeyboard(dialog.dialog_et);
                            dialog.dismiss();
                        }else if(position==3){
                            if(TextUtils.isEmpty(dialog.dialog_et.getText().toString())){
                                MyToast.showShortToast(AddMeetingActivity.this, "会议号不能为空");
                                return;
                            }
                            meeting_number.setText(dialog.dialog_et.getText().toString());
                            closeKeyboard(dialog.dialog_et);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.id_checkbox_meeting_number:
                /**
                 * 我的会议号 复选框
                 */
                if(id_checkbox_meeting_number.isChecked()){
                    meeting_num=loginData.getContent().getMeetingCode();
                }else{
                    meeting_num=""+(int)(Math.random()*(900000000));
                }
                break;
            case R.id.set_password:
                // The current password goes to the password screen, and the new one comes back
                // through onActivityResult.
                Intent intent=new Intent(AddMeetingActivity.this,UserMeetingNumActivity.class);
                intent.putExtra("meetingPassword",meetingPassword);
                startActivityForResult(intent,GET_PASSWORD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent keeps the old password. A returned empty string clears it and switches the
        // label to the not-enabled text.
        if(data != null){
            meetingPassword=data.getStringExtra("meetingPassword");
            if(TextUtils.isEmpty(meetingPassword)){
                whether_open_password.setText("当前会议未开启密码");
            }
            else{
                whether_open_password.setText("当前会议已开启密码");
            }
        }
    }

    /**
     * 关闭软键盘的方法
     */
    private void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice engine and stops event delivery, both of which were set up during
        // creation.
        AlviVanManager.Uninit();
        EventBus.getDefault().unregister(this);
    }
    //通话和视频界面
    private void goVideo() {
        // Check box states are passed as the strings "true" or "false", not as booleans. finish()
        // removes this screen, so leaving the call does not come back here.
        Intent intent = new Intent(AddMeetingActivity.this, VideoCapturerActivity.class);
        intent.putExtra("userid", local_user_id);
        intent.putExtra("roomid", meeting_num);
        intent.putExtra("Area",choosedServerRegion);
        intent.putExtra("open_mic", id_checkbox_microphone.isChecked() + "");
        intent.putExtra("open_camera", id_checkbox_camera.isChecked() + "");
        intent.putExtra("open_beauty", id_checkbox_beauty.isChecked() + "");
        intent.putExtra("addType", addType);
        startActivity(intent);
        finish();
    }
    //发起会议
    private void addMeeting() {
        // Start mode uses the user's fixed meeting code when the check box is ticked. Otherwise it
        // picks a random number from 0 to 899999999 with no prefix, so 0.25 gives "225000000".
        if(!addType.equals("1")){
            if(id_checkbox_meeting_number.isChecked()){
                meeting_num=loginData.getContent().getMeetingCode();
            }else{
                meeting_num=""+(int)(Math.random()*(900000000));
            }
        }
        //发起会议
        String userId=loginData.getContent().getUserId();
        // The title is the user's real name followed by "的会议". The user id is passed as both the
        // first and the second-to-last argument, and the reply arrives later as a
        // ScheduleMeetingEvent.
        NetProfessionManager.scheduleMeeting(loginData.getContent().getUserId(), loginData.getContent().getRealName()+"的会议", "", "", "", "", "2",
                meetingPassword, userId, meeting_num);
    }

    //加入会议
    private void joinOrExitMeeting() {
        // Sends the meeting number with the fixed flag "1". The reply arrives as a
        // JoinOrExitMeetingEvent.
        NetProfessionManager.joinOrExitMeeting(meeting_num, "1");
    }
    //发起会议
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleMeeting(ScheduleMeetingEvent event){
        // An empty body is ignored without any message. Otherwise the JSON is read as BaseBean,
        // only code 200 opens the call screen, and any other code shows the server's msg as a
        // toast.
        String str = event.getResponseBody();
        Log.e(TAG,"数据"+str);
        if(!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            BaseBean resultData = gson.fromJson(str, BaseBean.class);
            if (resultData.code == 200) {
                goVideo();
            }
            else{
                MyToast.showShortToast(mContext, resultData.msg);
            }
        }
    }
    //加入会议
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinOrExitMeetingEvent(JoinOrExitMeetingEvent event){
        // Same flow as scheduleMeeting, except that the reply is parsed as Other.
        String str = event.getResponseBody();
        Log.e(TAG,"数据"+str);
        if(!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            Other resultData = gson.fromJson(str, Other.class);
            if (resultData.code == 200) {
                goVideo();
            }
            else{
                MyToast.showShortToast(mContext, resultData.msg);
            }
        }
    }
}
