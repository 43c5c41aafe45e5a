package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.UserApproveEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.SelectedUserAdapter;
import com.ralnenix.model.UserAppBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.net.profession.NetProfessionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已选的同事：可搜索、可删除，"确定"把剩下的id作为 userList 返回。
 */
public class SelectedUserActivity extends BaseActivity {

    private static final String TAG = "SelectedUserActivity";

    private EditText search;
    private SelectedUserAdapter adapter;
    private ArrayList<String> userList = new ArrayList<>();
    private List<UserListBean> userBeanList = new ArrayList<>();
    private List<UserListBean> showList = new ArrayList<>();
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_user);
        setTitleName("已选择");
        EventBus.getDefault().register(this);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("userList");
        if (ids != null) {
            userList.addAll(ids);
        }
        setUserNumber(userList);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("userList", userList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        search = (EditText) findViewById(R.id.selected_search);
        RecyclerView listView = (RecyclerView) findViewById(R.id.selected_user_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(divider);
        adapter = new SelectedUserAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectedUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除按钮
                UserListBean bean = adapter.getItem(position);
                userBeanList.remove(bean);
                userList.remove(bean.getUserId());
                setUserNumber(userList);
                showData();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showData();
            }
        });
        if (!userList.isEmpty()) {
            NetProfessionManager.getUserApproveUsers(mGson.toJson(userList));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按搜索内容过滤（姓名、职务、手机号）
     */
    private void showData() {
        String content = search.getText().toString().trim();
        showList = new ArrayList<>();
        for (UserListBean bean : userBeanList) {
            if (TextUtils.isEmpty(content)) {
                showList.add(bean);
            } else if (bean.getPhoneNum() != null && (contains(bean.getRealName(), content)
                    || contains(bean.getPosition(), content) || bean.getPhoneNum().contains(content))) {
                showList.add(bean);
            }
        }
        adapter.setData(showList, content);
    }

    private static boolean contains(String text, String content) {
        return text != null && text.contains(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserApproveEvent(UserApproveEvent event) {
        try {
            UserAppBean bean = mGson.fromJson(event.getResponseBody(), new TypeToken<UserAppBean>() {}.getType());
            if (bean != null && bean.code == 200 && bean.getContent() != null) {
                userBeanList.clear();
                for (UserListBean user : bean.getContent()) {
                    if (userList.contains(user.getUserId())) {
                        userBeanList.add(user);
                    }
                }
                showData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
