package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.CreateGroupEvent;
import com.ralnenix.event.GroupChatEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.SearchGroupChatAdapter;
import com.ralnenix.model.GroupChat;
import com.ralnenix.model.GroupChatList;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的群组（/api/app/searchDiscussGroup）。点选进入群聊；groupSecretChat 时进入群密聊；
 * 从选人页面打开（addChat）时同时关闭选人页面。
 */
public class MyGroupsActivity extends BaseActivity {

    private static final String TAG = "MyGroupsActivity";

    private Context mContext;
    private SearchGroupChatAdapter adapter;
    private TextView noData;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);
        mContext = this;
        setTitleName("我的群组");
        EventBus.getDefault().register(this);

        noData = (TextView) findViewById(R.id.groups_no_data);
        RecyclerView groupList = (RecyclerView) findViewById(R.id.groups_list);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        groupList.addItemDecoration(divider);
        adapter = new SearchGroupChatAdapter(this);
        groupList.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchGroupChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGroup(adapter.getItem(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        showCreateProgress();
        NetProfessionManager.searchDiscussGroup(loginData.getContent().getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openGroup(GroupChat group) {
        ConversationInfo info = new ConversationInfo();
        info.setTargetId(group.getDiscussCode());
        info.setConversationTitle(group.getDiscussName());
        info.setCategoryId(CategoryId.DISCUSSION);
        Intent intent;
        if (TextUtils.isEmpty(getIntent().getStringExtra("groupSecretChat"))) {
            intent = new Intent(mContext, IMMessageActivity.class);
        } else {
            intent = new Intent(mContext, IMSecretMessageActivity.class);
        }
        intent.putExtra("conversation", info);
        new ToolUtil().startActivityUtil(mContext, intent);
        if ("true".equals(getIntent().getStringExtra("addChat"))) {
            // 选人页面收到后关闭
            EventBus.getDefault().post(new CreateGroupEvent(10));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupChat(GroupChatEvent event) {
        closeCreateProgress();
        try {
            GroupChatList bean = mGson.fromJson(event.getResponseBody(), new TypeToken<GroupChatList>() {}.getType());
            if (bean == null || bean.code != 200) {
                MyToast.showShortToast(mContext, bean != null ? bean.msg : "获取群组失败");
                return;
            }
            List<GroupChat> list = new ArrayList<>();
            if (bean.getContent() != null) {
                for (GroupChat group : bean.getContent()) {
                    // 适配器显示"群名(人数)"，缺名字或成员的不显示
                    if (group.getDiscussName() != null && group.getUserList() != null) {
                        list.add(group);
                    }
                }
            }
            adapter.setData(list, "");
            noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
