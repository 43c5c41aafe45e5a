package com.ralnenix.imcore;

import android.content.Context;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.SearchEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.StaffAdapter;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.RSAUtil;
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
 * 发起密聊时搜索同事（/api/app/getUserList，只查用户），点选后进入和他的密聊。
 */
public class SecretChatSearchContactsActivity extends BaseActivity {

    private static final String TAG = "SecretChatSearch";

    private Context mContext;
    private EditText search;
    private TextView noData;
    private StaffAdapter staffAdapter;
    private LoginData loginData;
    private Gson mGson = new Gson();
    /**
     * AES_KEY 用来解密返回内容，AESKEY 是它的RSA密文，随请求发给服务器
     */
    private String AESKEY, AES_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_chat_search_contacts);
        mContext = this;
        setTitleName("搜索");
        EventBus.getDefault().register(this);
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        AES_KEY = AESUtils.generateKey();
        try {
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        search = (EditText) findViewById(R.id.secret_search);
        noData = (TextView) findViewById(R.id.secret_no_data);
        RecyclerView contactsList = (RecyclerView) findViewById(R.id.secret_contacts_list);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        contactsList.addItemDecoration(divider);
        staffAdapter = new StaffAdapter(this);
        contactsList.setAdapter(staffAdapter);
        staffAdapter.setOnItemClickListener(new StaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserListBean bean = staffAdapter.getItem(position);
                if (bean.getUserId().equals(loginData.getContent().getUserId())) {
                    MyToast.showShortToast(mContext, "不能和自己密聊");
                    return;
                }
                ConversationInfo cinfo = new ConversationInfo();
                cinfo.setTargetId(bean.getUserId());
                cinfo.setCategoryId(CategoryId.PERSONAL);
                cinfo.setConversationTitle(bean.getRealName());
                Intent intent = new Intent(mContext, IMSecretMessageActivity.class);
                intent.putExtra("conversation", cinfo);
                new ToolUtil().startActivityUtil(mContext, intent);
                finish();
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
                String text = search.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    staffAdapter.setData(new ArrayList<UserListBean>(), "");
                    noData.setVisibility(View.GONE);
                } else {
                    NetProfessionManager.getUserList("2", text, AESKEY);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SearchEvent event) {
        try {
            String text = search.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {}.getType());
            if (other.code != 200) {
                MyToast.showShortToast(mContext, other.msg);
                return;
            }
            String content = AESUtils.decryptAes(AES_KEY, other.getContent());
            SearchBean.ContentBean bean = mGson.fromJson(content, new TypeToken<SearchBean.ContentBean>() {}.getType());
            List<UserListBean> userList = bean != null && bean.getUserList() != null ? bean.getUserList() : new ArrayList<UserListBean>();
            staffAdapter.setData(userList, text);
            noData.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
