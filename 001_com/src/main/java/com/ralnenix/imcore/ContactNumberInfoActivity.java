/*
 * Shows one enterprise contact's details from the "contactInfo" extra and offers back, chat and
 * voice-call actions. initViewAndListener must run before initData, because initData writes into
 * the views it looks up. Without a contact the screen closes at once. The chat button builds a
 * personal ConversationInfo, opens the message screen and closes this one. The call button first
 * checks the network, then starts the audio call screen with the contact's name, id and mobile
 * number.
 */
package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.mydefineview.UCSTopBar;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.ToolUtil;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

/**
 * 联系人详情
 */

public class ContactNumberInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag written with the call-start line in LogUtil's log file.
     */
    private static final String TAG = "ContactNumberInfoActivity";
    private UCSTopBar actionBarInfo;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvJob;
    private TextView tvDepart;
    private TextView tvPhone;
    private ImageButton ibCallPhone;
    private ImageButton ibChat;
    private EnterpriseContactsInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_number_info);
        initViewAndListener();
        initData();
    }

    private void initViewAndListener() {
        setNoTitleBar();
        actionBarInfo = (UCSTopBar) findViewById(R.id.actionBar_info);
        tvName = (TextView) findViewById(R.id.tv_name);
        ibChat = (ImageButton) findViewById(R.id.ib_chat);
        tvSex = (TextView) findViewById(R.id.tv_sex_name);
        tvJob = (TextView) findViewById(R.id.tv_job_name);
        tvDepart = (TextView) findViewById(R.id.tv_depart_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone_number);
        ibCallPhone = (ImageButton) findViewById(R.id.ib_phone);

        // The top bar's back listener is this activity; onClick finishes when it receives a view
        // whose id is imbtn_back.
        actionBarInfo.setBackBtnOnclickListener(this);
        ibChat.setOnClickListener(this);
        ibCallPhone.setOnClickListener(this);
    }

    private void initData() {
        setNoTitleBar();
        actionBarInfo.setTitle("联系人详情");
        actionBarInfo.setTvNumber("返回");

        Intent intent = getIntent();
        if (intent != null) {
            info = (EnterpriseContactsInfo) intent.getSerializableExtra("contactInfo");
        }
        // info is null when there is no intent or no extra under "contactInfo"; finish does not
        // end this method, which is why the fields are filled only in the else branch.
        if (info == null) {
            finish();
        } else {
            tvName.setText(info.ename);
            tvSex.setText(info.esex);

            tvJob.setText(info.eduty);

            tvPhone.setText(info.emobile);
            tvDepart.setText(info.sub_sname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.ib_chat:
                Intent intent = new Intent(this, IMMessageActivity.class);
                ConversationInfo info = new ConversationInfo();
                // The conversation targets the contact's eid under the PERSONAL category's
                // ordinal, so reordering CategoryId would change the stored category value.
                info.setTargetId(this.info.eid);
                info.setCategoryId(CategoryId.PERSONAL.ordinal());
                info.setConversationTitle(this.info.ename);
                intent.putExtra("conversation", info);
                new ToolUtil().startActivityUtil(this,intent);
                // Finishing here means leaving the chat does not return to this details page.
                finish();
                break;
            case R.id.ib_phone:
                // If the network check fails, the call screen is not opened.
                if (!IMMessageActivity.checkNetwork(ContactNumberInfoActivity.this, false)) {
                    break;
                }
                LogUtil.writeToFile(TAG, "开启拨打音频电话。。。");
                Intent startCallIntent = new Intent(this, AudioConverseActivity.class);
                // REORDER_TO_FRONT brings an existing AudioConverseActivity forward instead of
                // stacking a second one.
                startCallIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startCallIntent.putExtra("userName", this.info.ename);
                startCallIntent.putExtra("userId", this.info.eid);
                startCallIntent.putExtra("call_phone", this.info.emobile);
                startCallIntent.putExtra("call_type", 1);
                new ToolUtil().startActivityUtil(this,startCallIntent);
                break;
            default:
                break;
        }
    }

}
