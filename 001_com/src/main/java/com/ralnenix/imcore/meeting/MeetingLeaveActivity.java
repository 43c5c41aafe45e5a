package com.ralnenix.imcore.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenix.event.DealInviteMeetingEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议邀请请假：填写原因后提交(dealInviteMeeting，isJoinMeeting "1")。
 * 邀请记录的 id 由 WorkNoticeActivity 以 "id"、ConferenceInvitationActivity 以 "meetingId" 传入。
 */
public class MeetingLeaveActivity extends BaseActivity {
    private String TAG = MeetingLeaveActivity.class.getSimpleName();
    private EditText reasonEdit;
    private String id;      // 邀请记录 id(参会人的 MeetingDetails.id)
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        EventBus.getDefault().register(this);
        setTitleName(getString(R.string.meeting_leave_title));
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("meetingId");
        }
    }

    // 原因输入框和提交按钮
    private View buildView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        reasonEdit = new EditText(this);
        reasonEdit.setHint(R.string.meeting_leave_hint);
        reasonEdit.setGravity(Gravity.TOP);
        reasonEdit.setMinLines(4);
        root.addView(reasonEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView submit = new TextView(this);
        submit.setText(R.string.meeting_leave_submit);
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(getResources().getColor(R.color.white));
        submit.setBackgroundResource(R.drawable.btn_bg_bule);
        submit.setPadding(0, 24, 0, 24);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 48;
        root.addView(submit, params);
        return root;
    }

    private void submit() {
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            MyToast.showShortToast(this, getString(R.string.meeting_leave_empty));
            return;
        }
        submitting = true;
        showCreateProgress();
        //请假
        NetProfessionManager.dealInviteMeeting(id, "1", reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealInviteMeetingEvent(DealInviteMeetingEvent event) {
        // 只处理本页提交的答复
        if (!submitting) {
            return;
        }
        submitting = false;
        closeCreateProgress();
        String data = event.getResponseBody();
        Log.d(TAG, "数据" + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Other other = new Gson().fromJson(data, Other.class);
        if (other.code == 200) {
            MyToast.showShortToast(this, getString(R.string.meeting_leave_done));
            finish();
        } else {
            MyToast.showShortToast(this, other.msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
