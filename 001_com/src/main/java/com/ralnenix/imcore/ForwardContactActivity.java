package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.DepartmentAdapter;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.LoginData;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转发时"创建新聊天"：从所属单位的组织架构或搜索里选一个人，转发内容原样带过去。
 */
public class ForwardContactActivity extends BaseActivity {

    private static final String TAG = "ForwardContactActivity";

    private Context mContext;
    private DepartmentAdapter adapter;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_contact);
        mContext = this;
        setTitleName("选择联系人");
        EventBus.getDefault().register(this);

        RecyclerView unitList = (RecyclerView) findViewById(R.id.forward_unit_list);
        unitList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        unitList.addItemDecoration(decoration);
        adapter = new DepartmentAdapter(this);
        unitList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = forwardIntent(DepartmentActivity.class);
                intent.putExtra("department", adapter.getItem(position));
                new ToolUtil().startActivityUtil(mContext, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        findViewById(R.id.forward_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = forwardIntent(SearchContactsActivity.class);
                intent.putExtra("searchCategory", "phoneContactsSearch");
                new ToolUtil().startActivityUtil(mContext, intent);
            }
        });

        // 所属单位：先用保存的，没有时向服务器要
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        if (company != null) {
            List<GroupInfo> list = new ArrayList<>();
            list.add(company);
            adapter.setData(list);
        } else {
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 带上转发内容
     */
    private Intent forwardIntent(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("repeatContent", getIntent().getStringExtra("repeatContent"));
        intent.putExtra("chatMessage", getIntent().getStringExtra("chatMessage"));
        intent.putStringArrayListExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
        intent.putExtra("forwardMessageList", getIntent().getStringExtra("forwardMessageList"));
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event) {
        try {
            GroupBean groupBean = mGson.fromJson(event.getResponseBody(), new TypeToken<GroupBean>() {}.getType());
            if (groupBean != null && groupBean.code == 200 && groupBean.getContent() != null && groupBean.getContent().size() > 0) {
                List<GroupInfo> list = new ArrayList<>();
                list.add(groupBean.getContent().get(0));
                adapter.setData(list);
                PreferencesManager.getSingleInstance().putModleData("company", groupBean.getContent().get(0), "company");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
