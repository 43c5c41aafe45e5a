package com.ralnenix.imcore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.GroupInfoEvent;
import com.ralnenix.event.RefreshChatEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.model.GroupDetails;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyGridView;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.mydefineview.UCSTopBar;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.ToolUtil;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天信息：成员、查找聊天记录、消息免打扰、置顶聊天、清空聊天记录、举报。
 */
public class IMMessageInfoActivity extends BaseActivity {

    private static final String TAG = "IMMessageInfoActivity";

    UCSTopBar UCSTopbar;
    MyGridView mGridView;
    RelativeLayout llQueryRecord;
    RelativeLayout llReplaceBg;
    RelativeLayout llNoInterruptions;
    RelativeLayout llTopNews;
    CheckBox itemCheckReceive;
    RelativeLayout llClearRecord;
    CheckBox idCheckboxMessage;
    CheckBox idCheckboxTop;
    RelativeLayout report;

    private Unbinder unbinder;
    private Context mContext;
    private ConversationInfo info;
    private MessageUtil messageUtil;
    private List<UserListBean> memberList = new ArrayList<>();
    private MemberAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message_info);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        info = (ConversationInfo) getIntent().getSerializableExtra("conversation");
        if (info == null) {
            finish();
            return;
        }
        setNoTitleBar();
        EventBus.getDefault().register(this);
        messageUtil = new MessageUtil();
        UCSTopbar.setTitle("聊天信息");
        // 没有地方保存聊天背景，也没有"接收"开关的存储，这两行不显示
        llReplaceBg.setVisibility(View.GONE);
        itemCheckReceive.setVisibility(View.GONE);
        idCheckboxMessage.setChecked(messageUtil.isContainsDisturb(info.getTargetId()));
        idCheckboxTop.setChecked(ConversationFragment.getTopList().contains(info.getTargetId()));

        memberAdapter = new MemberAdapter();
        mGridView.setAdapter(memberAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserListBean user = memberList.get(position);
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("user", user);
                intent.putExtra("userId", user.getUserId());
                new ToolUtil().startActivityUtil(mContext, intent);
            }
        });
        if (info.getCategoryId() == CategoryId.PERSONAL) {
            UserListBean user = new UserListBean();
            user.setUserId(info.getTargetId());
            user.setRealName(info.getConversationTitle());
            memberList.add(user);
            memberAdapter.notifyDataSetChanged();
        } else {
            NetProfessionManager.getGroupInfo(info.getTargetId(), "2");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.ll_query_record:
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ChatRecordActivity.class).putExtra("ConversationInfo", info));
                break;
            case R.id.ll_no_interruptions:
                idCheckboxMessage.setChecked(!idCheckboxMessage.isChecked());
                setDisturb(idCheckboxMessage.isChecked());
                break;
            case R.id.id_checkbox_message:
                setDisturb(idCheckboxMessage.isChecked());
                break;
            case R.id.ll_top_news:
                idCheckboxTop.setChecked(!idCheckboxTop.isChecked());
                setTop(idCheckboxTop.isChecked());
                break;
            case R.id.id_checkbox_top:
                setTop(idCheckboxTop.isChecked());
                break;
            case R.id.ll_clear_record:
                clearRecord();
                break;
            case R.id.report:
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ReportActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 免打扰的会话不计入未读角标，也不弹通知
     */
    private void setDisturb(boolean disturb) {
        if (disturb) {
            messageUtil.saveDontDisturbList(info.getTargetId());
        } else {
            messageUtil.deleteDontDisturbList(info.getTargetId());
        }
    }

    private void setTop(boolean isTop) {
        ConversationFragment.setTop(info.getTargetId(), isTop);
        info.setIsTop(isTop);
        EventBus.getDefault().post(new RefreshChatEvent(""));
    }

    private void clearRecord() {
        new AlertDialog.Builder(mContext)
                .setMessage("确定清空和" + info.getConversationTitle() + "的聊天记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        info.deleteMessages(info.getAllMessage());
                        EventBus.getDefault().post(new RefreshChatEvent(""));
                        MyToast.showShortToast(mContext, "聊天记录已清空");
                    }
                }).show();
    }

    /**
     * 群成员（/api/app/getDiscussGroupByCode）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupInfo(GroupInfoEvent event) {
        try {
            GroupDetails details = new Gson().fromJson(event.getResponseBody(), new TypeToken<GroupDetails>() {}.getType());
            if (details != null && details.code == 200 && details.getContent() != null && details.getContent().getUserList() != null) {
                memberList.clear();
                memberList.addAll(details.getContent().getUserList());
                memberAdapter.notifyDataSetChanged();
                UCSTopbar.setTitle("聊天信息(" + memberList.size() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return memberList.size();
        }

        @Override
        public Object getItem(int position) {
            return memberList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_info_member, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.member_name);
            name.setText(memberList.get(position).getRealName());
            return convertView;
        }
    }
}
