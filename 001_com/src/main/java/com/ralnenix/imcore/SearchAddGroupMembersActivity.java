package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.SearchEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.SearchContactsAdapter;
import com.ralnenix.model.Other;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.RSAUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选人页面的搜索：按姓名或手机号搜本企业的人并勾选，确定后以 "members" 把全部已选 id 返回给调用页面，"nameList" 为对应的名字。
 * 传入：userList 已选 id，grouMmember 已在组里的成员(勾选且不能改)，nameList 已选的名字，
 * idsConstList 不能取消的 id，人数上限 maxNumber(选人页)或 maximum(网页选人)，缺省 999。
 */
public class SearchAddGroupMembersActivity extends BaseActivity {

    private static final String TAG = "SearchAddGroupMembersActivity";
    private static final int SELECTED_USER = 3;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.contacts_listvew)
    RecyclerView contactsListvew;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.selected_number)
    TextView selectedNumber;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.user_name_list)
    TextView userNameList;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.selected)
    ImageView selected;

    private Unbinder unbind;
    private Gson mGson = new Gson();
    private SearchContactsAdapter adapter;
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> grouMmember = new ArrayList<>();
    private ArrayList<String> idsConstList = new ArrayList<>();
    // 已知名字的 id → 名字，用来显示已选的人
    private Map<String, String> names = new LinkedHashMap<>();
    private int maxNumber;
    private String AES_KEY, AESKEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_add_group_members);
        unbind = ButterKnife.bind(this);
        setNoTitleBar();

        Intent intent = getIntent();
        ArrayList<String> userList = intent.getStringArrayListExtra("userList");
        ArrayList<String> grouMmember = intent.getStringArrayListExtra("grouMmember");
        ArrayList<String> nameList = intent.getStringArrayListExtra("nameList");
        ArrayList<String> idsConstList = intent.getStringArrayListExtra("idsConstList");
        if (userList != null) {
            this.userList.addAll(userList);
            // 选人页的 nameList 与 userList 一一对应
            if (nameList != null && nameList.size() == userList.size()) {
                for (int i = 0; i < userList.size(); i++) {
                    names.put(userList.get(i), nameList.get(i));
                }
            }
        }
        if (grouMmember != null) {
            this.grouMmember.addAll(grouMmember);
        }
        if (idsConstList != null) {
            this.idsConstList.addAll(idsConstList);
        }
        maxNumber = intent.getIntExtra("maxNumber", 0);
        if (maxNumber == 0) {
            maxNumber = intent.getIntExtra("maximum", 0);
        }
        if (maxNumber == 0) {
            maxNumber = 999;
        }

        // 每次搜索带上 RSA 加密的 AES 密钥，回复的 content 用这个密钥解密
        AES_KEY = AESUtils.generateKey();
        try {
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        contactsListvew.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        contactsListvew.addItemDecoration(divider);
        adapter = new SearchContactsAdapter(this);
        adapter.fixedList(idsConstList);
        contactsListvew.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isCheck) {
                UserListBean user = adapter.getItem(position);
                if (isCheck) {
                    if (!userList.contains(user.getUserId())) {
                        userList.add(user.getUserId());
                    }
                    names.put(user.getUserId(), user.getRealName());
                } else {
                    userList.remove(user.getUserId());
                }
                setNumber();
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
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    clear.setVisibility(View.GONE);
                    contactsListvew.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                    // searchType 2：只搜联系人
                    NetProfessionManager.getUserList("2", text, AESKEY);
                }
            }
        });
        clear.setVisibility(View.GONE);
        setNumber();
    }

    /**
     * 底部：已选人数、名字和确定按钮上的 已选/上限。
     */
    private void setNumber() {
        int number = userList.size();
        determine.setText(getString(R.string.search_members_determine, number, maxNumber));
        if (number > 0) {
            StringBuilder builder = new StringBuilder();
            for (String id : userList) {
                String name = names.get(id);
                if (!TextUtils.isEmpty(name)) {
                    builder.append(builder.length() > 0 ? "、" : "").append(name);
                }
            }
            userNameList.setText(builder.toString());
            selectedText.setVisibility(View.VISIBLE);
            selected.setVisibility(View.VISIBLE);
            selectedNumber.setText(getString(R.string.search_members_count, number));
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);
        } else {
            userNameList.setText("");
            selectedText.setVisibility(View.GONE);
            selected.setVisibility(View.GONE);
            selectedNumber.setText("");
            determine.setEnabled(false);
            determine.setBackgroundResource(R.drawable.determine_no);
        }
    }

    @OnClick({R.id.back, R.id.determine, R.id.selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.determine:
                if (userList.size() > maxNumber) {
                    MyToast.showShortToast(this, getString(R.string.search_members_max, maxNumber));
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("members", userList);
                ArrayList<String> nameList = new ArrayList<>();
                for (String id : userList) {
                    nameList.add(names.containsKey(id) ? names.get(id) : "");
                }
                data.putStringArrayListExtra("nameList", nameList);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.selected:
                Intent intent = new Intent(this, SelectedUserActivity.class);
                intent.putStringArrayListExtra("userList", userList);
                startActivityForResult(intent, SELECTED_USER);
                break;
        }
    }

    /**
     * 清空搜索框。
     */
    @OnClick(R.id.clear)
    public void onViewClicked() {
        search.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在已选列表里去掉的人；不能取消的 id 保留
        if (requestCode == SELECTED_USER && resultCode == RESULT_OK && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("userList");
            if (list != null) {
                userList.clear();
                userList.addAll(list);
                for (String id : idsConstList) {
                    if (!userList.contains(id)) {
                        userList.add(id);
                    }
                }
                setNumber();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SearchEvent event) {
        try {
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {
            }.getType());
            if (other == null || other.code != 200) {
                if (other != null && !TextUtils.isEmpty(other.msg)) {
                    MyToast.showShortToast(this, other.msg);
                }
                return;
            }
            String content = AESUtils.decryptAes(AES_KEY, other.getContent());
            SearchBean.ContentBean bean = mGson.fromJson(content, new TypeToken<SearchBean.ContentBean>() {
            }.getType());
            String text = search.getText().toString().trim();
            // 回复晚于清空搜索框时不再显示
            if (bean == null || TextUtils.isEmpty(text)) {
                return;
            }
            List<UserListBean> users = bean.getUserList();
            adapter.setData(users, text, userList, grouMmember);
            contactsListvew.setVisibility(users != null && users.size() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "onGetData: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbind.unbind();
        super.onDestroy();
    }
}
