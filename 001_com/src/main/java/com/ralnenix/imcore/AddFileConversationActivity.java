package com.ralnenix.imcore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.FileAuthorityEvent;
import com.ralnenix.event.FileExtractEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.SubordinateDpartmentEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.DepartmentContactsAdapter;
import com.ralnenix.imcore.adapter.TitleAdapter;
import com.ralnenix.imcore.adapter.UserContactsAdapter;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Organization;
import com.ralnenix.model.Other;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.WaterMarkViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件黑白名单、提取人员、会议人员的选人页：按组织架构逐级选人。
 * grouMmember 是已有的名单(预先勾选，可取消)，确定后整份名单发出：
 * 有 fileAuthority 时发 FileAuthorityEvent(authorityType 为 "blackList"/"whiteList")，否则发 FileExtractEvent。
 */
public class AddFileConversationActivity extends BaseActivity {

    private static String TAG = "AddFileConversationActivity";
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.department_listView)
    RecyclerView departmentListView;
    @BindView(R.id.staff_listView)
    RecyclerView staffListView;
    @BindView(R.id.selected_number)
    TextView selectedNumber;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    private Context mContext;
    private Gson mGson = new Gson();
    private LoginData loginData;
    private DepartmentContactsAdapter sDAdapter;
    private UserContactsAdapter staffAdapter;
    private TitleAdapter titleAdapter;
    //当前部门：下级部门和本部门人员
    private Organization.ContentBean department;
    private List<GroupInfo> titleList = new ArrayList<>();
    //已选人员的 userId，按选择的先后
    private ArrayList<String> userList = new ArrayList<>();
    //userId 对应的人员，发出名单时用
    private Map<String, UserListBean> userMap = new HashMap<>();
    private String fileAuthority;
    private String authorityType;
    private String fileExtract;
    private String AES_KEY;
    private String AESKEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_file_conversation);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        fileAuthority = getIntent().getStringExtra("fileAuthority");
        authorityType = getIntent().getStringExtra("authorityType");
        fileExtract = getIntent().getStringExtra("fileExtract");
        ArrayList<UserListBean> members = (ArrayList<UserListBean>) getIntent().getSerializableExtra("grouMmember");
        if (members != null) {
            for (UserListBean bean : members) {
                addUser(bean);
            }
        }
        initView();
        initData();
    }

    private void initView() {
        String titleName = getIntent().getStringExtra("titleName");
        setTitleName(TextUtils.isEmpty(titleName) ? "添加人员" : titleName);
        // 每个页面一把 AES 密钥，服务器用它加密部门人员
        AES_KEY = AESUtils.generateKey();
        try {
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager titleLinearManager = new LinearLayoutManager(mContext);
        titleLinearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleListview.setLayoutManager(titleLinearManager);
        departmentListView.setLayoutManager(new LinearLayoutManager(mContext));
        staffListView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        departmentListView.addItemDecoration(itemDecoration);
        staffListView.addItemDecoration(itemDecoration);
        titleAdapter = new TitleAdapter(mContext);
        sDAdapter = new DepartmentContactsAdapter(mContext);
        staffAdapter = new UserContactsAdapter(mContext);
        titleListview.setAdapter(titleAdapter);
        departmentListView.setAdapter(sDAdapter);
        staffListView.setAdapter(staffAdapter);
        titleAdapter.setData(titleList);

        sDAdapter.setOnItemClickListener(new DepartmentContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进入下级部门
                GroupInfo group = sDAdapter.getItem(position);
                titleList.add(group);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
                NetProfessionManager.getOrganization(group.getGroupId(), AESKEY);
            }

            @Override
            public void onItemClick(View view, int position, boolean isChecked) {
                //勾选部门即选中(或取消)其下所有人
                List<UserListBean> users = sDAdapter.getItem(position).getUserAllList();
                if (users == null) {
                    return;
                }
                for (UserListBean bean : users) {
                    if (isChecked) {
                        addUser(bean);
                    } else {
                        userList.remove(bean.getUserId());
                    }
                }
                setNumber();
                showStaff();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        staffAdapter.setOnItemClickListener(new UserContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isChecked) {
                UserListBean bean = staffAdapter.getItem(position);
                if (isChecked) {
                    addUser(bean);
                } else {
                    userList.remove(bean.getUserId());
                }
                staffAdapter.setSelectList(userList);
                setNumber();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //回到面包屑上的那一级
                titleList = new ArrayList<>(titleList.subList(0, position + 1));
                titleAdapter.setData(titleList);
                NetProfessionManager.getOrganization(titleList.get(position).getGroupId(), AESKEY);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setNumber();
    }

    private void initData() {
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null) {
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(), new TimeUtil().getTime(),
                    loginData.getContent().getPhoneNum());
        }
        NetProfessionManager.findByCompany();
        // 从公司这一级开始；本地没有公司信息时先向服务器要
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        if (company != null) {
            openCompany(company);
        } else if (loginData != null) {
            NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
        }
    }

    private void openCompany(GroupInfo company) {
        titleList.clear();
        titleList.add(company);
        titleAdapter.setData(titleList);
        showCreateProgress();
        NetProfessionManager.getOrganization(company.getGroupId(), AESKEY);
    }

    private void addUser(UserListBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUserId())) {
            return;
        }
        if (!userList.contains(bean.getUserId())) {
            userList.add(bean.getUserId());
        }
        userMap.put(bean.getUserId(), bean);
    }

    private void showStaff() {
        if (department != null && department.getDeptPo() != null) {
            staffAdapter.setData(department.getDeptPo().getUserList(), "", userList, new ArrayList<String>());
        }
    }

    private void setNumber() {
        selectedNumber.setText("已选择：" + userList.size() + "人");
        determine.setText("确定(" + userList.size() + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGroupEvent(UserGroupEvent event) {
        // 只在等公司信息时处理
        if (!titleList.isEmpty()) {
            return;
        }
        try {
            GroupBean bean = mGson.fromJson(event.getResponseBody(), new TypeToken<GroupBean>() {
            }.getType());
            if (bean != null && bean.code == 200 && bean.getContent() != null && bean.getContent().size() > 0) {
                PreferencesManager.getSingleInstance().putModleData("company", bean.getContent().get(0), "company");
                openCompany(bean.getContent().get(0));
            } else if (bean != null) {
                MyToast.showShortToast(mContext, bean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getOrganization 的返回：content 用本页的 AES_KEY 解密，别的页面请求的解不开，丢弃
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SubordinateDpartmentEvent event) {
        try {
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {
            }.getType());
            String decryptString = AESUtils.decryptAes(AES_KEY, other.getContent());
            if (decryptString == null) {
                return;
            }
            Log.d(TAG, decryptString);
            Organization.ContentBean content = mGson.fromJson(decryptString, new TypeToken<Organization.ContentBean>() {
            }.getType());
            closeCreateProgress();
            if (other.code == 200 && content != null) {
                department = content;
                sDAdapter.setData(content.getDeptPoList(), userList);
                showStaff();
            } else {
                MyToast.showShortToast(mContext, other.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindByCompanyEvent(FindByCompanyEvent event) {
        try {
            CompanyBean bean = mGson.fromJson(event.getResponseBody(), new TypeToken<CompanyBean>() {
            }.getType());
            // 公司开启了通讯录水印
            if (bean != null && bean.code == 200 && bean.getContent().getContactStatus() == 1) {
                viewWaterMarkViews.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.determine)
    public void onViewClicked() {
        ArrayList<UserListBean> list = new ArrayList<>();
        for (String userId : userList) {
            list.add(userMap.get(userId));
        }
        if (!TextUtils.isEmpty(fileAuthority)) {
            EventBus.getDefault().post(new FileAuthorityEvent(authorityType, list));
        } else {
            EventBus.getDefault().post(new FileExtractEvent(fileExtract, list));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回上一级部门
        if (keyCode == KeyEvent.KEYCODE_BACK && titleList.size() > 1) {
            titleList.remove(titleList.size() - 1);
            titleAdapter.setData(titleList);
            NetProfessionManager.getOrganization(titleList.get(titleList.size() - 1).getGroupId(), AESKEY);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
