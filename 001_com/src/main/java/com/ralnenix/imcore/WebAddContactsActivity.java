/*
 * Lets the user pick contacts by walking an organization tree, then finishes in one of four ways:
 * returning the selection as a result, posting it as a group-member event, creating a meeting
 * through the intercom helper, or creating a discussion group. Each department level is requested
 * with an RSA-wrapped AES key, and the reply arrives as an EventBus event on the main thread, is
 * decrypted with the same AES key and fills the department, staff and breadcrumb adapters. Chosen
 * ids live in userList, existing members in grouMmember and fixed ids in idsConstList, and
 * setNumber recomputes the count after each change. Creating a discussion is a chain: IM SDK
 * callback, then a server addGroup request, then a UserGroupEvent that opens the chat screen.
 */
package com.ralnenix.imcore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddMeetingMemberEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.GroupNumberEvent;
import com.ralnenix.event.SubordinateDpartmentEvent;
import com.ralnenix.event.UserApproveEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.DepartmentContactsAdapter;
import com.ralnenix.imcore.adapter.TitleAdapter;
import com.ralnenix.imcore.adapter.UserContactsAdapter;
import com.ralnenix.imcore.intercom.IntercomHelper;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.GroupUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Organization;
import com.ralnenix.model.Other;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserAppBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.WaterMarkViews;
import com.elmedor.IMManager;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.listener.DiscussionGroupCallBack;
import com.prisalix.data.UcsReason;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebAddContactsActivity extends BaseActivity implements DiscussionGroupCallBack {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.selected)
    ImageView selected;
    @BindView(R.id.user_name_list)
    TextView userNameList;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.selected_number)
    TextView selectedNumber;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.department_listView)
    RecyclerView departmentListView;
    @BindView(R.id.staff_listView)
    RecyclerView staffListView;
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    /**
     * Lists the sub-departments of the level being shown; its checkbox callback adds or removes
     * every user of a department at once.
     */
    private DepartmentContactsAdapter sDAdapter;
    /**
     * Lists the users of the department being shown and marks which ids are fixed, selected or
     * already members.
     */
    private UserContactsAdapter staffAdapter;
    /**
     * Breadcrumb adapter over titleList; tapping an entry jumps back to that level.
     */
    private TitleAdapter titleAdapter;
    private Gson mGson = new Gson();
    /**
     * Root department from the intent; it is the first breadcrumb entry and the first level
     * requested.
     */
    private GroupInfo department;
    private Unbinder unbind;
    /**
     * Breadcrumb stack whose last entry is the level on screen; a breadcrumb tap truncates it and
     * the back key pops it.
     */
    private List<GroupInfo> titleList = new ArrayList<GroupInfo>();
    /**
     * Last decrypted organization reply, null until the first SubordinateDpartmentEvent; readers
     * either check it for null or run inside a try block.
     */
    private Organization organization;
    /**
     * Only what values 1 and 3 show a toast; the value 2 sent on successful discussion creation
     * has no case and does nothing.
     */
    private Handler mHandler;
    private IMManager imManager;
    /**
     * groupReason and groupInfo are filled by onCreateDiscussion and read later by onAddgroup when
     * the server confirms the group.
     */
    private UcsReason groupReason;
    private ConversationInfo groupInfo;
    private String groupName = "";
    /**
     * Ids chosen in this screen; after onCreate it also holds the incoming grouMmember ids.
     */
    private ArrayList<String> userList = new ArrayList<String>();
    private ArrayList<String> nameList = new ArrayList<String>();
    /**
     * Existing members passed in, deduplicated on arrival; unchecking a user removes the id from
     * here as well.
     */
    private ArrayList<String> grouMmember = new ArrayList<String>();
    /**
     * Fixed ids that setNumber always adds to the count and that the staff adapter is told about
     * before any data arrives.
     */
    private ArrayList<String> idsConstList = new ArrayList<String>();
    private LoginData loginData;
    private List<UserListBean> userBeanList = new ArrayList<>();
    /**
     * When non-empty, confirming posts a GroupNumberEvent for this discussion instead of creating
     * a new group.
     */
    private String discussionID = "";
    private ProgressDialog mProgressDialog;
    /**
     * Entry mode, compared with the IntercomHelper constants to pick the meeting flows.
     */
    private int from = 0;
    private static String TAG = "AddDepartmentContactsActivity";
    private String groupSecretChat;
    /**
     * AESKEY is AES_KEY encrypted with RSA and is sent with every organization request; AES_KEY is
     * kept plain to decrypt the replies.
     */
    private String AESKEY;
    private String AES_KEY;
    private String userNames;
    private static int WEB_ADD_USER = 8;//选择联系人
    private int maximum;//最多添加多少人
    private IntercomHelper intercomHelper;
    private String meetingId;
    /**
     * Static, so it keeps the last value read until the next onCreate overwrites it; when empty,
     * setNumber strips the incoming members from the count.
     */
    public static String allowDelete = "";//是否能删除联系人

    /**
     * Reads the intent, sets up the views and lists, then asks for the first department level and
     * the company settings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_add_contacts);
        unbind = ButterKnife.bind(this);
        // These locals hide the fields of the same name; each is copied in only when non-empty, so
        // the fields stay non-null lists.
        department = (GroupInfo) getIntent().getSerializableExtra("department");
        ArrayList<String> userList = getIntent().getStringArrayListExtra("userList");
        ArrayList<String> grouMmember = getIntent().getStringArrayListExtra("grouMmember");
        ArrayList<String> idsConstList = getIntent().getStringArrayListExtra("idsConstList");
        ArrayList<String> nameList = getIntent().getStringArrayListExtra("nameList");
        this.discussionID = getIntent().getStringExtra("discussionID");
        from = getIntent().getIntExtra("from", 0);//通过什么方法到达本页面
        maximum = getIntent().getIntExtra("maximum", 0);
        if (maximum == 0) {//他人未传递最大量默认是999
            maximum = 999;
        }
        meetingId = getIntent().getStringExtra("meetingId");
        allowDelete = getIntent().getStringExtra("allowDelete");//是否能删除联系人
        if (idsConstList != null && idsConstList.size() > 0) {
            this.idsConstList.addAll(idsConstList);
        }
        if (userList != null && userList.size() > 0) {
            this.userList.addAll(userList);
        }
        if (grouMmember != null && grouMmember.size() > 0) {
            this.grouMmember.addAll(removeStringListDupli(grouMmember));
        }
        if (nameList != null && nameList.size() > 0) {
            this.nameList.addAll(nameList);
        }
        // Registered before initData sends its requests, so the reply events have a subscriber.
        EventBus.getDefault().register(this);
        initView();
        // Merges the selection with the existing members, e.g. userList [a] and grouMmember [b]
        // give [a, b], and makes that the new userList.
        ArrayList<String> memberList = new ArrayList<>();
        memberList.addAll(this.userList);
        memberList.addAll(this.grouMmember);
        this.userList = memberList;
        setNumber(memberList);
        titleList.add(department);
        initData();
        // The meeting id is handed to the helper only in the intercom main mode.
        intercomHelper = new IntercomHelper(this);
        if(from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN){
            intercomHelper.setMeetingId(meetingId);
        }
    }

    /**
     * Creates the per-screen key pair, hooks up the IM callback, and wires the three lists and
     * their click handlers.
     */
    private void initView() {
        AESUtils aesUtils = new AESUtils();
        // If the RSA step throws, AESKEY stays null and the requests below carry null.
        AES_KEY = AESUtils.generateKey();
        try {
            RSAUtil rsaUtil = new RSAUtil();
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imManager = IMManager.getInstance(WebAddContactsActivity.this);
        // Makes onCreateDiscussion and the other discussion callbacks arrive here; done again in
        // onActivityResult for request code 1.
        imManager.setDiscussionGroup(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        MyToast.showShortToast(WebAddContactsActivity.this, "创建群聊失败,请重试");
                        break;
                    case 3:
                        MyToast.showShortToast(WebAddContactsActivity.this, "创建群聊超时");
                        break;
                }
            }
        };
        if (department != null) {
            setTitleName(department.getGroupName());
        }
        // A non-empty addUser extra replaces the department name as the title and later makes
        // confirm return a plain result.
        String addUser = getIntent().getStringExtra("addUser");
        if (!TextUtils.isEmpty(addUser)) {
            setTitleName("添加用户");
        }

        final LinearLayoutManager departmentLinearManager = new LinearLayoutManager(WebAddContactsActivity.this);
        LinearLayoutManager titleLinearManager = new LinearLayoutManager(WebAddContactsActivity.this);
        final LinearLayoutManager staffLinearManager = new LinearLayoutManager(WebAddContactsActivity.this);
        // Only the breadcrumb runs horizontally; the one divider below is shared by both vertical
        // lists.
        titleLinearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        departmentListView.setLayoutManager(departmentLinearManager);
        staffListView.setLayoutManager(staffLinearManager);
        titleListview.setLayoutManager(titleLinearManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(WebAddContactsActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        departmentListView.addItemDecoration(itemDecoration);
        staffListView.addItemDecoration(itemDecoration);
        sDAdapter = new DepartmentContactsAdapter(WebAddContactsActivity.this);
        titleAdapter = new TitleAdapter(WebAddContactsActivity.this);
        staffAdapter = new UserContactsAdapter(WebAddContactsActivity.this);
        departmentListView.setAdapter(sDAdapter);
        staffListView.setAdapter(staffAdapter);
        titleListview.setAdapter(titleAdapter);
        titleAdapter.setData(titleList);
        staffAdapter.fixedList(this.idsConstList);
        sDAdapter.setOnItemClickListener(new DepartmentContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drilling down pushes the department onto the breadcrumb at once, while the lists
                // only change when its SubordinateDpartmentEvent arrives.
                NetProfessionManager.getOrganization(sDAdapter.getItem(position).getGroupId(), AESKEY);
                titleList.add(sDAdapter.getItem(position));
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemClick(View view, int position, boolean isChecked) {
                // Checking a department adds all of its users; unchecking removes them from the
                // selection, the existing members and the names. The staff list is then redrawn
                // from the current department's users, and the try block covers the case where no
                // organization has arrived yet.
                try {
                    if (isChecked) {
                        userList.addAll(getUserIdList(sDAdapter.getItem(position).getUserAllList()));
                        nameList.addAll(getUserNameList(sDAdapter.getItem(position).getUserAllList()));
                    } else {
                        userList.removeAll(getUserIdList(sDAdapter.getItem(position).getUserAllList()));
                        grouMmember.removeAll(getUserIdList(sDAdapter.getItem(position).getUserAllList()));
                        nameList.removeAll(getUserNameList(sDAdapter.getItem(position).getUserAllList()));
                    }
                    setNumber(userList);
                    staffAdapter.setData(organization.getContent().getDeptPo().getUserList(), "", userList, grouMmember);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        staffAdapter.setOnItemClickListener(new UserContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isChecked) {
                // Ids are kept as strings, so the numeric user id is turned into text; remove
                // drops only the first matching entry.
                if (isChecked) {
                    userList.add(staffAdapter.getItem(position).getUserId() + "");
                    nameList.add(staffAdapter.getItem(position).getRealName());
                } else {
                    userList.remove(staffAdapter.getItem(position).getUserId() + "");
                    grouMmember.remove(staffAdapter.getItem(position).getUserId() + "");
                    nameList.remove(staffAdapter.getItem(position).getRealName());
                }
                // The staff adapter marks userList plus grouMmember as checked, while the count is
                // taken from userList only.
                ArrayList<String> memberList = new ArrayList<>();
                memberList.addAll(userList);
                memberList.addAll(grouMmember);
                staffAdapter.setSelectList(memberList);
                setNumber(userList);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NetProfessionManager.getOrganization(titleAdapter.getItem(position).getGroupId(), AESKEY);
                // Truncates the path to the tapped entry, e.g. [A, B, C] with position 1 becomes
                // [A, B], and B is requested again.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Loads the saved login for the watermark, asks for the company settings, and requests the
     * root department if one was given.
     */
    private void initData() {
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null) {
            // The watermark gets the user's name, current time and phone number, but stays hidden
            // until onFindByCompanyEvent turns it on.
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(),new TimeUtil().getTime(),
                    loginData.getContent().getPhoneNum());
            String s = new Gson().toJson(loginData.getContent());
            Log.d(TAG, s);
        }
        NetProfessionManager.findByCompany();
        groupSecretChat = getIntent().getStringExtra("groupSecretChat");
        if (department != null) {
            NetProfessionManager.getOrganization(department.getGroupId(), AESKEY);
        }
    }

    /**
     * Handles a department reply: the envelope carries code and msg in plain text and content
     * encrypted with AES_KEY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SubordinateDpartmentEvent event) {
        try {
            String string = event.getResponseBody();
            Type type1 = new TypeToken<Other>() {
            }.getType();
            Other other = mGson.fromJson(string, type1);
            AESUtils aesUtils = new AESUtils();
            // Decrypts with the same AES_KEY that was sent RSA-wrapped with the request; an
            // exception here or in parsing is printed and the lists keep their data.
            String decryptString = aesUtils.decryptAes(AES_KEY, other.getContent());
            Log.d("数据", decryptString);
            organization = new Organization();
            Type type = new TypeToken<Organization.ContentBean>() {
            }.getType();
            Organization.ContentBean content = mGson.fromJson(decryptString, type);
            organization.setContent(content);
            organization.setCode(other.code);
            organization.setMsg(other.msg);
            if (organization != null) {
                Log.e(TAG, mGson.toJson(organization));
                // On code 200 both lists are refilled with the current selection; any other code
                // shows the server message.
                if (organization.code == 200) {
                    sDAdapter.setData(organization.getContent().getDeptPoList(), userList);
                    staffAdapter.setData(organization.getContent().getDeptPo().getUserList(), "", userList, grouMmember);
                } else {
                    MyToast.showLoginToast(WebAddContactsActivity.this, organization.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds the views and stops receiving events, so later replies are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbind.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches back, confirm, search and the selected-users view.
     */
    @OnClick({R.id.im_back, R.id.user_name_list, R.id.search, R.id.determine, R.id.selected})
    public void onViewClicked(View view) {
        Intent searchIntent;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.determine:
                // The limit is checked against the size of userList as it stands.
                if (userList.size() > maximum) {
                    MyToast.showShortToast(WebAddContactsActivity.this, "最多添加" + maximum + "人");
                    return;
                }
                // The steps run in this order: the limit check, then the addUser result, then the
                // existing-discussion event, then the meeting, and otherwise a new discussion
                // group.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("addUser"))) {
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra("userList", userList);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(discussionID)) {
                    // Drops the discussion's current members so the event carries only new ids;
                    // this activity also receives that event in onAddGroupNumber and finishes.
                    userList.removeAll(getIntent().getStringArrayListExtra("grouMmember"));
                    EventBus.getDefault().post(new GroupNumberEvent(userList));
                    finish();
                    return;
                }
                // Meeting creation ends here. The channel screen the helper opens creates it.
                if(from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING){//创建新会议
                    intercomHelper.createMeetingId(nameList,loginData.getContent().getRealName(),userList,loginData.getContent().getUserId());
                    return;
                }
                addGroupChat();
                break;
            case R.id.search:
                // The meeting case uses the helper's search screen only and returns here.
                if(from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING){
                    intercomHelper.jumpSearchAddGroupMembersActivity(WebAddContactsActivity.this,userList,grouMmember,nameList,from);
                    return;
                }
                // In addUser mode the search screen gets fewer extras; both search branches use
                // request code 1, which onActivityResult reads as a member list.
                String addUser = getIntent().getStringExtra("addUser");
                if (!TextUtils.isEmpty(addUser)) {
                    Intent intent = new Intent(WebAddContactsActivity.this, SearchAddGroupMembersActivity.class);
                    intent.putStringArrayListExtra("userList", userList);
                    intent.putStringArrayListExtra("grouMmember", grouMmember);
                    intent.putExtra("maximum", maximum);
                    intent.putExtra("addUser", "true");
                    startActivityForResult(intent, 1);
                    return;
                }
                searchIntent = new Intent(WebAddContactsActivity.this, SearchAddGroupMembersActivity.class);
                searchIntent.putStringArrayListExtra("userList", userList);
                searchIntent.putStringArrayListExtra("grouMmember", grouMmember);
                searchIntent.putStringArrayListExtra("idsConstList", idsConstList);
                searchIntent.putStringArrayListExtra("nameList", nameList);
                searchIntent.putExtra("maximum", maximum);
                searchIntent.putExtra("discussionID", discussionID);
                startActivityForResult(searchIntent, 1);
                break;
            case R.id.selected:
                // Opens the selected-users screen only when something is chosen; its result comes
                // back under WEB_ADD_USER. The case then runs into default, which only breaks.
                if (userList != null && userList.size() > 0) {
                    Intent intent = new Intent(WebAddContactsActivity.this, SelectedUserActivity.class);
                    intent.putStringArrayListExtra("userList", userList);
                    startActivityForResult(intent,WEB_ADD_USER);
                }
            default:
                break;
        }
    }

    /**
     * Passes the meeting-member result to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMeetingMemberForResult(AddMeetingMemberEvent event){//添加会议成员后的回调
        intercomHelper.addMeetingMemberForResult(WebAddContactsActivity.this,event);
    }

    /**
     * Back moves up one breadcrumb level and requests the parent again, consuming the key; at the
     * root level it falls to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (titleList != null && titleList.size() > 1) {
                    titleList.remove(titleList.size() - 1);
                    NetProfessionManager.getOrganization(titleList.get(titleList.size() - 1).getGroupId(), AESKEY);
                    titleAdapter.setData(titleList);
                    titleListview.smoothScrollToPosition(titleList.size() - 1);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps users to ids in order; getUserNameList does the same with real names.
     */
    private List<String> getUserIdList(List<UserListBean> userListBeans) {
        List<String> userIdList = new ArrayList<String>();
        for (UserListBean bean : userListBeans) {
            userIdList.add(bean.getUserId());
        }
        return userIdList;
    }

    private List<String> getUserNameList(List<UserListBean> userListBeans) {
        List<String> userNameList = new ArrayList<String>();
        for (UserListBean bean : userListBeans) {
            userNameList.add(bean.getRealName());
        }
        return userNameList;
    }

    /**
     * Changes the list it is given: removes the incoming members when allowDelete is empty,
     * appends the fixed ids, then removes duplicates in place. E.g. [a, b, a] with incoming
     * members [b] and fixed [c] becomes [a, a], then [a, a, c], then [a, c], and the button shows
     * 2 against the maximum.
     */
    private void setNumber(List<String> numberList) {
        if(TextUtils.isEmpty(allowDelete) && getIntent().getStringArrayListExtra("grouMmember") != null){//判断是否能删除联系人
            numberList.removeAll(getIntent().getStringArrayListExtra("grouMmember"));//移除历史记录
        }
        numberList.addAll(idsConstList);
        List<String> listNo = removeStringListDupli(numberList);
        // A non-empty selection asks the server for the users' names, which onUserApproveEvent
        // shows; an empty one clears the names, hides the icon and disables confirm.
        if (listNo.size() > 0) {
            initData(listNo);
            selectedNumber.setText(listNo.size() + "人");
            determine.setText("确定(" + listNo.size() + "/" + maximum + ")");
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);
        } else {
            userNameList.setText("");
            selected.setVisibility(View.GONE);
            selectedNumber.setText("");
            determine.setEnabled(false);
            determine.setText("确定(" + listNo.size() + "/" + maximum + ")");
            determine.setBackgroundResource(R.drawable.determine_no);
        }
    }

    /**
     * Sends the ids as a JSON array; the reply arrives as a UserApproveEvent.
     */
    private void initData(List<String> listNo) {
        NetProfessionManager.getUserApproveUsers(mGson.toJson(listNo));
    }

    /**
     * IM SDK callback after createDiscussionGroup; a reason of 0 means the discussion was created.
     */
    @Override
    public void onCreateDiscussion(UcsReason reason, DiscussionInfo discussion) {
        groupReason = reason;
        if (reason.getReason() == 0) {
            mHandler.sendEmptyMessage(2);
            groupInfo = imManager.getConversation(discussion.getDiscussionId());
            // The member list sent to the server starts with the current user, followed by
            // userList and then grouMmember.
            List<GroupUser> userIdList = new ArrayList<>();
            GroupUser me = new GroupUser();
            me.setUserId(loginData.getContent().getUserId());
            userIdList.add(me);
            if (groupInfo != null) {
                for (String id : userList) {
                    GroupUser bean = new GroupUser();
                    bean.setUserId(id);
                    userIdList.add(bean);
                }
                for (String id : grouMmember) {
                    GroupUser bean = new GroupUser();
                    bean.setUserId(id);
                    userIdList.add(bean);
                }
                // Registers the new discussion with the server; the reply comes back as a
                // UserGroupEvent handled in onAddgroup.
                NetProfessionManager.addGroup("1", discussion.getDiscussionId(), discussion.getDiscussionName(),
                        new Gson().toJson(userIdList));
            } else {
                LogUtil.writeToFile(TAG, "获得讨论组会话为空");
            }
        } else {
            // On failure the dialog is closed and message 1 shows the failure toast.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            LogUtil.writeToFile(TAG, "创建讨论组失败");
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The remaining discussion callbacks only log what they receive.
     */
    @Override
    public void onModifyDiscussionName(UcsReason reason) {
    }

    @Override
    public void onDiscussionAddMember(UcsReason groupId) {
        LogUtil.writeToFile(TAG, groupId.getMsg());
    }

    @Override
    public void onDiscussionDelMember(UcsReason reason) {
        Log.i(TAG, "IMFriendListActivity onDiscussionDelMember--------------------------");
        LogUtil.writeToFile(TAG, reason.getMsg());
    }

    @Override
    public void onQuiteDiscussion(UcsReason reason) {
        LogUtil.writeToFile(TAG, reason.getMsg());
    }

    /**
     * Builds the name from the user's own name and each chosen name, e.g. own name A with [B, C]
     * gives "A,B,C". A name longer than 20 characters is cut to its first 19.
     */
    private void addGroupChat() {
        //创建讨论组
        groupName = "";
        for (int i = 0; i < nameList.size(); i++) {
            groupName = groupName + "," + nameList.get(i);
        }
        groupName = loginData.getContent().getRealName() + groupName;
        List<String> discussionId = new ArrayList<String>();
        discussionId.addAll(userList);
        // The current user is removed from the existing members before they join the discussion's
        // member list.
        grouMmember.remove(loginData.getContent().getUserId());
        discussionId.addAll(grouMmember);
        if (groupName.length() > 20) {
            groupName = groupName.substring(0, 19);
        }
        imManager.createDiscussionGroup(groupName, discussionId);
        // The dialog is shown after the request goes out; onCreateDiscussion or onAddgroup closes
        // it.
        showCreateProgress();
    }

    /**
     * Reuses one dialog for the whole screen; the user can cancel it.
     */
    @Override
    public void showCreateProgress() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("群组创建中...");
        mProgressDialog.show();
    }

    /**
     * Handles the server's reply to addGroup: the dialog is closed first, then code 200 opens the
     * chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddgroup(UserGroupEvent event) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            String searchChild = event.getResponseBody();
            Type type2 = new TypeToken<SearchBean>() {
            }.getType();
            BaseBean searchBean = mGson.fromJson(searchChild, type2);
            if (searchBean != null) {
                if (searchBean.code == 200) {
                    Log.e(TAG, mGson.toJson(searchBean));
                    Intent intent;
                    // A non-empty groupSecretChat extra picks the secret chat screen; either one
                    // receives the conversation found in onCreateDiscussion, and this screen then
                    // finishes.
                    if (TextUtils.isEmpty(groupSecretChat)) {
                        intent = new Intent(this, IMMessageActivity.class);
                    } else {
                        intent = new Intent(this, IMSecretMessageActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtil.writeToFile(TAG, "targetId == " + groupReason.getMsg());
                    intent.putExtra("conversation", groupInfo);
                    new ToolUtil().startActivityUtil(this, intent);
                    finish();
                    return;
                }
                MyToast.showLoginToast(WebAddContactsActivity.this, searchBean.msg);
            }
        } catch (Exception e) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Finishes when a GroupNumberEvent is received, including the one confirm posts for an
     * existing discussion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGroupNumber(GroupNumberEvent event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 replaces the selection with the search screen's members list and redraws the
     * lists; code 2 passes the result straight back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null) {
            imManager.setDiscussionGroup(WebAddContactsActivity.this);
            userList = data.getStringArrayListExtra("members");
            setNumber(userList);
            if (organization != null && organization.getContent() != null) {
                sDAdapter.setData(organization.getContent().getDeptPoList(), userList);
            }
            staffAdapter.setData(staffAdapter.getdata(), "", userList, grouMmember);
        } else if (requestCode == 2) {
            setResult(RESULT_OK, data);
            finish();
        }else if(requestCode == WEB_ADD_USER && resultCode == RESULT_OK){
            ArrayList<String> arrayUserList = data.getStringArrayListExtra("userList");
            userList.clear();
            grouMmember.clear();
            userList.addAll(arrayUserList);
            setNumber(userList);
            if (organization != null && organization.getContent() != null) {
                sDAdapter.setData(organization.getContent().getDeptPoList(), userList);
                staffAdapter.setData(organization.getContent().getDeptPo().getUserList(), "", userList, grouMmember);
            }
        }else if(requestCode == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING || requestCode == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN){
            intercomHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes duplicates in place, keeping the first occurrence and its order, and returns the
     * same list, e.g. [a, b, a, c] becomes [a, b, c].
     */
    public static List<String> removeStringListDupli(List<String> list) {
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Shows the watermark only when the company reply has code 200 and contactStatus 1; nothing
     * here hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindByCompanyEvent(FindByCompanyEvent event) {
        try {
            String s = event.getResponseBody();
            Type type = new TypeToken<CompanyBean>() {
            }.getType();
            CompanyBean bean = mGson.fromJson(s, type);
            if (bean != null && bean.code == 200) {
                if (bean.getContent().getContactStatus() == 1) {
                    viewWaterMarkViews.setVisibility(View.VISIBLE);
                }
            }
            Log.d("数据", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the users for the ids sent by setNumber and shows their names with the selected
     * icon; an empty list leaves the text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserApproveEvent(UserApproveEvent event) {
        try {
            String s = event.getResponseBody();
            Type type = new TypeToken<UserAppBean>() {
            }.getType();
            UserAppBean bean = mGson.fromJson(s, type);
            if (bean.code == 200) {
                userBeanList = bean.getContent();
                if (userBeanList != null && userBeanList.size() > 0) {
                    userNames = getUserNames(userBeanList);
                    userNameList.setText(userNames);
                    selected.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins real names with the "、" separator and drops the trailing one, e.g. [A, B] gives "A、B";
     * no users give an empty string.
     */
    private String getUserNames(List<UserListBean> userBeanList) {
        String names = "";
        if (userBeanList != null && userBeanList.size() > 0) {
            for (UserListBean bean : userBeanList) {
                names = names + bean.getRealName() + "、";
            }
        }
        if (!TextUtils.isEmpty(names)) {
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }
}
